/*
 * Lists the permissions that the acting user may place as limits on a selected user. execute
 * obtains UserMgr and calls getAddedLimitPermList with the acting and selected user ids. It stores
 * the inherited processGroup result in permissions. Unlike the other permission queries here, the
 * raw list is not kept.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class GetAddUserDisPermCmd
    extends GetPermGroupCommand {

  public GetAddUserDisPermCmd() {

  }

  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();

      UserMgr userMgr = ejbFactory.getUserMgr();

      // The remote result goes straight into processGroup, so only the processed form survives
      // execute.
      this.permissions = this.processGroup(userMgr.getAddedLimitPermList(
          user.getUserId(), selectUser.getUserId()));

    }
    catch (GeneralException ge) {
      throw ge;

    }
    catch (RemoteException re) {
      throw new GeneralExceptionHandler().Handle(re);
    }

  }

  public boolean isReadyToCallExecute() {
    return true;
  }

  public void setUser(UserView user) {
    this.user = user;
  }

  public UserView getUser() {
    return user;
  }

  public void setPermGroups(ArrayList permGroups) {
    this.permGroups = permGroups;
  }

  public ArrayList getPermGroups() {
    return permGroups;
  }

  public void setPermissions(ArrayList permissions) {
    this.permissions = permissions;
  }

  public ArrayList getPermissions() {
    return permissions;
  }

  public void setSelectUser(UserView selectUser) {
    this.selectUser = selectUser;
  }

  public UserView getSelectUser() {
    return selectUser;
  }

  /**
   * execute never writes permGroups, so it holds only what a caller set.
   */
  private ArrayList permGroups, permissions;
  private UserView user, selectUser;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询用户可限制权限";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
