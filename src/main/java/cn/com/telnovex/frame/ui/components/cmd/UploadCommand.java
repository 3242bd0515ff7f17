/*
 * Renders a command built with Ext.util.UploadCommand; everything else is inherited.
 */
package cn.com.telnovex.frame.ui.components.cmd;

/**
 * 实现上传处理组件
 */

public class UploadCommand extends BaseCommand {

	protected String getCommandName() {
		return "Ext.util.UploadCommand";
	}
}
