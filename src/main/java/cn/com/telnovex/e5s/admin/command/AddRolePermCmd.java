/*
 * Grants a set of permissions to an existing role. execute logs each permission id and then passes
 * the role id, the list and the user to RoleMgr.grantRolePermission. isReadyToCallExecute requires
 * a role with an id and at least one permission. Failures are printed before being rethrown as
 * GeneralException.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class AddRolePermCmd extends CommandBase {
	/**
	 * The logger is used only for debug output in execute.
	 */
	private Category cat = Category
	.getInstance("cn.com.telnovex.e5s.admin.command.AddRolePermCmd");
    private RoleView role;
    private ArrayList addPerms;
    private UserView user;

    public void execute() throws GeneralException {
        try {
            EJBFactory ejbfactory = EJBFactory.getSingleton();
            RoleMgr rolemgr = ejbfactory.getRoleMgr();
            cat.debug("start to add permission to role here in command");
            // Every element is cast to PermissionView for logging, so a list holding another type
            // fails with ClassCastException before anything is granted.
            for(int i=0;i<addPerms.size();i++)
            {
            	cat.debug("the add permission id is" + ((PermissionView)this.addPerms.get(i)).getPermId());
            }
            rolemgr.grantRolePermission(this.role.getRoleId(),this.addPerms,this.user);
        } catch (GeneralException e) {
            e.printStackTrace();
            throw e;
        } catch (RemoteException re) {
        	// A remote failure is printed, then converted by GeneralExceptionHandler.Handle, so
        	// only GeneralException leaves execute.
        	re.printStackTrace();
            GeneralExceptionHandler exceptionHandler = new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(re);
        }
    }

    public boolean isReadyToCallExecute() {
        // Example: a role whose id is set but with an empty addPerms list gives false, as does a
        // null role.
        if (this.role != null && this.role.getRoleId() != null) {
            if (addPerms != null && addPerms.size() !=0)
                return true;
        }
        return false;
    }

    public void setRole(RoleView role) {
        this.role = role;
    }

    public RoleView getRole() {
        return this.role;
    }

    public void setAddPerms(ArrayList addPerms) {
        this.addPerms = addPerms;
    }

    public ArrayList getAddPerms() {
        return this.addPerms;
    }

    public void setUser(UserView user) {
        this.user = user;
    }

    public UserView getUser() {
        return this.user;
    }

    public String getModuleName() {
        return "系统管理";
    }

    public String getCommandName() {
        return "添加角色权限";
    }

    /**
     * Recorded at ADDLEVEL, like the other add commands.
     */
    public int getAuditLevel() {
        return BusinessConstant.ADDLEVEL;
    }

}
