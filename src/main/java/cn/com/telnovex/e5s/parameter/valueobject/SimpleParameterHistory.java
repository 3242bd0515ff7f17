/*
 * Serializable holder for a simple parameter's stored values, each a SimpleParameter, together
 * with the ids and names of the parameter and its category. The values keep the order addParameter
 * receives them.
 */
package cn.com.telnovex.e5s.parameter.valueobject;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

/**
 * Every stored value (SimpleParameter) of one simple parameter, with its category.
 */
public class SimpleParameterHistory implements Serializable {
  private String categoryID;
  private String categoryName;
  private String parameterID;
  private String parameterName;
  /**
   * Starts empty, so a parameter with no stored values yields an empty collection rather than
   * null.
   */
  private Vector parameters = new Vector();

  public String getCategoryID() {
    return categoryID;
  }

  public void setCategoryID(String categoryID) {
    this.categoryID = categoryID;
  }

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public String getParameterID() {
    return parameterID;
  }

  public void setParameterID(String parameterID) {
    this.parameterID = parameterID;
  }

  public String getParameterName() {
    return parameterName;
  }

  public void setParameterName(String parameterName) {
    this.parameterName = parameterName;
  }

  /**
   * Returns the internal Vector itself, so callers that change it change this history.
   */
  public Collection getParameters() {
    return parameters;
  }

  /**
   * Appends in call order, so the history's order is exactly the order in which its builder adds
   * entries; nothing here sorts by date.
   */
  public void addParameter(SimpleParameter parameter) {
    parameters.add(parameter);
  }
}
