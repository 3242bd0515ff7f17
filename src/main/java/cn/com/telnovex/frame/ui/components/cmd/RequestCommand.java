/*
 * Renders a command built with Ext.util.RequestCommand; everything else is inherited.
 */
package cn.com.telnovex.frame.ui.components.cmd;

/**
 * 实现请求处理组件
 */

public class RequestCommand extends BaseCommand {

	protected String getCommandName() {
		return "Ext.util.RequestCommand";
	}

}
