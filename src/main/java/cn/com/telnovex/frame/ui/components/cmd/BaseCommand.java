/*
 * Renders a command component as an inline script that builds a client-side command object once
 * the page is ready. write wraps getConfig in an Ext.onReady block, and getConfig emits "new
 * <name>({...})" using the property list from getProperties. Subclasses change only the
 * constructor name returned by getCommandName. getProperties casts its argument to CommandParams,
 * so any other Parameters type fails with a ClassCastException.
 */
package cn.com.telnovex.frame.ui.components.cmd;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.event.EventWriter;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.io.IOException;
import java.io.Writer;

/**
 * 处理服务请求组件基础类
 */

public class BaseCommand implements Component {

	public String getConfig(Parameters cp) {
		StringBuffer sb = new StringBuffer();
		sb.append(" new ").append(getCommandName()).append("({").append(
				getProperties(cp)).append("})");
		return sb.toString();
	}

	public void write(Writer out, Parameters cp) throws IOException {
		out.write("<script>Ext.onReady(function() {");
		// The variable cmp is local to the ready callback, so it is not reachable from other page
		// scripts.
		out.write("var cmp =" + getConfig(cp));
		out.write(";});</script>");
	}

	protected String getCommandName() {
		return "Ext.util.Command";
	}

	public String getProperties(Parameters params) {

		CommandParams cp = (CommandParams) params;
		StringBuffer sb = new StringBuffer();

		// Every entry is written with a leading comma, and commandId is always first, so the check
		// at the end always strips the comma before it.
		sb.append(",commandId:\"").append(cp.getId()).append("\"");
		if (cp.getServiceId() != null)
			sb.append(",serviceID:\"").append(cp.getServiceId()).append("\"");

		if (cp.getWaitMsg() != null)
			sb.append(",waitMsg:\"").append(cp.getWaitMsg()).append("\"");

		if (cp.getSuccessMsg() != null)
			sb.append(",successMsg:\"").append(cp.getSuccessMsg()).append("\"");

		if (cp.getFailureMsg() != null)
			sb.append(",failureMsg:\"").append(cp.getFailureMsg()).append("\"");

		if (cp.getConfirmMsg() != null)
			sb.append(",confirmMsg:\"").append(cp.getConfirmMsg()).append("\"");

		if (cp.getValidateForms() != null)
			sb.append(",validateForms:\"").append(cp.getValidateForms()).append(
					"\"");

		if (cp.getRequestDataSet() != null) {
			sb.append(",requestDataSet:[");
			// "a,b" becomes ['a','b'] after the trailing comma is deleted; a value of just ","
			// splits to nothing, and the length check keeps the opening bracket from being
			// deleted.
			String[] tmp = cp.getRequestDataSet().split(",");
			for (int i = 0; i < tmp.length; i++) {
				sb.append("'").append(tmp[i]).append("',");
			}
			if (tmp.length > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			sb.append("]");
		}
		if (cp.getResponseDataSet() != null)
			sb.append(",responseDataSet:\"").append(cp.getResponseDataSet())
					.append("\"");

		// The larger of the command's own timeout and the global Ajax timeout is emitted. For
		// example, own 0 and global 30000 gives timeout:30000, and own 60000 gives 60000. A
		// negative own value with a global of 0 or less omits the entry.
		if (cp.getTimeout() >= 0
				|| FactoryImpl.getAjaxConfigService().getTimeout() > 0)
			sb
					.append(",timeout:")
					.append(
							cp.getTimeout() > FactoryImpl.getAjaxConfigService()
									.getTimeout() ? cp.getTimeout()
									: FactoryImpl.getAjaxConfigService()
											.getTimeout());

		if (cp.isAppend())
			sb.append(",append:").append(cp.isAppend());
		if (cp.getCommitTypes() != null) {

			sb.append(",commitTypes:[");
			String[] tmp = cp.getCommitTypes().split(",");
			for (int i = 0; i < tmp.length; i++) {
				sb.append("'").append(tmp[i]).append("',");
			}
			if (tmp.length > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			sb.append("]");
		}

		if (cp.getUrl() != null)
			sb.append(",url:\"").append(cp.getUrl()).append("\"");
		if (cp.getUploadFormId() != null)
			sb.append(",uploadFormId:\"").append(cp.getUploadFormId()).append(
					"\"");
		if (cp.getTarget() != null)
			sb.append(",target:\"").append(cp.getTarget()).append("\"");
		// mask is written only when it is turned off.
		if (!cp.isMask())
			sb.append(",mask:false");

		if (cp.getEventListeners() != null && cp.getEventListeners().size() > 0) {

			sb.append(",listeners :");
			// EventWriter appends the listener map directly into this same buffer.
			new EventWriter().write(sb, cp.getEventListeners());
		}
		if (sb.indexOf(",") == 0) {
			sb.deleteCharAt(0);
		}
		return sb.toString();
	}
}
