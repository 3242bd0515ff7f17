/*
 * Restricts a user's permissions by passing the selected user's id and the addDisPerms list to
 * UserMgr.limitUserPermission. The list and selectUser must be set before execute runs, since
 * isReadyToCallExecute does not check them. A RemoteException is turned into a GeneralException.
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

public class AddUserDisPermCmd extends CommandBase {
    private UserView selectUser;
    private UserView userView;
    private ArrayList addDisPerms;

    public void execute() throws GeneralException {
        try {
            EJBFactory ejbfactory = EJBFactory.getSingleton();
            UserMgr userMgr = ejbfactory.getUserMgr();
            // The restriction is keyed by the selected user's id, so selectUser must carry an id.
            userMgr.limitUserPermission(this.selectUser.getUserId(), this.addDisPerms);
        } catch (GeneralException ge) {
            throw ge;
        } catch (RemoteException e) {
            // Remote failures leave as the GeneralException built by the static Handle.
            GeneralExceptionHandler exceptionHandler = new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    /**
     * Always true, leaving the caller responsible for setting selectUser and addDisPerms.
     */
    public boolean isReadyToCallExecute() {
        return true;
    }

    public void setSelectUser(UserView selectUser) {
        this.selectUser = selectUser;
    }

    public UserView getSelectUser() {
        return this.selectUser;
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
        return "添加用户限制权限";
    }

    public void setAddDisPerms(ArrayList addDisPerms) {
        this.addDisPerms = addDisPerms;
    }

    public ArrayList getAddDisPerms() {
        return addDisPerms;
    }

    /**
     * The audit level is ADDLEVEL, shared with the other add commands.
     */
    public int getAuditLevel() {
        return BusinessConstant.ADDLEVEL;
    }
}
