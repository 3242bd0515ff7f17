/*
 * Pairs one TableParameterDef with a Vector of MultiValueItem rows; the definition starts null and
 * rows are only ever appended.
 */
package cn.com.telnovex.e5s.parameter.valueobject;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

public class TableParameter implements Serializable {
  private TableParameterDef tableParameterDef = null;
  private Vector multiValueItems = new Vector();

  public TableParameter() {
  }

  public TableParameterDef getTableParameterDef() {
    return tableParameterDef;
  }

  public void setTableParameterDef(TableParameterDef tableParameterDef) {
    this.tableParameterDef = tableParameterDef;
  }


  /**
   * Returns the internal Vector itself, so callers that change it change this object's rows.
   */
  public Vector getItems() {
    return multiValueItems;
  }

  public void addItem(MultiValueItem item) {
    multiValueItems.add(item);
  }
}
