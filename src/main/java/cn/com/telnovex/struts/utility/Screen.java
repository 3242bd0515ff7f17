package cn.com.telnovex.struts.utility;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A screen of the screen-definition file: the template page that shows it and its parameters.
 */
public class Screen implements Serializable {
  private String name;
  private String template;
  private HashMap parameters = new HashMap();

  public Screen(String name, String template) {
    this.name = name;
    this.template = template;
  }

  public String getName() {
    return name;
  }

  public String getTemplate() {
    return template;
  }

  public void addParameter(Parameter parameter) {
    parameters.put(parameter.getKey(), parameter);
  }

  public Parameter getParameter(String key) {
    return (Parameter) parameters.get(key);
  }
}
