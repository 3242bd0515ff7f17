/*
 * Removes a list of roles from a selected user in a single remote call. Callers set selectUser and
 * deleteRoles, then call execute. execute obtains UserMgr from the EJB factory singleton and
 * passes the user id with the list. A GeneralException is rethrown as is, and a RemoteException is
 * turned into the framework exception by GeneralExceptionHandler.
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

public class DeleteUserRoleCmd
    extends CommandBase {

  private UserView userView = null;

  public UserView getUserView() {
    return userView;
  }

  public void setUserView(UserView userView) {
    this.userView = userView;
  }

  public DeleteUserRoleCmd() {

  }

  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();

      UserMgr userMgr = ejbFactory.getUserMgr();

      // selectUser and deleteRoles must be set before execute, because neither is checked here.
      userMgr.revokeUserRoles(selectUser.getUserId(), deleteRoles);
    }
    catch (GeneralException ge) {
      // Passed through unchanged so the handler below does not wrap it.
      throw ge;

    }
    catch (RemoteException re) {
      throw new GeneralExceptionHandler().Handle(re);
    }

  }

  /**
   * Always true, with no check that selectUser or deleteRoles is set.
   */
  public boolean isReadyToCallExecute() {
    return true;
  }

  public void setDeleteRoles(ArrayList deleteRoles) {
    this.deleteRoles = deleteRoles;
  }

  public ArrayList getDeleteRoles() {
    return deleteRoles;
  }

  public void setSelectUser(UserView selectUser) {
    this.selectUser = selectUser;
  }

  public UserView getSelectUser() {
    return selectUser;
  }

  private ArrayList deleteRoles;
  private UserView selectUser;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "删除用户角色";
  }

  public int getAuditLevel() {
    return BusinessConstant.DELETELEVEL;
  }

}
