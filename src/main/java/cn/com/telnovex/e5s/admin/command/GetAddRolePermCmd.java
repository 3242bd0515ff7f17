/*
 * Lists the permissions that the acting user may add to a selected role. execute fetches UserMgr
 * from the EJB factory singleton and stores the raw result of getAddedRolePermissionList in
 * permGroups. It stores the inherited processGroup result in permissions. user and selectRole must
 * be set first. A GeneralException passes through, and a RemoteException is wrapped by
 * GeneralExceptionHandler.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class GetAddRolePermCmd
    extends GetPermGroupCommand {

  public GetAddRolePermCmd() {

  }

  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();

      UserMgr userMgr = ejbFactory.getUserMgr();

      // Both ids are read before the remote method is invoked, so a null user or selectRole fails
      // here before any remote work.
      permGroups = userMgr.getAddedRolePermissionList(this.user.getUserId(),
          this.selectRole.getRoleId());

      // processGroup is given the list just stored, so permissions always derives from this run's
      // permGroups.
      permissions = processGroup(this.permGroups);

    }
    catch (GeneralException ge) {
      throw ge;

    }
    catch (RemoteException re) {
      throw new GeneralExceptionHandler().Handle(re);
    }

  }

  /**
   * Always true, with no check of user or selectRole.
   */
  public boolean isReadyToCallExecute() {
    return true;
  }

  public void setSelectRole(RoleView selectRole) {
    this.selectRole = selectRole;
  }

  public RoleView getSelectRole() {
    return selectRole;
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

  private ArrayList permGroups;
  private ArrayList permissions;
  private RoleView selectRole;
  private UserView user;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询角色可添加权限";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
