/*
 * Renders an Ext.Window. Its config extends the Panel properties with fit layout, hide-on-close,
 * and optional size, position, modal and maximize settings read from WindowParams. write emits a
 * script block that builds the window once the page is ready, then shows and hides it so it is
 * rendered up front and later only needs showing.
 */
package cn.com.telnovex.frame.ui.components.window;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.panel.Panel;
import cn.com.telnovex.frame.ui.util.JSUtil;

import java.io.IOException;
import java.io.Writer;

public class Window extends Panel
{
    JSUtil jsUtil = new JSUtil();
    
    public String getConfig(Parameters parameters)
    {
        return "new Ext.Window({layout:'fit'," + getProperties(parameters) + "})";
    }

    public void write(Writer out, Parameters parameters)  throws IOException{
        out.write("<script>");
        out.write("Ext.onReady(function(){");
        
        out.write("var comp = " + getConfig(parameters) + ";");
        
        out.write(";");
        
        out.write("        comp.on('beforeshow', function(w) {           \n");
        out.write(" \t\t},this);                                           \n");
        //先显示再隐藏，使窗口完成渲染
        out.write( "comp.show();");
        out.write( "comp.hide();");
        out.write("});</script>");
    }
    
    /**
     * Options are added only when set: maximizable and modal when true, closable when false, and
     * sizes and coordinates when non-null. These strings are inserted unquoted, so they must
     * already be JS literals such as 300.
     */
    protected String getProperties(Parameters parameters)  {
        
        WindowParams params = (WindowParams)parameters;
        
        StringBuffer sb = new StringBuffer();
        sb.append(super.getProperties(parameters));
        sb.append(",layout:'fit'");
        // closeAction hide keeps the window alive after it is closed, so the single instance
        // created by write can be shown again.
        sb.append(",closeAction:'hide'");
        if(params.isMaximizable())
            sb.append(",maximizable : ").append(params.isMaximizable());
        if(params.isModal())
            sb.append(",modal : ").append(params.isModal());
        if(params.getMinWidth()!=null)
            sb.append(",minWidth : ").append(params.getMinWidth());
        if(params.getMinHeight()!=null)
            sb.append(",minHeight : ").append(params.getMinHeight());
        
        if(params.getX()!=null)
            sb.append(",x : ").append(params.getX());
        if(params.getY()!=null)
            sb.append(",y : ").append(params.getY());
        
        //是否可关闭
        if(!params.isClosable())
        	sb.append(",closable : ").append(params.isClosable());
        // Strips the leading comma left when the inherited Panel properties are empty.
        if(sb.indexOf(",")==0){
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }
}
