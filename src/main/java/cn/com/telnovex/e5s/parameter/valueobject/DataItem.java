/*
 * Extends DataItemDef with a string value and two flags, editable and isKey; both flags start
 * false and change only through their setters, and value starts null.
 */
package cn.com.telnovex.e5s.parameter.valueobject;

public class DataItem extends DataItemDef {

  private String value;

  private boolean editable = false;

  private boolean isKey = false;

  public DataItem() {
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public boolean getEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public boolean getIsKey() {
    return isKey;
  }

  public void setIsKey(boolean isKey) {
    this.isKey = isKey;
  }

}
