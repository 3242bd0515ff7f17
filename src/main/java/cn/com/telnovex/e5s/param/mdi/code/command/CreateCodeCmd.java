/*
 * Audited command that adds one code through the CodeMgr bean. The caller sets a CodeInfoView, and
 * execute picks a display name for the code's type and calls the matching create method. Cash
 * write-out codes go to createCashWriteOutInfor and must be a CashWriteOutView; every other type
 * goes to createCodeInfor. Because execute rewrites the type name and COMMANDNAME, getCommandName
 * and getDescription reflect the code type only after execute has run.
 */
package cn.com.telnovex.e5s.param.mdi.code.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.param.mdi.code.ejb.CodeMgr;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CheckItemInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.SettleItemInfoView;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import org.apache.log4j.Category;

public class CreateCodeCmd extends CommandBase {

    private String MODULENAME = "代码管理";

    private String COMMANDNAME = "添加代码";

    /**
     * Marks this command's audit entries at the add level, unlike the query and delete commands
     * beside it.
     */
    private int AUDITLEVEL = BusinessConstant.ADDLEVEL;
    
    
    Category cat = Category.getInstance("cn.com.telnovex.e5s.param.mdi.code.command.CreateCodeCmd");
    
    CodeInfoView codeInfoView;
    
    //这里只取中文名称，如 考察项目
    private String mstrCodeTypeName = "";
/**
 * 获取描叙
 */

    public String getDescription() {
        // Needs codeInfoView set, or it throws NullPointerException. Before execute, or for a type
        // that no branch names (such as cash write-out), the type part of the text is empty.
        return "添加" + mstrCodeTypeName + "： 编码(" + this.codeInfoView.getCodeId() + "),名称("
                + this.codeInfoView.getCodeName() + ")";
    }

/**
 * 获得模块名称
 */

    public String getModuleName() {
        return MODULENAME;
    }

/**
 * 获得命令名称
 */

    public String getCommandName() {
        return COMMANDNAME;
    }

/**
 * 获得该命令的日志等级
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

	public void execute() throws GeneralException {
		try {
	    	cat.debug("*************  printed by CreateCodeCmd" );
	    	cat.debug("the Code is created!");
	    	cat.debug("codeId: " + codeInfoView.getCodeId());
	    	cat.debug("codeName: " + codeInfoView.getCodeName());
	    	
	    	//考核项目与结算项目须为各自的专有视图类型
	    	if (codeInfoView.getCodeType().isCheckItem()) {
	    		// The cast throws ClassCastException unless a check item arrives as
	    		// CheckItemInfoView. That unchecked exception is caught by the generic handler
	    		// below and converted there; the same applies to settle items.
	    		CheckItemInfoView checkItemView = (CheckItemInfoView) codeInfoView;
	    		mstrCodeTypeName = "考核项目";
				}
	    	else if (codeInfoView.getCodeType().isSettleItem()) {
	    		SettleItemInfoView settleItemInfoView = (SettleItemInfoView) codeInfoView;
	    		mstrCodeTypeName = "结算项目";
			} 
	    	else if (codeInfoView.getCodeType().isMedicalTypeCode()) {
	    		mstrCodeTypeName = "剂型代码";
			} 

	    	else if (codeInfoView.getCodeType().isHospLeveCode()) {
	    		mstrCodeTypeName = "医院级别";
	    	
	    		} 
	    	else if (codeInfoView.getCodeType().isChargeCode()) {
	    		mstrCodeTypeName = "费用代码";
	    		} 
	    	else if (codeInfoView.getCodeType().isInvoiceItem()) {
	    		mstrCodeTypeName = "发票项目";
	    		} 
	    	
	    	else if (codeInfoView.getCodeType().isSickTypeCode()) {
	    		mstrCodeTypeName = "病种代码";
				} 
	    	
	    	else if (codeInfoView.getCodeType().isDrugClass()) {
	    		mstrCodeTypeName = "药理分类";
			}  


	        // For example, a drug-class code sets COMMANDNAME to 添加药理分类, while a type matched by
	        // no branch leaves just 添加.
	        COMMANDNAME = "添加" + mstrCodeTypeName;

	        EJBFactory ejbFactory = EJBFactory.getSingleton();
	        CodeMgr codeManager = ejbFactory.getCodeManager();
            // The cash write-out test is separate from the naming chain above, so such a code
            // still takes this path even though it got no type name.
            if(codeInfoView.getCodeType().isCashWriteOut()){
                codeManager.createCashWriteOutInfor((CashWriteOutView) codeInfoView);
            }else{
                codeManager.createCodeInfor(codeInfoView);
            }
		} catch (GeneralException e){
			e.printStackTrace();
        // GeneralException is rethrown unchanged so that its error code reaches the caller.
        throw e;
 		}
		catch (Exception e) {
			e.printStackTrace();
			// Any other failure, including remote and cast errors, is turned into a
			// GeneralException by the handler.
			GeneralExceptionHandler handler = new GeneralExceptionHandler();
			throw handler.Handle(e);
		}
	}
	
		/**
		 * Checks only that a code was supplied; the code type is not validated here.
		 */
		public boolean isReadyToCallExecute() {
	       	if (codeInfoView == null) {
	    		return false;
	    	}
			return true;
		}

}
