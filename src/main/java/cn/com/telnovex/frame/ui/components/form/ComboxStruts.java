/*
 * Renders a combo box straight into a page as a placeholder div plus an inline script, reusing the
 * Combox config unchanged and then setting the raw display text once the component is rendered.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.core.util.UUIDGenerator;
import cn.com.telnovex.frame.ui.components.Parameters;

import java.io.IOException;
import java.io.Writer;

public class ComboxStruts extends Combox {
    @Override
    public String getConfig(Parameters p) {
        return super.getConfig(p);
    }
    @Override
    public void write(Writer out, Parameters p) throws IOException {
      // The cast requires ComboxStrutsParams. A fresh UUID is taken on every call but is used only
      // when no renderTo is given, as the id of the div the component is rendered into.
      ComboxStrutsParams params=(ComboxStrutsParams) p;
      String renderTo=params.getRenderTo();
      String uuid=UUIDGenerator.getUUID();//随机生成的ID
      if(renderTo==null){//当没有指定renderTo属性的时候，将其生成ID
        out.write("<div id=\"" +
                    uuid +
                    "\"></div>");
      }
        // The component is created inside Ext.onReady, so creation and rendering wait until the
        // document is ready.
        out.write("<script>");
        out.write("Ext.onReady(function(){");
        
        out.write("var comp=");
        out.write(getConfig(p));
        out.write(";");
        if(renderTo==null){//将元素分配到对应ID的DIV里
          out.write("comp.render(Ext.getDom('" +
                    uuid +
                    "'));"); 
        } 
        // The raw value is escaped for a single-quoted JS string; null is written as an empty string.
        out.write("var setRaw=function(){comp.setRawValue('" +
                  escapeJsString(java.util.Objects.toString(params.getRawValue(), "")) +
                  "');};if(comp.rendered){setRaw();}else{comp.on('render', setRaw);}");
        out.write("});");        
        out.write("</script>");
    } 

    /**
     * Escapes a value for a single-quoted JavaScript string. Quotes, backslashes and line breaks
     * get backslash escapes. <, > and & become unicode escapes so that a value such as </script>
     * does not end the surrounding script element. U+2028 and U+2029 are escaped because older
     * JavaScript engines treat them as line breaks inside string literals.
     */
    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '\\': sb.append("\\\\"); break;
            case '\'': sb.append("\\'"); break;
            case '"': sb.append("\\\""); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            case '<': sb.append("\\u003c"); break;
            case '>': sb.append("\\u003e"); break;
            case '&': sb.append("\\u0026"); break;
            case '\u2028': sb.append("\\u2028"); break;
            case '\u2029': sb.append("\\u2029"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
 

}
