/*
 * Emits a self-invoking script function that creates a command, creates a button through Button's
 * configuration, sends clicks to command.commit and returns the button. One parameter object must
 * implement both CommandParams and ButtonParams, because it is cast to each.
 */
package cn.com.telnovex.frame.ui.components.button;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.cmd.CommandFatory;
import cn.com.telnovex.frame.ui.components.cmd.CommandParams;
import cn.com.telnovex.frame.ui.util.JSUtil;

/**
 * 命令按钮
 * 
 */
public class CommandButton extends Button {

    public String getConfig(Parameters p) {
        StringBuffer sb = new StringBuffer();
        sb.append("(function(){");
        sb.append("var command = ");

        // CommandFatory chooses the command component from the same parameters.
        Component c = CommandFatory.create((CommandParams) p);
        sb.append(c.getConfig(p)).append(";");
        sb.append("var btn = ");
        sb.append(super.getConfig(p)).append(";");
        sb.append("btn.on('click',function(){command.commit();});");
        // Exposes commit on the button so script can pass parameters to the command directly.
        sb.append("btn.commit = function(parameters){command.commit(parameters);};");
        // Emitted before the return, so it runs inside the function where btn is still in scope.
        sb.append(new JSUtil().applyObject(((CommandParams) p).getId(), "btn"));
        sb.append("return btn;})()");
        return sb.toString();
    }
}
