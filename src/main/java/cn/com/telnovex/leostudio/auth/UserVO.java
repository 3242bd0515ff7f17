/*
 * A mutable bean with one String field per user column, each with a getter and a setter that store
 * and return the value unchanged. Every field starts as null, and nothing here validates or
 * converts a value.
 */
package cn.com.telnovex.leostudio.auth;

import java.io.Serializable;

/**
 * <p>用户表(SYS_USER)实体类</p>
 */
public class UserVO implements Serializable {
  private String logonid;
  private String name;
  /**
   * Stored and returned as given; this class does not digest or compare it.
   */
  private String password;
  private String personid;
  /**
   * Department id and name are both carried on the user record, so the two can be read without
   * loading the department.
   */
  private String departid;
  private String departname;
  private String identityid;
  private String mainid;
  private String issj;
  private String state;

  public String getLogonid() {
    return logonid;
  }
  public void setLogonid(String s) {
    logonid = s;
  }
  public String getName() {
    return name;
  }
  public void setName(String s) {
    name = s;
  }
  public String getPassword() {
    return password;
  }
  public void setPassword(String s) {
    password = s;
  }
  public String getPersonid() {
    return personid;
  }
  public void setPersonid(String s) {
    personid = s;
  }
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
  public String getIdentityid() {
    return identityid;
  }
  public void setIdentityid(String s) {
    identityid = s;
  }
  public String getMainid() {
    return mainid;
  }
  public void setMainid(String s) {
    mainid = s;
  }
  public String getIssj() {
    return issj;
  }
  public void setIssj(String s) {
    issj = s;
  }
  public String getState() {
    return state;
  }
  public void setState(String s) {
    state = s;
  }
}
