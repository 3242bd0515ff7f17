package cn.com.telnovex.frame.webcomponent.base;

import cn.com.telnovex.frame.webcomponent.engine.ComponentState;

/**
 * Every component has an id and renders itself as JavaScript through create.
 */
public interface Component {
	 String getId();
	 String getJsId();
	 /**
	  * @description: 创建一个符合自己的javascript语句
	  * @param state 组件的状态
	  * @return String
	  */
	 String create(ComponentState state);
	 void setId(String id);
	 
}
