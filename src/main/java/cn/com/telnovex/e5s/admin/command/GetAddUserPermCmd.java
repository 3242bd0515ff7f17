/*
 * Lists the permissions that the acting user may add to a selected user. execute gets UserMgr from
 * the EJB factory singleton and calls getAddedPermissionList with both user ids. It stores the
 * inherited processGroup result in permissions and writes debug lines before and after. Failures
 * print their stack trace before being rethrown or wrapped by GeneralExceptionHandler.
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

import org.apache.log4j.Category;

public class GetAddUserPermCmd
    extends GetPermGroupCommand {

  Category cat = Category.getInstance(
      "cn.com.telnovex.e5s.admin.command.GetPermGroupCommand");

  public GetAddUserPermCmd() {

  }

  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();

      UserMgr userMgr = ejbFactory.getUserMgr();
      cat.debug("\n\n create userMgr succed here in GetAddUserPermCmd");
      permissions = processGroup(userMgr.getAddedPermissionList(user.getUserId(),
          this.selectUser.getUserId()));
      // Reached only when both the remote call and processGroup returned without throwing.
      cat.debug("\n\n execute succed here in GetAddUserPermCmd");
    }
    catch (GeneralException ge) {
      // The trace is printed as well as rethrown, so it appears even if a caller swallows the
      // exception.
      ge.printStackTrace();
      throw ge;

    }
    catch (RemoteException re) {
      re.printStackTrace();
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
    return this.selectUser;
  }

  private ArrayList permGroups;
  /**
   * Starts as an empty list, so getPermissions returns empty rather than null before execute runs.
   */
  private ArrayList permissions = new ArrayList();
  private UserView user;
  private UserView selectUser;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询用户可添加权限";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
