package cn.com.telnovex.frame.ui.components.event;

/**
 * Most UI component delegation
 * 
 * @see Observable
 */
public interface EventListener {

	// 获取事件
	String getEvent();

	// 获取脚本
	String getScript();

	// 获取事件参数
	String getArguments();

	// 设置事件
	void setEvent(String event);

	// 设置脚本
	void setScript(String script);

	// 设置事件参数
	void setArguments(String arguments);
}
