/*
 * Renders a command built with Ext.util.UpdateCommand, which is also the factory's fallback.
 */
package cn.com.telnovex.frame.ui.components.cmd;

/**
 * 实现更新处理组件，在服务请求时默认使用本组件
 */

public class UpdateCommand extends BaseCommand {

	protected String getCommandName() {
		return "Ext.util.UpdateCommand";
	}

}
