/*
 * A mutable bean with one field per person column. Id, name, department id and department name
 * have getters; sex, phone, address and perstate can only be set through this class. All fields
 * start as null.
 */
package cn.com.telnovex.leostudio.auth;

import java.io.Serializable;

/**
 * <p>人员表(SYS_PERSON)实体类</p>
 */
public class PersonVO implements Serializable {
  private String personid;
  private String name;
  private String sex;
  private String phone;
  private String address;
  private String perstate;
  /**
   * Carries the department's id and name alongside the person, so a caller gets both without a
   * separate lookup.
   */
  private String departid;
  private String departname;

  public String getPersonid() {
    return personid;
  }
  public void setPersonid(String s) {
    personid = s;
  }
  public String getName() {
    return name;
  }
  public void setName(String s) {
    name = s;
  }
  public void setSex(String s) {
    sex = s;
  }
  public void setPhone(String s) {
    phone = s;
  }
  public void setAddress(String s) {
    address = s;
  }
  public void setPerstate(String s) {
    perstate = s;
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
}
