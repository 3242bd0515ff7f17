/*
 * Serializable bean for one role row: id, name, remark and state, all null until their setters
 * run.
 */
package cn.com.telnovex.leostudio.auth;

import java.io.Serializable;

/**
 * <p><b>角色信息处理</b></p>
 * <p>角色表实体类</p>
 */

public class RoleVO implements Serializable {
  /**
   * 角色内码
   */
  private String roleid;
  /**
   * 角色名称
   */
  private String roleName;
  /**
   * 备注
   */
  private String remark;
  /**
   * 是否有效
   */
  private String state;

  public RoleVO() {
  }
  public String getRoleid() {
    return roleid;
  }
  public String getRemark() {
    return remark;
  }
  public String getState() {
    return state;
  }
  /**
   * The name field is roleName, so its accessors are setRoleName and getRoleName rather than the
   * lower-case form used by roleid.
   */
  public void setRoleName(String s) {
    roleName = s;
  }
  public void setRoleid(String s) {
    roleid = s;
  }
  public void setRemark(String s) {
    remark = s;
  }
  public void setState(String s) {
    state = s;
  }
  public String getRoleName() {
    return roleName;
  }
}
