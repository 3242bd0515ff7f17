/*
 * Removes permissions from a department by revoking them from a role that the OrgMgr bean ties to
 * that department. The caller sets selectDepart and the deletePerms list. execute first looks up
 * the role with getDefaultManager, then passes its id and the list to RoleMgr.revokeRoleGrant.
 * Both beans are fetched inside the same try, so a RemoteException from either one is converted by
 * GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class DeleteDepartPermCmd extends CommandBase{
	public DeleteDepartPermCmd(){
    }
    public void execute()throws GeneralException{
		try {
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			OrgMgr orgMgr = ejbFactory.getOrgMgr();
//取出部门的隐含角色
			RoleView role = orgMgr.getDefaultManager(selectDepart.getDepartmentId());
            RoleMgr roleMgr = ejbFactory.getRoleMgr();
            // Same call as DeleteRolePermCmd except that the last argument is true here. If
            // getDefaultManager returns null, role.getRoleId() throws a NullPointerException
            // instead of a GeneralException.
            roleMgr.revokeRoleGrant(role.getRoleId(), deletePerms, true);
        } catch(GeneralException ge) {
        	throw ge;
        } catch(RemoteException re) {
            GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
        }
	}
    public boolean isReadyToCallExecute(){
		return true;
	}
	private ArrayList deletePerms;
	public void setDeletePerms(ArrayList deletePerms){
	    this.deletePerms =deletePerms;
	}

	public ArrayList getDeletePerms(){
		return deletePerms;
	}

	private DepartmentView selectDepart;
	public void setSelectDepart(DepartmentView selectDepart){
	    this.selectDepart =selectDepart;
	}

	public DepartmentView getSelectDepart(){
		return selectDepart;
	}
    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "删除部门权限";
    }
    public int getAuditLevel(){
        return BusinessConstant.DELETELEVEL;
    }

}
