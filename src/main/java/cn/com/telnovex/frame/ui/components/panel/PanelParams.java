/*
 * Panel settings read by Panel.getProperties. Most false booleans are left out of the output,
 * while autoScroll is always written and animCollapse only when false.
 */
package cn.com.telnovex.frame.ui.components.panel;

import cn.com.telnovex.frame.ui.components.ComponentParams;
import cn.com.telnovex.frame.ui.components.ContainerParams;

public interface PanelParams extends ComponentParams,ContainerParams{
	boolean isCollapsible();

	String getTitle();

	boolean isAutoScroll();

	String getStyle();

	boolean isFrame();

	boolean isCollapsed();

	String getIconClass();

	boolean isClosable();

	boolean isTitleCollapse();
	String getHeaderCls();

	String getFooterCls();
	boolean isExpandUp();

	String getUpTop();
	boolean isAnimCollapse();
}
