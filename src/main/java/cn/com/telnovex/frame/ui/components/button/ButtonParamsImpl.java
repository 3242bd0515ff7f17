/*
 * Adds the button's own settings, such as text, icons, tooltip and menu, to the shared component
 * settings. Like its parent, it only stores and returns what it is given.
 */
package cn.com.telnovex.frame.ui.components.button;

import cn.com.telnovex.frame.ui.components.ComponentParamsImpl;

/**
 * Parameter bean for Button; setters only store values, and Button reads them through the
 * getters.
 */
public class ButtonParamsImpl extends ComponentParamsImpl implements ButtonParams {

	/**
	 * Every field here starts null (asItem starts false), so readers must allow for settings that
	 * were never made.
	 */
	private String iconClass;
	private String text;
	private String tooltip;
	private String tooltipType;
	private String type;
	private boolean asItem;
	private String icon;
	/**
	 * The menu is kept as plain text, not as a reference to a menu object.
	 */
	private String menu;

	public String getIconClass() {
		return iconClass;
	}

	public void setIconClass(String iconClass) {
		this.iconClass = iconClass;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getTooltipType() {
		return tooltipType;
	}

	public void setTooltipType(String tooltipType) {
		this.tooltipType = tooltipType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isAsItem() {
		return asItem;
	}

	public void setAsItem(boolean asItem) {
		this.asItem = asItem;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

}
