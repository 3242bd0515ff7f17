/*
 * Holds the role-management state shared by RoleManageAction, RoleDetailAction and RolePermAction,
 * each of which keeps it in the session as "roleManageForm". roleForm pages the role list,
 * roleDetail is the role being viewed or edited, and rolePermForm pages that role's permissions.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.struts.action.PaginationForm;

import org.apache.struts.action.ActionForm;

/**
 * <p>Module: 角色管理</p>
 * <p>Function: 角色管理的ActionForm</p>
 */
public class RoleManageForm extends ActionForm
{

    private RoleView newRole = new RoleView();

    private PaginationForm rolePermForm = new PaginationForm();

    ///roleList Process
    private PaginationForm roleForm = new PaginationForm();

    /**
     * RolePermAction sets the role id on this object and RoleDetailAction replaces it with the
     * loaded RoleView, so both actions work on whichever role was opened last.
     */
    private RoleView roleDetail = new RoleView();
    private PaginationForm addRolePermForm = new PaginationForm();

    ///roleDetail operate
    private String operate ;
    private boolean detailOperate ;
    private boolean modifyOperate ;


  public RoleManageForm()
  {

  }


  public RoleView getNewRole() {
    return this.newRole;
  }

  public void setNewRole(RoleView newRole) {
    this.newRole = newRole;
  }

  public void setRolePermForm(PaginationForm rolePermForm) {
      this.rolePermForm = rolePermForm;
  }

  public PaginationForm getRolePermForm() {
      return this.rolePermForm;
  }

  public void setRoleForm(PaginationForm roleForm) {
      this.roleForm = roleForm;
  }

  public PaginationForm getRoleForm() {
      return this.roleForm;
  }

  public void setRoleDetail(RoleView roleDetail) {
    this.roleDetail = roleDetail;
  }

  public RoleView getRoleDetail() {
    return this.roleDetail;
  }

  public void setAddRolePermForm(PaginationForm addRolePermForm) {
      this.addRolePermForm = addRolePermForm;
  }

  public PaginationForm getAddRolePermForm() {
      return this.addRolePermForm;
  }

  /**
   * Resets both flags on each call: "modify" leaves modifyOperate and detailOperate both true,
   * while null, "detail" or any other value leaves only detailOperate true.
   */
  public void setOperate(String operate) {
    this.operate = operate;
    modifyOperate = false;
    detailOperate = true;
    if(operate == null)
          return ;
    else {
        if( operate.equals("modify") )   modifyOperate = true;
        else if( operate.equals("detail") ) detailOperate = true;
    }
  }

  public String getOperate() {
    return this.operate ;
  }

  public void setDetailOperate(boolean detailOperate) {
    this.detailOperate = detailOperate;
  }

  public boolean isDetailOperate() {
    return this.detailOperate ;
  }

  public void setModifyOperate(boolean modifyOperate) {
    this.modifyOperate = modifyOperate;
  }

  public boolean isModifyOperate() {
    return this.modifyOperate;
  }

}
