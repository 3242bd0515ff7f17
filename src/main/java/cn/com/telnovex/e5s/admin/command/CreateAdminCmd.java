/*
 * Creates an administrator user through the UserMgr bean obtained from EJBFactory. A caller loads
 * the command with setNewAdmin and setDepartment. execute then stamps the department id and user
 * type "0" onto the admin view and hands it to createAdminUser. Bean failures arrive as
 * GeneralException and are logged and rethrown, while a RemoteException is converted by
 * GeneralExceptionHandler.Handle. The other getters report fixed module and command labels and the
 * ADDLEVEL audit level.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

public class CreateAdminCmd extends CommandBase{
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.CreateAdminCmd");
	
	public CreateAdminCmd(){
		cat.debug("create the command");
	}
    public void execute()throws GeneralException{
		try{
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			UserMgr userMgr = ejbFactory.getUserMgr();
			// Writes onto the caller's own UserView, so that object carries the new org id and
			// type after execute; both are set before createAdminUser sees the view. A null
			// department ends in a NullPointerException, which neither catch handles.
			newAdmin.setOrgId(department.getDepartmentId());
			newAdmin.setUserType("0");
		    userMgr.createAdminUser(newAdmin);
		    cat.debug("administrator create succed"); 
		} catch (GeneralException ge){
			cat.error(ge);
			throw ge;
		} catch (RemoteException re){
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
		}
	}

    public boolean isReadyToCallExecute(){
		return true;
	}

	private cn.com.telnovex.frame.valueobject.UserView newAdmin;
	public void setNewAdmin(cn.com.telnovex.frame.valueobject.UserView newAdmin){
	    this.newAdmin =newAdmin;
	}

	public cn.com.telnovex.frame.valueobject.UserView getNewAdmin(){
		return newAdmin;
	}

	private cn.com.telnovex.e5s.admin.valueobject.DepartmentView department;
	public void setDepartment(DepartmentView Department){
	    this.department =Department;
	}

	public DepartmentView getDepartment(){
		return department;
	}
    public String getModuleName(){
        return "系统管理";
    }
    public String getCommandName(){
        return "创建管理员用户";
    }
    public int getAuditLevel(){
        return BusinessConstant.ADDLEVEL;
    }

}
