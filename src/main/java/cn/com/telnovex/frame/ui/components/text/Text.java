/*
 * Builds focus and blur handler scripts and a style string for a text box from its TextParams,
 * each combined with the caller's existing value through JSEventUtil.getAppendEvent. The focus and
 * blur scripts mirror each other: highlighting pairs textboxfocus with textboxblur, and help info
 * pairs AltShow with AltHidden.
 */
package cn.com.telnovex.frame.ui.components.text;

import cn.com.telnovex.frame.ui.util.JSEventUtil;

/**
 * 
 * 生成文本框的客户端事件脚本与样式。
 * 
 */
public class Text {

	public String getOnfocusEvent(String org, TextParams textBoxParams) {
		StringBuffer onfocusBuffer = new StringBuffer();
		boolean isHighLine = textBoxParams.isHighline();
		boolean isHelpInfo = textBoxParams.isHelpInfo();
		String alertMessage = textBoxParams.getAlertMessage();
		if (isHighLine) {
			onfocusBuffer.append("textboxfocus(this);");
		}
		if (isHelpInfo) {
			// The message is inserted as is inside single quotes; e.g. "Enter a date" yields
			// AltShow(this,'Enter a date');
			onfocusBuffer.append("AltShow(this,'" + alertMessage + "');");
		}
		return JSEventUtil.getAppendEvent(org, onfocusBuffer.toString());
	}

	public String getOnblurEvent(String org, TextParams textBoxParams) {
		StringBuffer onblur = new StringBuffer();
		boolean isHighLine = textBoxParams.isHighline();
		boolean isHelpInfo = textBoxParams.isHelpInfo();
		if (isHighLine) {
			onblur.append("textboxblur(this);");
		}
		if (isHelpInfo) {
			onblur.append("AltHidden(this);");
		}
		return JSEventUtil.getAppendEvent(org,onblur.toString());
	}

	public String getStyle(String org) {
		return JSEventUtil.getAppendEvent(org,
				"ime-mode: disabled");
	}

}
