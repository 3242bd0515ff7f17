/*
 * Passes the key and replacement values straight to ActionMessage and adds nothing else.
 */
package cn.com.telnovex.leostudio.util;

import org.apache.struts.action.ActionMessage;

/**
 * 按属性归类的一条消息（键和替换值），即Struts的ActionMessage。
 */
public class KeyedMessage extends ActionMessage {

	public KeyedMessage(String key, Object[] values) {
		super(key, values);
	}
}
