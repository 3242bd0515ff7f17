package cn.com.telnovex.frame.ui.components.event;

import java.util.Map;

/**
 * 为使组件支持事件监听特性提供的接口
 */
public interface Observable {

	// 添加监听
	void addEventListener(EventListener el);

	// 获取监听器列表
	Map getEventListeners();
}
