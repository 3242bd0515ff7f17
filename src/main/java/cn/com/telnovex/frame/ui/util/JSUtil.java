/*
 * Builds JavaScript snippets for pages. applyObject emits window assignments under ids whose dots
 * become underscores, and getCodeData emits object literals built from the code items that the
 * code manager holds for a code type.
 */
package cn.com.telnovex.frame.ui.util;

import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.code.Item;
import cn.com.telnovex.core.plugin.ComponentCreator;

import java.util.Collection;
import java.util.Iterator;

public class JSUtil
{
  /**
	 * 弄平试对象，给class加_并赋予一个与去掉class相同的变量名称
	 */
  public String applyObject(String id, String objectName) {
    StringBuffer sb = new StringBuffer();
    if (id != null) {
      // Dots become underscores, so "a.b" with "obj" gives "window.a_b=obj;". A null id yields "".
      id = id.replaceAll("\\.", "_");
      sb.append("window.").append(id).append("=");
      sb.append(objectName);
      sb.append(";");
    }
    return sb.toString();
  }

  /**
	 * 通过编码类别，生成json串
	 */
  public String getCodeData(String codetype) {
	  
    Code code = ComponentCreator.getCodeManager();
    Collection codeList = code.getStaticCodes(codetype);
    StringBuffer codeObject = new StringBuffer();
    codeObject.append("{");
    if (codeList != null) {
      Item item = null;
      for (Iterator it = codeList.iterator(); it.hasNext();) {
        item = (Item) it.next();
        // Each item is written as 'value':'name' followed by a comma.
        codeObject.append("'").append(item.getValue()).append("'");
        codeObject.append(":'").append(item.getName()).append("',");
      }
      // Removes the trailing comma. A null or empty collection leaves "{}".
      if (codeList.size() > 0)
        codeObject.deleteCharAt(codeObject.length() - 1);
    }
    codeObject.append("}");
    return codeObject.toString();
  }

  /**
	 * 去掉于java对象命名相同的类路径._
	 */
  public String getJsObject(String objectId) {
    // Uses the same dot-to-underscore mapping as applyObject, and returns "" for null.
    if (objectId != null)
      return objectId.replaceAll("\\.", "_");
    return "";
  }
}
