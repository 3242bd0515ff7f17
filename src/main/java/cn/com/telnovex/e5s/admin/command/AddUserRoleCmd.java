/*
 * Assigns roles to a user: execute passes selectUser's id and the addRoles list to
 * UserMgr.allocateUserRoles. The command counts as ready only when selectUser carries an id and
 * addRoles is non-empty. A RemoteException is converted into a GeneralException, and a
 * GeneralException is rethrown unchanged.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class AddUserRoleCmd extends CommandBase {
    private UserView userView;
    private UserView selectUser;
    private ArrayList addRoles;

    public void execute() throws GeneralException {
        try {
            EJBFactory ejbfactory = EJBFactory.getSingleton();
            UserMgr userMgr = ejbfactory.getUserMgr();
            // The roles are keyed by selectUser's id, so selectUser must be set before execute
            // runs.
            userMgr.allocateUserRoles(this.selectUser.getUserId(), this.addRoles);
        } catch (GeneralException ge) {
            throw ge;
        } catch (RemoteException e) {
            // Remote failures are converted by the static Handle call.
            GeneralExceptionHandler exceptionHandler = new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public boolean isReadyToCallExecute() {
        if (selectUser != null && selectUser.getUserId() != null) {
            // Example: a user with an id but an empty addRoles list returns false, as does a user
            // whose id is null.
            if (addRoles != null && addRoles.size() != 0) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    public void setUserView(UserView userView) {
        this.userView = userView;
    }

    public UserView getUserView() {
        return userView;
    }

    public void setSelectUser(UserView selectUser) {
        this.selectUser = selectUser;
    }

    public UserView getSelectUser() {
        return this.selectUser;
    }

    public void setAddRoles(ArrayList addRoles) {
        this.addRoles = addRoles;
    }

    public ArrayList getAddRoles() {
        return this.addRoles;
    }

    public String getModuleName() {
        return "系统管理";
    }

    public String getCommandName() {
        return "添加用户角色";
    }

    /**
     * Recorded at the ADDLEVEL audit level.
     */
    public int getAuditLevel() {
        return BusinessConstant.ADDLEVEL;
    }
}
