/*
 * Command object that forwards one code change to the CodeMgr session bean. It reports its module
 * name, command name, audit level and a description through the CommandBase getters.
 * setCodeInfoView must be called before execute or getDescription, since both read codeInfoView.
 */
package cn.com.telnovex.e5s.param.mdi.code.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.param.mdi.code.ejb.CodeMgr;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

/**
 * Writes the modified fields of one code, identified by the id and type in codeInfoView.
 */
public class ModifyCodeCmd extends CommandBase {
	private String MODULENAME = "代码管理";
	private String COMMANDNAME = "修改代码信息";
	private int AUDITLEVEL = BusinessConstant.MODIFYLEVEL;

	CodeInfoView codeInfoView;

	public String getDescription() {
		// Builds its text from the code id and name, so it throws NullPointerException if
		// codeInfoView was never set.
		return "修改代码" + " 编码(" + codeInfoView.getCodeId() + "),名称(" + codeInfoView.getCodeName() + ")";
	}

	public String getModuleName() {
		return MODULENAME;
	}

	public String getCommandName() {
		return COMMANDNAME;
	}

	public int getAuditLevel() {
		return AUDITLEVEL;
	}

	public void setCodeInfoView(CodeInfoView codeInfoView) {
		this.codeInfoView = codeInfoView;
	}

	public void execute() throws GeneralException {
		try {
			CodeMgr codeMgr = EJBFactory.getSingleton().getCodeManager();
			// The boolean result is dropped, and a GeneralException from the bean passes through
			// unchanged.
			codeMgr.modifyCodeInfor(codeInfoView);
		} catch (RemoteException e) {
			e.printStackTrace();
			// A RemoteException is printed first, then GeneralExceptionHandler.Handle turns it
			// into the exception that is thrown.
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
