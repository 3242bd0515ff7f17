/*
 * Grants extra permissions directly to one user: execute sends selectUser's id and the addPerms
 * list to UserMgr.grantUserPermission. isReadyToCallExecute reports ready only when selectUser has
 * an id and addPerms holds at least one entry. A RemoteException from the bean becomes a
 * GeneralException.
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

import org.apache.log4j.Category;

public class AddUserPermCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.AddUserPermCmd");
    private ArrayList addPerms;
    private UserView user;
    private UserView selectUser;

    public void execute() throws GeneralException {
        try {
            EJBFactory ejbfactory = EJBFactory.getSingleton();
            UserMgr userMgr = ejbfactory.getUserMgr();
            // Reads the list through getAddPerms, which returns the same addPerms field.
            userMgr.grantUserPermission(this.selectUser.getUserId(), this.getAddPerms());
        } catch (GeneralException ge) {
            throw ge;
        } catch (RemoteException e) {
            // A remote failure is converted by the static GeneralExceptionHandler.Handle, so
            // callers handle one exception type.
            GeneralExceptionHandler exceptionHandler = new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public boolean isReadyToCallExecute() {
        // Example: a selectUser with an id and an addPerms list of two entries gives true; a null
        // or empty addPerms, a null selectUser or a null id gives false.
        if (selectUser != null && selectUser.getUserId() != null) {
            if (addPerms != null && addPerms.size() != 0) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    public void setAddPerms(ArrayList addPerms) {
        this.addPerms = addPerms;
    }

    public ArrayList getAddPerms() {
        return addPerms;
    }

    public void setUser(UserView user) {
        this.user = user;
    }

    public UserView getUser() {
        return user;
    }

    public void setSelectUser(UserView selectUser) {
        this.selectUser = selectUser;
    }

    public UserView getSelectUser() {
        return selectUser;
    }

    public String getModuleName() {
        return "系统管理";
    }

    public String getCommandName() {
        return "添加用户权限";
    }

    /**
     * Recorded at the ADDLEVEL audit level.
     */
    public int getAuditLevel() {
        return BusinessConstant.ADDLEVEL;
    }
}
