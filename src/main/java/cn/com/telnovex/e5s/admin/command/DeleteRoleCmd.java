/*
 * Deletes a batch of roles through the RoleMgr bean. The caller hands the list to setDeleteRoles,
 * and execute logs its size and passes it unchanged to deleteRoleList, so the bean decides what
 * the list must contain. GeneralException and RemoteException are both printed; the first is
 * rethrown and the second converted by GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class DeleteRoleCmd extends CommandBase{
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.DeleteRoleCmd");
    private UserView userView = null;

	public DeleteRoleCmd() {
	}
    public UserView getUserView() {
        return userView;
    }
    public void setUserView(UserView userView) {
        this.userView = userView;
    }
    public void execute()throws GeneralException{
		try {
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			RoleMgr roleMgr = ejbFactory.getRoleMgr();
			// The size is read before the bean call, so a null list fails here with a
			// NullPointerException that neither catch handles; an empty list is passed on as it
			// is.
			cat.debug("deleteRoles.size()="+deleteRoles.size());
			roleMgr.deleteRoleList(deleteRoles);
		} catch (GeneralException e) {
			e.printStackTrace();
			throw e;
		}catch (RemoteException re) {
			re.printStackTrace();
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
		}

	}

    public boolean isReadyToCallExecute(){
		return true;
	}

	private ArrayList deleteRoles;
	public void setDeleteRoles(ArrayList deleteRoles){
	    this.deleteRoles =deleteRoles;
	}

	public ArrayList getDeleteRoles(){
		return deleteRoles;
	}
    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "删除角色";
    }
    public int getAuditLevel(){
        return BusinessConstant.DELETELEVEL;
    }

}
