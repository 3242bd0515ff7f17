package cn.com.telnovex.e5s.parameter.valueobject;

import java.io.Serializable;

/**
 * Id, number, name and description of a parameter category or of a table parameter, as the lists
 * show them.
 */
public class Summary implements Serializable {
  private String ID;
  private Integer no;
  private String name;
  private String description;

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
}
