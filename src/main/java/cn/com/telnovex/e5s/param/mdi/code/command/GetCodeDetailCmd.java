/*
 * Audited query command that loads the full view of one code from CodeMgr by id and type. Callers
 * set codeId and codeType, run execute, then read getCodeInfoView; ModifyCodeAction follows this
 * order and stores the result as the form's selected code. Cash write-out codes come from
 * getCashWriteOutInfor and have their type attached here. All other codes come from getCodeInfor,
 * which is given the type.
 */
package cn.com.telnovex.e5s.param.mdi.code.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.param.mdi.code.ejb.CodeMgr;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

public class GetCodeDetailCmd extends CommandBase {
	
	private String MODULENAME = "代码管理";

	private String COMMANDNAME = "查看详细代码信息";
	
	private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
	
	Category cat = Category.getInstance("cn.com.telnovex.e5s.param.mdi.code.command.GetCodeDetailCmd");
	
	private String mstrCodeTypeName = "";
	
	CodeInfoView codeInfoView;
	
	String codeId;
	
	CodeType codeType;
	/* 获取描叙
	 */
	public String getDescription() {
		// codeInfoView stays null until execute succeeds, so calling this earlier throws
		// NullPointerException.
		return "查看" + mstrCodeTypeName + "详细信息" + " 代码" + codeInfoView.getCodeName();
	}

	/* 获得模块名称
	 */
	public String getModuleName() {
		return MODULENAME;
	}

	/* 获得命令名称
	 */
	public String getCommandName() {
		return COMMANDNAME;
	}

	/* 获得该命令的日志等级
	 */
	public int getAuditLevel() {
		return AUDITLEVEL;
	}

	
	public CodeInfoView getCodeInfoView() {
		return codeInfoView;
	}


	public void setCodeInfoView(CodeInfoView codeInfoView) {
		this.codeInfoView = codeInfoView;
	}

	
	

	public CodeType getCodeType() {
		return codeType;
	}


	public void setCodeType(CodeType codeType) {
		this.codeType = codeType;
	}


	public String getCodeId() {
		return codeId;
	}


	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}


	/* 执行命令
	 */
	public void execute() throws GeneralException {
		try {

			EJBFactory ejbFactory = EJBFactory.getSingleton();
			CodeMgr codeMgr = ejbFactory.getCodeManager();

            boolean blnMedicalTypeCode = codeType.isMedicalTypeCode();
            if(codeType.isCashWriteOut())
            {
                codeInfoView =  codeMgr.getCashWriteOutInfor(codeId); //获得相应vo
                // CreateCodeCmd, DeleteCodeCmd and GetCodesCmd choose their path with
                // getCodeType().isCashWriteOut(), so the loaded view has to carry this type.
                codeInfoView.setCodeType(CodeType.getCashWriteOut()); //设置其类型，否则无法判断是哪种类型
            }
            else
            {
                codeInfoView = codeMgr.getCodeInfor(codeId,codeType); //获得相应vo
            }

	    } catch (GeneralException e){
            e.printStackTrace();
            // The exception is rethrown as is, keeping its error code, which ModifyCodeAction
            // turns into a page message.
            throw e;
		} catch (RemoteException e) {
			e.printStackTrace();
			GeneralExceptionHandler handler = new GeneralExceptionHandler();
			throw handler.Handle(e);
		}

	}
	
	public boolean isReadyToCallExecute() {
       	// Both inputs are needed: execute reads codeType directly and passes codeId to the bean.
       	if (codeType == null || codeId == null) {
    		return false;
    	}
		return true;
	}
	
	

}
