/*
 * Builds the script for a panel that carries a menu, forcing fit layout and a default attribute on
 * top of the Panel properties.
 */
package cn.com.telnovex.frame.ui.components.menupanel;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.menu.MenuTool;
import cn.com.telnovex.frame.ui.components.panel.Panel;

public class MenuPanel extends Panel {
	@Override
	public String getConfig(Parameters Parameters) {
		StringBuilder config = new StringBuilder();
		config.append(" new Ext.ux.MenuPanel(").append("{").append(
				getProperties(Parameters)).append("}").append(")");
		return config.toString();
	}

	protected String getProperties(Parameters Parameters) {
		MenuPanelParams params = (MenuPanelParams) Parameters;
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(params));
		
		props.append(",layout:'fit'");
		props.append(", attribute:'default'");
		// The menu key is added only when a menu is set, so MenuTool never writes a null menu
		// here.
		if(params.getMenu()!=null){
			MenuTool tool = new MenuTool();
			props.append(tool.write(Parameters));
		}
		return props.toString();
	}

}
