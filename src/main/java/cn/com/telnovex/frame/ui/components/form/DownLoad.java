/*
 * Wraps the Button config in an immediately invoked function and adds a click handler. The handler
 * opens the download servlet in the target window, passing the path and the online-open flag as
 * query parameters.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.button.Button;
import cn.com.telnovex.frame.ui.util.JSUtil;

public class DownLoad extends Button {
    @Override
    public String getConfig(Parameters p) {
        DownLoadParams params=(DownLoadParams)p;
        StringBuffer sb=new StringBuffer();
            
            sb.append("(function(){");
            sb.append("var btn = ");
            sb.append(super.getConfig(p)).append(";");
            
            sb.append("btn.on('click',function(){");
            sb.append("window.open('").append("/otpajax/ajaxDownloadServlet.jsp");
            sb.append("?path=" +
                      params.getPath() +
                      "&")
                      .append("onlineOpen=")
                      .append(params.isOnLineOpen())
                      .append("','" +
                      params.getTarget() +
                      "') ;");

            sb.append("});");
            sb.append(new JSUtil().applyObject(params.getId(), "btn"));
            // The returned expression evaluates to the button itself.
            sb.append("return btn;})()");
            
            return sb.toString();
    }

}
