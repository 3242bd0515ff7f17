/*
 * Lists the permissions that may be added for a selected department, as seen by the acting user.
 * execute asks OrgMgr for the department's default manager role. It then asks UserMgr for the
 * added role permission list for the acting user and that role. The raw result is kept in
 * permGroups and the inherited processGroup result in permissions. Callers set user and
 * selectDepart before execute and read either list afterwards.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class GetAddDepartPermCmd
    extends GetPermGroupCommand {

  public GetAddDepartPermCmd() {

  }

  public void execute() throws GeneralException {
    try {

      EJBFactory ejbFactory = EJBFactory.getSingleton();
      OrgMgr orgMgr = ejbFactory.getOrgMgr();

      // permissions are looked up through the department's default manager role
      RoleView admin = orgMgr.getDefaultManager(selectDepart.getDepartmentId());

      UserMgr userMgr = ejbFactory.getUserMgr();
      // This is the same UserMgr call the role command makes, with the manager role's id in place
      // of a chosen role.
      permGroups = userMgr.getAddedRolePermissionList(user.getUserId(),
          admin.getRoleId());

      // permGroups keeps the unprocessed list, so both forms stay readable after execute.
      permissions = processGroup(permGroups);

    }
    catch (GeneralException ge) {
      throw ge;

    }
    catch (RemoteException re) {
      // Remote failures from either manager end up here and are wrapped by
      // GeneralExceptionHandler.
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

  public void setSelectDepart(DepartmentView selectDepart) {
    this.selectDepart = selectDepart;
  }

  public DepartmentView getSelectDepart() {
    return selectDepart;
  }

  public void setPermissions(ArrayList permissions) {
    this.permissions = permissions;
  }

  public ArrayList getPermissions() {
    return permissions;
  }

  public void setPermGroups(ArrayList permGroups) {
    this.permGroups = permGroups;
  }

  public ArrayList getPermGroups() {
    return permGroups;
  }

  private ArrayList permissions;
  private ArrayList permGroups;
  private UserView user;
  private DepartmentView selectDepart;

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询部门可添加权限";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
