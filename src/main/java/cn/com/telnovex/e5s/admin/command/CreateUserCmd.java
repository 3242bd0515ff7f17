/*
 * Creates an ordinary user through the UserMgr bean, in the same shape as CreateAdminCmd but
 * calling createUser. The caller sets newUser and department, and execute fixes the type and org
 * id on that view before the bean call. GeneralException is logged and rethrown, while a
 * RemoteException is turned into the thrown exception by GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

public class CreateUserCmd extends CommandBase{
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.CreateUserCmd");
	
    public void execute()throws GeneralException{
		try{
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			UserMgr userMgr = ejbFactory.getUserMgr();
			// The user type is fixed here whatever the caller supplied. Type "1" differs from the
			// "0" used by CreateAdminCmd. The id is left to UserMgr, which draws one from IDManager.
			newUser.setUserType("1");
		    // Takes the department id as the org id, replacing any org id already on the view; a
		    // null department stops execute with a NullPointerException before createUser is
		    // called.
		    newUser.setOrgId(department.getDepartmentId());
		    userMgr.createUser(newUser);
		} catch (GeneralException ge){
			cat.error(ge);
			throw ge;
		} catch (RemoteException re){
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
		}
	}

    /**
     * No fields are checked, so newUser and department must both be set first.
     */
    public boolean isReadyToCallExecute(){
		return true;
	}

	private UserView newUser;
	public void setNewUser(UserView newUser){
	    this.newUser =newUser;
	}

	public UserView getNewUser(){
		return newUser;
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
        return "创建用户";
    }
    public int getAuditLevel(){
        return BusinessConstant.ADDLEVEL;
    }

}
