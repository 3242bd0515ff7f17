/*
 * Serializable holder for one category's id and name, plus its simple parameters, kept in a Vector
 * in the order addParameter receives them.
 */
package cn.com.telnovex.e5s.parameter.valueobject;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

/**
 * The simple parameters (SimpleParameter) of one category, in the order they were added.
 */
public class CategorySimpleParameter implements Serializable {
  private String ID;
  private String name;
  /**
   * Starts empty, never null, so getParameters always returns a collection.
   */
  private Vector parameters = new Vector();

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns the internal Vector itself, so changes made through the result change this object.
   */
  public Collection getParameters() {
    return parameters;
  }

  /**
   * Appends without any duplicate check, so the same parameter added twice appears twice.
   */
  public void addParameter(SimpleParameter parameter) {
    parameters.add(parameter);
  }
}
