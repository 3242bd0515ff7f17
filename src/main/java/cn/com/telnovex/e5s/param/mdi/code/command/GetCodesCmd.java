/*
 * Audited query command that lists every code of one type. setCodeType must be called before
 * execute, which fetches the list from CodeMgr and stores it for getCodes. For cash write-out it
 * uses getAllCashWirteOutList and logs each entry's fields at debug level; every other type uses
 * getAllCodesByCodeType. isReadyToCallExecute always returns true, so the type has to be set
 * before execute is called.
 */
package cn.com.telnovex.e5s.param.mdi.code.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.param.mdi.code.ejb.CodeMgr;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class GetCodesCmd extends CommandBase {
	
	private String MODULENAME = "代码管理";

	private String COMMANDNAME = "显示所有代码";
	
	private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
	
	Category cat = Category.getInstance("cn.com.telnovex.e5s.param.mdi.code.command.GetCodesCmd");
	
	//这里只取中文名称，如 考察项目
	private String mstrCodeTypeName = "";

	/**
	 * execute reads this without a null check, so it has to be set first.
	 */
	private CodeType codeType;
	
	/** the codes of the selected code type **/
	private ArrayList codes;
	
	/* 获取描叙
	 */
	public String getDescription() {
		return "显示所有" + mstrCodeTypeName + "信息";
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


	public boolean isReadyToCallExecute() {
		return true;
	}


	/* 执行命令
	 */
	public void execute() throws GeneralException {
		try {
		    
            // The cash write-out list comes from its own bean method, because its entries are
            // CashWriteOutView objects with write-out directory fields.
            if(codeType.isCashWriteOut())
            {    
                cat.debug("this is the isCashWriteOut");
                EJBFactory ejbFactory = EJBFactory.getSingleton();
                CodeMgr codeMgr = ejbFactory.getCodeManager();
				setCodes(codeMgr.getAllCashWirteOutList());   
                CashWriteOutView temp;
                
                // Each element is cast to CashWriteOutView, so the bean must return only that
                // type. A null list would fail at size().
                for(int i=0;i<codes.size();i++)
                {
                    temp = (CashWriteOutView)codes.get(i);
                    cat.debug("temp.getWriteOutDirCode()="+temp.getWriteOutDirCode());
                    cat.debug("temp.getWriteOutDirName()="+temp.getWriteOutDirName());
                    cat.debug("temp.getCodeId()="+temp.getCodeId());
                    cat.debug("temp.getCodeName()="+temp.getCodeName());
                }           
             }
            else 
            {
                cat.debug("this is not the isCashWriteOut");
				EJBFactory ejbFactory = EJBFactory.getSingleton();
				CodeMgr codeMgr = ejbFactory.getCodeManager();
                cat.debug("codeType.getCodeTypeId()=" + codeType.getCodeTypeId() + "  " + codeType.getCodeNameDesc());
				// The type object itself is passed, and the bean picks the codes of that type.
				ArrayList temp = codeMgr.getAllCodesByCodeType(codeType);
				setCodes(temp);
            }

	    } catch (GeneralException e){
	    	e.printStackTrace();
	    	throw e;
		} catch (RemoteException e) {
			e.printStackTrace();
			GeneralExceptionHandler handler = new GeneralExceptionHandler();
			// A remote failure is turned into a GeneralException, so callers handle a single
			// exception type.
			throw handler.Handle(e);
		}

				
	}

	/**
	 * Stays null until execute succeeds, and holds the list in the order the bean returned it.
	 */
	public ArrayList getCodes() {
		return codes;
	}


	public void setCodes(ArrayList codes) {
		this.codes = codes;
	}


	public void setCodeType(CodeType codeType) {
		this.codeType = codeType;
	}

}
