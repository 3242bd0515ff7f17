/*
 * Joins JavaScript event handler strings so that each one ends with a semicolon; main prints one
 * sample join.
 */
package cn.com.telnovex.frame.ui.util;

public class JSEventUtil
{
  public static String getAppendEvent(String originalEvent, String addEvent)
  {
    // A null or blank original yields only addEvent plus ';', so "b()" gives "b();".
    if ((originalEvent == null) || ("".equals(originalEvent.trim())))
    {
      return addEvent + ";";
    }
    originalEvent = originalEvent.trim();
    // An original that already ends in ';' gets no second one: "a();" with "b()" gives "a();b();",
    // while "add()" with "onclick()" gives "add();onclick();".
    if (";".equals(originalEvent.substring(originalEvent.length() - 1, 
      originalEvent.length())))
      return originalEvent + addEvent + ";";
    return originalEvent + ";" + addEvent + ";";
  }
  public static void main(String[] args) {
    String event = getAppendEvent("add()", "onclick()");
    System.out.println(event);
  }
}
