/*
 * Turns event registrations into JavaScript. The map form expects ObservableImpl's layout, where
 * an event name maps to its script and the name plus "Arguments" maps to its parameter list, and
 * emits an object literal of functions. The Writer form emits only load events, wrapped in
 * Ext.onReady.
 */
package cn.com.telnovex.frame.ui.components.event;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * 事件输出
 * 
 * @see EventListener
 */
public class EventWriter {
	/**
	 * 辅助写到字符串
	 * 
	 * @param sb
	 * @param events
	 */
	public void write(StringBuffer sb, Map events) {
		sb.append("{");
		boolean hasSomething = false;
		for (Iterator iter = events.keySet().iterator(); iter.hasNext();) {
			String eventName = (String) iter.next();
			// 不处理特殊处理的事件，即名称含Arguments的事件参数
			if (eventName.indexOf("Arguments") < 0) {
				String eventArgumentsName = eventName + "Arguments";
				sb.append(eventName);
				sb.append(":");
				// For example, click mapped to "alert(a)" and clickArguments to "a" yield
				// click:function(a){alert(a)}.
				if (events.get(eventArgumentsName) != null) {
					sb.append("function(").append(events.get(eventArgumentsName)).append("){");
				} else {
					sb.append("function(){");
				}
				sb.append(events.get(eventName));
				sb.append("},");
				hasSomething = true;
			}
		}
		// Removes the trailing comma; an empty map gives "{}".
		if (hasSomething) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("}");
	}

	/**
	 * 写入指定流
	 * 
	 * @param out
	 * @throws IOException
	 */
	public void write(Writer out, EventListener el) throws IOException {

		// 只处理load事件，其他事件统一由ext处理
		if("load".equalsIgnoreCase(el.getEvent())){
			// The match ignores case, so "LOAD" also qualifies; any other event writes nothing.
			out.write("<script>");
			out.write("Ext.onReady(function(){");
			out.write(el.getScript());
			out.write("});</script>");
		}
	}
}
