/*
 * Renders a command built with Ext.util.QueryCommand; everything else is inherited.
 */
package cn.com.telnovex.frame.ui.components.cmd;

/**
 * 实现查询处理组件
 */

public class QueryCommand extends BaseCommand {

	protected String getCommandName() {
		return "Ext.util.QueryCommand";
	}

}
