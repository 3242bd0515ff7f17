/*
 * Revokes a list of permissions from one role through the RoleMgr bean. The caller sets role and
 * deletePerms, and execute reads only the role id and hands it with the list to revokeRoleGrant.
 * GeneralException is rethrown unchanged and a RemoteException is converted by
 * GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class DeleteRolePermCmd extends CommandBase{
	public DeleteRolePermCmd(){

    }
    public void execute()throws GeneralException{
		try {
			EJBFactory ejbFactory = EJBFactory.getSingleton();
            RoleMgr roleMgr = ejbFactory.getRoleMgr();
            // Passes false as the last argument, where DeleteDepartPermCmd passes true for a
            // department's role; a null role stops here with a NullPointerException.
            roleMgr.revokeRoleGrant(role.getRoleId(), deletePerms, false);
        } catch(GeneralException ge) {
        	throw ge;
        } catch(RemoteException re) {
            GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
        }
	}

    /**
     * Returns true without checking role or deletePerms.
     */
    public boolean isReadyToCallExecute(){
		return true;
	}

	private RoleView role;
	public void setRole(RoleView role){
	    this.role =role;
	}

	public RoleView getRole(){
		return role;
	}

	private ArrayList deletePerms;
	public void setDeletePerms(ArrayList deletePerms){
	    this.deletePerms =deletePerms;
	}

	public ArrayList getDeletePerms(){
		return deletePerms;
	}
    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "删除角色权限";
    }
    public int getAuditLevel(){
        return BusinessConstant.DELETELEVEL;
    }
}
