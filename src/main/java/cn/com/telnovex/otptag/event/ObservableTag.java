/*
 * Collects the listeners of nested event tags into one map keyed by event name.
 */
package cn.com.telnovex.otptag.event;

import cn.com.telnovex.frame.ui.components.event.EventListener;
import cn.com.telnovex.frame.ui.components.event.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * 行事件观察者标签
 *
 */
public class ObservableTag extends TagSupport implements Observable {
	protected Map eventListeners = new HashMap();
	protected String eventArguments;

	/**
	 * 添加事件监听
	 */
	public void addEventListener(EventListener listener) {
		// Each listener adds two keys. For example, event "click" stores its script under "click"
		// and its arguments under "clickArguments". A second listener for the same event
		// overwrites both keys.
		eventListeners.put(listener.getEvent(), listener.getScript());
		eventListeners.put(listener.getEvent() + "Arguments",
				listener.getArguments());
	}

	/**
	 * 返回所有行事件监听
	 */
	public Map getEventListeners() {
		return eventListeners;
	}

	public void release() {
		// Empties the map so that a reused instance starts with no listeners.
		eventListeners.clear();
	}
}
