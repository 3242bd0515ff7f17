/*
 * A mutable bean with one field per department column. Only id, name and data permission have
 * getters; the other fields can be set but not read back through this class. levelno is an int, so
 * it defaults to 0 rather than null.
 */
package cn.com.telnovex.leostudio.auth;

import java.io.Serializable;

/**
 * <p>部门表(SYS_DEPARTMENT)实体类</p>
 */
public class DepartmentVO implements Serializable {
  private String departid;
  private String departname;
  private String superdepartid;
  private String state;
  private String remark;
  /**
   * A primitive, so an unset level reads as 0, not null.
   */
  private int levelno;
  private String isleaf;
  private String jg;
  private String datapermission;

  public String getDepartid() {
    return departid;
  }
  public void setDepartid(String s) {
    departid = s;
  }
  public String getDepartname() {
    return departname;
  }
  public void setDepartname(String s) {
    departname = s;
  }
  public void setSuperdepartid(String s) {
    superdepartid = s;
  }
  public void setState(String s) {
    state = s;
  }
  public void setRemark(String s) {
    remark = s;
  }
  public void setLevelno(int i) {
    levelno = i;
  }
  public void setIsleaf(String s) {
    isleaf = s;
  }
  public void setJg(String s) {
    jg = s;
  }
  public String getDatapermission() {
    return datapermission;
  }
  public void setDatapermission(String s) {
    datapermission = s;
  }
}
