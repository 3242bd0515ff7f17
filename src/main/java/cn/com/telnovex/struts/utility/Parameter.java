package cn.com.telnovex.struts.utility;

import java.io.Serializable;

/**
 * One named parameter of a screen in the screen-definition file.
 */
public class Parameter implements Serializable {
  private String key;
  private String value;

  public Parameter(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }
}
