/*
 * Grants a list of permissions to a department by looking up the department's default manager role
 * through OrgMgr and granting the permissions to that role through RoleMgr. selectDepart,
 * permissions and userView must be set before execute runs. A RemoteException from either call is
 * turned into a GeneralException.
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
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class AddDepartPermCmd extends CommandBase {
    private DepartmentView selectDepart;
    private UserView userView;
    private ArrayList permissions;

    public void execute() throws GeneralException {
        try {
            EJBFactory ejbfactory = EJBFactory.getSingleton();
            OrgMgr orgmgr = ejbfactory.getOrgMgr();
            // The permissions are attached to the role returned here, not to the department
            // itself.
            RoleView role = orgmgr.getDefaultManager(this.selectDepart.getDepartmentId());
            RoleMgr rolemgr = ejbfactory.getRoleMgr();
            rolemgr.grantRolePermission(role.getRoleId(), this.permissions, this.userView);
        } catch (GeneralException ge) {
            throw ge;
        } catch (RemoteException e) {
            GeneralExceptionHandler exceptionHandler = new GeneralExceptionHandler();
            // Remote failures are converted by the static Handle call, so callers only need to
            // catch GeneralException.
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    /**
     * Reports ready without checking any field, so the setters must have been called first.
     */
    public boolean isReadyToCallExecute() {
        return true;
    }

    public void setSelectDepart(DepartmentView selectDepart) {
        this.selectDepart = selectDepart;
    }

    public DepartmentView getSelectDepart() {
        return this.selectDepart;
    }

    public void setUserView(UserView userView) {
        this.userView = userView;
    }

    public UserView getUserView() {
        return this.userView;
    }

    public String getModuleName() {
        return "系统管理";
    }

    public String getCommandName() {
        return "添加部门权限";
    }

    public void setPermissions(ArrayList permissions) {
        this.permissions = permissions;
    }

    public ArrayList getPermissions() {
        return permissions;
    }

    /**
     * The audit level is ADDLEVEL, as for the other grant commands here.
     */
    public int getAuditLevel() {
        return BusinessConstant.ADDLEVEL;
    }
}
