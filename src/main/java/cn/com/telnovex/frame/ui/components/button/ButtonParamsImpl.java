package cn.com.telnovex.frame.ui.components.button;

import cn.com.telnovex.frame.ui.components.event.ObservableImpl;

/**
 * Parameter bean for Button; setters only store values, and Button reads them through the
 * getters.
 */
public class ButtonParamsImpl extends ObservableImpl implements ButtonParams {

	private String id;
	private String width;
	private String height;
	private boolean hidden;
	private boolean disabled;
	private String renderTo;
	private String parentStyleClass;
	private String styleClass;
	private String overStyleClass;
	private boolean autoHeight;
	private boolean autoWidth;
	private String perHeight;
	private String anchor;
	private boolean autoRender = true;
	private String iconClass;
	private String text;
	private String tooltip;
	private String tooltipType;
	private String type;
	private boolean asItem;
	private String icon;
	private String menu;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getRenderTo() {
		return renderTo;
	}

	public void setRenderTo(String renderTo) {
		this.renderTo = renderTo;
	}

	public String getParentStyleClass() {
		return parentStyleClass;
	}

	public void setParentStyleClass(String parentStyleClass) {
		this.parentStyleClass = parentStyleClass;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public String getOverStyleClass() {
		return overStyleClass;
	}

	public void setOverStyleClass(String overStyleClass) {
		this.overStyleClass = overStyleClass;
	}

	public boolean isAutoHeight() {
		return autoHeight;
	}

	public void setAutoHeight(boolean autoHeight) {
		this.autoHeight = autoHeight;
	}

	public boolean isAutoWidth() {
		return autoWidth;
	}

	public void setAutoWidth(boolean autoWidth) {
		this.autoWidth = autoWidth;
	}

	public String getPerHeight() {
		return perHeight;
	}

	public void setPerHeight(String perHeight) {
		this.perHeight = perHeight;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public boolean isAutoRender() {
		return autoRender;
	}

	public void setAutoRender(boolean autoRender) {
		this.autoRender = autoRender;
	}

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
