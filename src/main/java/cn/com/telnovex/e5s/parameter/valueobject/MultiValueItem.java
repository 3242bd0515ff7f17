package cn.com.telnovex.e5s.parameter.valueobject;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 * One row of a table parameter: its key code, the key values and the parameter values by id, and
 * the version (start date, operator, operate time) they come from.
 */
public class MultiValueItem implements Serializable {
  private String keyCode;
  private Hashtable keyValues = new Hashtable();
  private Hashtable parameterValues = new Hashtable();
  private Date startDate;
  private String operator;
  private Date operateTime;

  public String getKeyCode() {
    return keyCode;
  }

  public void setKeyCode(String keyCode) {
    this.keyCode = keyCode;
  }

  public String getKeyValue(String keyID) {
    return (String) keyValues.get(keyID);
  }

  public void setKeyValue(String keyID, String value) {
    keyValues.put(keyID, value);
  }

  public String getParameterValue(String valueID) {
    return (String) parameterValues.get(valueID);
  }

  public void setParameterValue(String valueID, String value) {
    parameterValues.put(valueID, value);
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
