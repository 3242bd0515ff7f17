/*
 * Creates a role inside a department through the RoleMgr bean. setNewRole and setDepartment load
 * the command; execute copies the department id into the role's org id, logs it and passes the
 * role to createRole. GeneralException is printed and rethrown, and a RemoteException is converted
 * by GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

public class CreateRoleCmd extends CommandBase{
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.CreateRole");

	public CreateRoleCmd(){
    }
    public void execute()throws GeneralException{
		try {
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			RoleMgr roleMgr = ejbFactory.getRoleMgr();
			// The org id is overwritten from the department whatever the role carried before, and
			// the change lands on the caller's RoleView.
			newRole.setOrgId(department.getDepartmentId());
			cat.debug("\n\nnewRole.getOrgId()=" + newRole.getOrgId());
		    roleMgr.createRole(newRole);
		} catch (GeneralException e) {
			e.printStackTrace();
			throw e;
		}catch (RemoteException re) {
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
		}

	}
    /**
     * Only newRole is tested here; execute reads department as well, so both are needed before it
     * is called.
     */
    public boolean isReadyToCallExecute(){
		if (newRole == null)
			return false;
		return true;
	}
	

	private RoleView newRole;
	public void setNewRole(RoleView newRole){
	    this.newRole = newRole;
	}

	public RoleView getNewRole(){
		return newRole;
	}


	private DepartmentView department;
	public void setDepartment(DepartmentView department){
	    this.department =department;
	}

	public DepartmentView getDepartment(){
		return department;
	}

    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "创建角色";
    }
    public int getAuditLevel(){
        return BusinessConstant.ADDLEVEL;
    }
}
