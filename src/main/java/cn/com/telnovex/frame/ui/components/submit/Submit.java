/*
 * Builds client-side markup for a submit button: an onclick script combined with the existing
 * handler through JSEventUtil.getAppendEvent, and a placeholder div.
 */
package cn.com.telnovex.frame.ui.components.submit;

import cn.com.telnovex.frame.ui.util.JSEventUtil;

/**
 * 
 * 生成提交按钮的客户端事件脚本。
 * 
 */
public class Submit {

	public String getOnclickEvent(String org, SubmitParams submitPara) {

		String newStr = "addDiv(); showSubmitStatus()";
		return JSEventUtil.getAppendEvent(org, newStr);
	}

	public String getHiddenDiv() {
		// Fixed placeholder markup with a constant id; every call returns the same string.
		return "<div id=\"appendSubmitDiv\"></div>";

	}

}
