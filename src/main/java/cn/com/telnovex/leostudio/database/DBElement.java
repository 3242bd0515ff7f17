/*
 * Holds two separate maps from column name to value: one for values to set and one for WHERE
 * conditions. Adding the same column again replaces its earlier value, and the getters return null
 * for columns that were never added.
 */
package cn.com.telnovex.leostudio.database;

import java.util.HashMap;

public class DBElement {
  private HashMap elmt = new HashMap();
  private HashMap elmtWhere = new HashMap();

  public void addItem(String colName,Object values){
    elmt.put(colName, values);
  }

  public void addWhereItem(String colName,Object values){
    elmtWhere.put(colName, values);
  }

  public Object getItem(String colName){
    return elmt.get(colName);
  }

  public Object getWhereItem(String colName){
    return elmtWhere.get(colName);
  }

  public void removeItem(String colName){
    elmt.remove(colName);
  }

  public void removeWhereItem(String colName){
    elmtWhere.remove(colName);
  }
}
