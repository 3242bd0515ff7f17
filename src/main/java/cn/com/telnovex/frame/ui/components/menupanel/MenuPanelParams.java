/*
 * Panel parameters that also carry a menu, as read by MenuPanel.
 */
package cn.com.telnovex.frame.ui.components.menupanel;

import cn.com.telnovex.frame.ui.components.menu.MenuContainer;
import cn.com.telnovex.frame.ui.components.panel.PanelParams;

public interface MenuPanelParams extends MenuContainer,PanelParams {
	

}
