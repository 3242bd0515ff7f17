/*
 * Keeps event registrations in a HashMap that getEventListeners returns directly and EventWriter's
 * map form reads.
 */
package cn.com.telnovex.frame.ui.components.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他可扩展Observable功能的基类需要扩展此类
 * 
 * @see Observable
 */
public class ObservableImpl implements Observable {

	// 保持监听列表
	protected Map eventListeners = new HashMap();

	// 子类可使用的辅助参数
	protected String eventArguments;

	public void addEventListener(EventListener el) {
		// Registering an event again overwrites both entries; null arguments give function(){...}
		// when written.
		eventListeners.put(el.getEvent(), el.getScript());
		eventListeners.put(el.getEvent() + "Arguments", el.getArguments());
	}

	public Map getEventListeners() {
		return eventListeners;
	}

	public void release() {
		eventListeners.clear();
	}
}
