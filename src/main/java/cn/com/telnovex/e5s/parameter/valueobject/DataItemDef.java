package cn.com.telnovex.e5s.parameter.valueobject;

import java.io.Serializable;

/**
 * Definition of one key or value column of a table parameter: id, position, width, name, data
 * type and, for a code item, its code type.
 */
public class DataItemDef implements Serializable {
  private String ID;
  private Integer no;
  private Integer width;
  private String name;
  private String dataType;
  private boolean isCodeItem = false;
  private String codeType;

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

  public Integer getWidth() {
    return width;
  }

  public void setWidth(Integer width) {
    this.width = width;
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

  public boolean getIsCodeItem() {
    return isCodeItem;
  }

  public void setIsCodeItem(boolean isCodeItem) {
    this.isCodeItem = isCodeItem;
  }

  public String getCodeType() {
    return codeType;
  }

  public void setCodeType(String codeType) {
    this.codeType = codeType;
  }
}
