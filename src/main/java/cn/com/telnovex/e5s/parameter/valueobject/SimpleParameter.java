/*
 * Serializable value object for one simple parameter. It combines descriptive fields (number,
 * name, data type, code type, description) with one dated value and who set it and when. All
 * fields are independent plain properties, with no check between them.
 */
package cn.com.telnovex.e5s.parameter.valueobject;

import java.io.Serializable;
import java.util.Date;

/**
 * One simple parameter: its definition and the value in force from startDate, with who set it and
 * when.
 */
public class SimpleParameter implements Serializable {
  private String ID;
  /**
   * The number is kept as a String here, whereas Summary holds its number as an Integer.
   */
  private String no;
  private String name;
  private String dataType;
  private String codeType;
  /**
   * Defaults to false, so a parameter counts as a non-code item unless setIsCodeItem(true) is
   * called.
   */
  private boolean isCodeItem = false;
  private String description;
  /**
   * Held as text whatever dataType says, so callers convert it themselves.
   */
  private String value;
  /**
   * A java.util.Date, so a java.sql.Date taken from SimpleParam can be stored here directly, since
   * it is a subclass.
   */
  private Date startDate;
  private String operator;
  /**
   * Also a java.util.Date, and it may hold a time of day, unlike startDate's day-only use in the
   * entity keys.
   */
  private Date operateTime;

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getNo() {
    return no;
  }

  public void setNo(String no) {
    this.no = no;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDataType() {
    return dataType;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public String getCodeType() {
    return codeType;
  }

  public void setCodeType(String codeType) {
    this.codeType = codeType;
  }

  /**
   * Uses the get prefix for a boolean, so bean tools see the property as isCodeItem read through
   * getIsCodeItem.
   */
  public boolean getIsCodeItem() {
    return isCodeItem;
  }

  public void setIsCodeItem(boolean isCodeItem) {
    this.isCodeItem = isCodeItem;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Returns null until setValue is called; no default is filled in.
   */
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public Date getOperateTime() {
    return operateTime;
  }

  public void setOperateTime(Date operateTime) {
    this.operateTime = operateTime;
  }
}
