/*
 * Stores the settings shared by component parameter beans. Each setter overwrites one field and
 * each getter returns it, with no validation, conversion or defaults except autoRender. The class
 * extends ObservableImpl, but none of these setters calls into it, so a change made through them
 * is not announced by this class. Subclasses such as ButtonParamsImpl, FieldParamsImpl and the
 * panel beans add their own fields on top of these.
 */
package cn.com.telnovex.frame.ui.components;

import cn.com.telnovex.frame.ui.components.event.ObservableImpl;

/**
 * The members of ComponentParams that every component's parameter bean shares; setters only store
 * values, and the components read them through the getters.
 */
public class ComponentParamsImpl extends ObservableImpl implements ComponentParams {

	private String id;
	/**
	 * Sizes are kept as text, so values such as "100" or "50%" pass through unchanged; nothing
	 * here parses them.
	 */
	private String width;
	private String height;
	private boolean hidden;
	private boolean disabled;
	/**
	 * Null until set; this class never fills in a target of its own.
	 */
	private String renderTo;
	private String parentStyleClass;
	private String styleClass;
	private String overStyleClass;
	/**
	 * autoHeight and autoWidth start false, like hidden and disabled.
	 */
	private boolean autoHeight;
	private boolean autoWidth;
	private String perHeight;
	private String anchor;
	/**
	 * The one field with a non-default start: a new bean reports autoRender true until
	 * setAutoRender(false) is called.
	 */
	private boolean autoRender = true;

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
}
