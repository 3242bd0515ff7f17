/*
 * Picks the renderer from the command type: "update", "query", "request" or "upload". Any other
 * value, including null, falls back to UpdateCommand.
 */
package cn.com.telnovex.frame.ui.components.cmd;

import cn.com.telnovex.frame.ui.components.Component;

public class CommandFatory {
	public static Component create(CommandParams cp) {

		if ("update".equals(cp.getCommandType())) {
			return new UpdateCommand();
		}
		if ("query".equals(cp.getCommandType())) {
			return new QueryCommand();
		}
		if ("request".equals(cp.getCommandType())) {
			return new RequestCommand();
		}
		if ("upload".equals(cp.getCommandType())) {
			return new UploadCommand();
		}
		return new UpdateCommand();
	}
}
