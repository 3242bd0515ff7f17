/*
 * Loads one role's details. The caller sets roleId and calls execute, which asks the role manager
 * from the factory singleton for that role; the result is then read with getRoleView.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.EJBFactory;

import java.rmi.RemoteException;

public class GetRoleViewCmd extends CommandBase {

  public GetRoleViewCmd() {
  }

  /**
   * 查询一个角色对象的详细信息。
   * @throws GeneralException
   */
  public void execute() throws GeneralException {
    try {
      EJBFactory ejbFactory = EJBFactory.getSingleton();
      RoleMgr roleMgr = ejbFactory.getRoleMgr();
      // Replaces the preset empty RoleView with whatever the manager returns. If setRoleId was
      // never called, the empty string is passed as the id.
      roleView = roleMgr.getRoleInfor(roleId);

    } catch (GeneralException e) {
      throw e;
    } catch (RemoteException e) {
      GeneralExceptionHandler geh = new GeneralExceptionHandler();
      throw geh.Handle(e);
    }

  }

  /**
   * Does no precondition check, and reports ready even while roleId is still empty.
   */
  public boolean isReadyToCallExecute() {
    return true;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public String getRoleId() {
    return roleId;
  }

  public void setRoleView(RoleView roleView) {
    this.roleView = roleView;
  }

  /**
   * Before execute this returns the empty RoleView the field starts with, not null.
   */
  public RoleView getRoleView() {
    return roleView;
  }

  /**
   * 要显示信息的角色的ID号
   */
  private String roleId = "";

  /**
   * 要显示信息的角色
   */
  private RoleView roleView = new RoleView();

  public String getModuleName() {
    return "系统管理";
  }

  public String getCommandName() {
    return "查询角色";
  }

  public int getAuditLevel() {
    return BusinessConstant.QUERYLEVEL;
  }

}
