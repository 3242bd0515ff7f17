/*
 * Settings read by BaseComponent to build a component config: null strings are omitted, booleans
 * are emitted only when true, and sizes containing a percent sign are quoted; Observable supplies
 * the event listeners.
 */
package cn.com.telnovex.frame.ui.components;

import cn.com.telnovex.frame.ui.components.event.Observable;

public interface ComponentParams extends Parameters,Observable {

	public String getId() ;

	

	public String getWidth() ;

	

	public String getHeight() ;

	

	public boolean isHidden() ;

	

	public boolean isDisabled() ;

	

	public String getRenderTo() ;

	

	public String getParentStyleClass() ;

	

	public String getStyleClass() ;

	

	public String getOverStyleClass() ;

	

	public boolean isAutoHeight() ;

	

	public boolean isAutoWidth() ;

	

	public String getPerHeight() ;

	

	public String getAnchor() ;

	/**
	 * 是否自动渲染
	 */
	public boolean isAutoRender() ;

}
