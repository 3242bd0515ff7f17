/*
 * Describes a parameter table as identity fields plus two ordered Vectors of DataItemDef, one for
 * key columns and one for value columns. Items are appended through addKeyDef and addParameterDef.
 * They are found again by number or ID with a linear scan that returns the first match or null.
 */
package cn.com.telnovex.e5s.parameter.valueobject;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

public class TableParameterDef implements Serializable {
  private String ID;
  private Integer no;
  private String name;
  private String description;
  private Vector keysDef;
  private Vector parametersDef;

  private String catID;
  private String catName;

  /**
   * Both Vectors start empty, so counts are 0 and lookups return null before anything is added.
   */
  public TableParameterDef() {
    keysDef = new Vector();
    parametersDef = new Vector();
  }

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public Integer getNo() {
    return no;
  }

  public void setNo(Integer no) {
    this.no = no;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getCatID() {
    return catID;
  }

  public void setCatID(String catID) {
    this.catID = catID;
  }

  public String getCatName() {
    return catName;
  }

  public void setCatName(String catName) {
    this.catName = catName;
  }

  public int getKeyCount() {
    return keysDef.size();
  }

  public int getParameterCount() {
    return parametersDef.size();
  }

  /**
   * Scans in insertion order and returns the first key whose number equals no; a key with a null
   * number throws NullPointerException when it is reached.
   */
  public DataItemDef getKeyDefByNo(int no) {
    DataItemDef key = null;
    Enumeration enu = keysDef.elements();
    while (enu.hasMoreElements())
    {
      key = (DataItemDef) enu.nextElement();
      if (key.getNo().intValue() == no) {
        return key;
      }
    }
    return null;
  }

  public DataItemDef getKeyDefByID(String id) {
    DataItemDef key = null;
    Enumeration enu = keysDef.elements();

    while (enu.hasMoreElements())
    {
      key = (DataItemDef) enu.nextElement();
      // Only the stored ID is trimmed: a stored ' A ' matches 'A', but an argument of 'A ' matches
      // nothing.
      if (key.getID().trim().equals(id)) {
        return key;
      }
    }
    return null;
  }

  /**
   * Returns the live Vector, so changes made by callers affect this definition.
   */
  public Vector getKeysDef() {
    return this.keysDef;
  }

  public DataItemDef getParameterDefByNo(int no) {
    DataItemDef parameter = null;
    Enumeration enu = parametersDef.elements();
    while (enu.hasMoreElements())
    {
      parameter = (DataItemDef) enu.nextElement();
      if (parameter.getNo().intValue() == no) {
        return parameter;
      }
    }
    return null;
  }

  public DataItemDef getParameterDefByID(String id) {
    DataItemDef parameter = null;
    Enumeration enu = parametersDef.elements();
    while (enu.hasMoreElements())
    {
      parameter = (DataItemDef) enu.nextElement();
      if (parameter.getID().trim().equals(id)) {
        return parameter;
      }
    }
    return null;
  }

  public Vector getParametersDef() {
    return parametersDef;
  }

  /**
   * Duplicates are not rejected, and the by-number and by-ID lookups then return whichever was
   * added first.
   */
  public void addKeyDef(DataItemDef keyDef) {
    keysDef.add(keyDef);
  }

  public void addParameterDef(DataItemDef parameterDef) {
    parametersDef.add(parameterDef);
  }
}
