/*
 * Audited command that deletes a batch of codes one at a time through CodeMgr and builds the audit
 * text from them. setDeleteCodes supplies a list of CodeInfoView objects. execute walks the list,
 * sends each code to the cash write-out or general delete method by its type, and collects
 * comma-separated ids and names. getCommandName and getDescription read fields that execute fills,
 * so they name the codes only after execute.
 */
package cn.com.telnovex.e5s.param.mdi.code.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.param.mdi.code.ejb.CodeMgr;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class DeleteCodeCmd extends CommandBase {

    private String MODULENAME = "代码管理";

    private String COMMANDNAME = "删除代码";

    private  int AUDITLEVEL = BusinessConstant.DELETELEVEL;
    
    Category cat = Category.getInstance("cn.com.telnovex.e5s.param.mdi.code.command.DeleteCodeCmd");
    
    /**
     * Raw list; each element must be a CodeInfoView, and a CashWriteOutView when its type is cash
     * write-out.
     */
    ArrayList deleteCodes;
    
    //这里只取中文名称，如 考察项目
    private String mstrCodeTypeName = "";
    
    private String mstrIds = "";
    
    private String mstrNames = "";

/**
 * 获取描叙
 */

    public String getDescription() {
        // Ids and names are listed in list order, matched by position.
        return "删除" + mstrCodeTypeName + "： 编码(" + this.mstrIds + "),名称("
                + this.mstrNames + ")";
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

    
    public ArrayList getDeleteCodes() {
		return deleteCodes;
	}

	public void setDeleteCodes(ArrayList deleteCodes) {
		this.deleteCodes = deleteCodes;
	}

	public void execute() throws GeneralException {
	    	try {
			       CodeInfoView temp = null; 
			       EJBFactory ejbFactory = EJBFactory.getSingleton();
			       CodeMgr codeManager = ejbFactory.getCodeManager();  

			       //按代码类型逐个交给相应的删除方法
			       for(int i=0;i<deleteCodes.size();i++)
			       {
			    	   temp = (CodeInfoView)deleteCodes.get(i);
			    	   // This is overwritten on each pass, so a list of mixed types is described
			    	   // by the type of its last code.
			    	   mstrCodeTypeName = temp.getCodeType().getCodeTypeDesc();
			    	   // For codes 01 and 02 this builds 01,02. The comma is left out only for
			    	   // index 0.
			    	   mstrIds += (i == 0 ? "" : ",") + temp.getCodeId();
			    	   mstrNames += (i == 0 ? "" : ",") + temp.getCodeName();
                       // The cast relies on cash write-out codes being CashWriteOutView instances.
                       // Codes deleted before a failing element stay deleted, because each delete
                       // is its own bean call.
                       if(temp.getCodeType().isCashWriteOut()){
                           codeManager.deleteCashWriteOutInfor((CashWriteOutView)temp);
                       }
			    	   else {
                           codeManager.deleteCodeInfor((CodeInfoView) deleteCodes.get(i));
                       }
			       }
					//用来填写操作描叙
					COMMANDNAME = "删除" + mstrCodeTypeName;

			} catch (GeneralException e) {
					// GeneralException passes through untouched; only RemoteException is converted
					// below.
					throw e;
			} catch (RemoteException e) {
					e.printStackTrace();
					GeneralExceptionHandler handler = new GeneralExceptionHandler();
					throw handler.Handle(e);
			}
		}
	
	/**
	 * An empty list passes this check. execute then deletes nothing, leaves the ids and type name
	 * empty, and sets COMMANDNAME to 删除.
	 */
	public boolean isReadyToCallExecute() {
       	if (deleteCodes == null) {
    		return false;
    	}
		return true;
	}

}
