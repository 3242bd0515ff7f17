/*
 * Renders one menu item either as a quoted HTML string or as an object literal. getConfig picks
 * the form, and getProperties builds the object body from text, icon, check and group settings,
 * handing any submenu to MenuTool.
 */
package cn.com.telnovex.frame.ui.components.menu.item;

import cn.com.telnovex.frame.ui.components.BaseComponent;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.menu.MenuTool;

public class MenuItem extends BaseComponent {
	public String getConfig(Parameters Parameters) {
		MenuItemParams params = ((MenuItemParams) Parameters);
		// Non-null HTML wins, and every other setting is ignored.
		if (params.getHtml() != null) {
			return "'" + params.getHtml() + "'";
		} else {
			return "{" + getProperties(Parameters) +
					"}";
		}
	}

	protected String getProperties(Parameters Parameters) {
		MenuItemParams params = (MenuItemParams) Parameters;
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(Parameters));

		if (params.getText() != null) {
			props.append(",text : '").append(params.getText()).append("'");
		}else{
			props.append(",text : ''");
		}

		if (params.getIcon() != null) {
			props.append(",icon:'").append(params.getIcon()).append("'");
		}
		if (params.getIconClass() != null) {
			props.append(",iconCls : '").append(params.getIconClass()).append(
					"'");
		}
		if (params.getChecked() != null) {
			props.append(",checked:").append(params.getChecked()).append("");
		}

		if (params.getGroup() != null) {
			props.append(",group:'").append(params.getGroup()).append("'");
		}
		if (params.getMenu() != null) {
			MenuTool tool = new MenuTool();
			props.append(tool.write(Parameters));
		}
		// Each entry starts with a comma, so if the base part was empty, e.g. ",text : ''", the
		// leading comma is removed.
		if(props.indexOf(",")==0){
			props.deleteCharAt(0);
		}
		return props.toString();
	}

}
