/*
 * Holds text-field parameters as a simple bean: naming, styling, sizing, value and vtype settings
 * are stored in fields with setters, while the validation, label and layout getters return a fixed
 * null, false or 0. Passed to TextField, such an object yields no validation texts or lengths,
 * vtype only when set, and allowBlank:false because isAllowBlank returns false. Event listeners
 * are not kept: addEventListener discards its argument and getEventListeners returns null.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.event.EventListener;

import java.util.Map;

public class TextFieldParamImpl implements TextFieldParams {

	private String name;
	
	private String anchor;
	
	private String overStyleClass;
	
	private String parentStyleClass; //父类样式  

	private String perHeight;
	
	private String property;
	
	private String rawProperty; //原属性名

	private String rawValue;
	
	private String styleClass; //样式  

	private String value;
	
	private boolean autoHeight;

	private boolean autoWidth;
	
	/**
	 * vtype and vtypeText are public, so they can be set directly as well as through their
	 * setters.
	 */
	public String vtype;
	
	public String vtypeText;

	/**
	 * Starts as true, so a new instance reports auto rendering until setAutoRender(false) is
	 * called.
	 */
	private boolean autoRender = true;
	
	private String tooltip;

	public String getRawProperty() {
		return rawProperty;
	}

	public void setRawProperty(String rawProperty) {
		this.rawProperty = rawProperty;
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * From here on several getters return fixed answers; TextField skips a key whose getter gives
	 * null or 0, so these produce no options.
	 */
	public String getBlankText() {
		return null;
	}

	public String getEmptyText() {
		return null;
	}

	public String getMaskRe() {
		return null;
	}

	public int getMaxLength() {
		return 0;
	}

	public String getMaxLengthText() {
		return null;
	}

	public int getMinLength() {
		return 0;
	}

	public String getMinLengthText() {
		return null;
	}

	public String getRegex() {
		return null;
	}

	public String getRegexText() {
		return null;
	}

	public String getValidator() {
		return null;
	}

	/**
	 * Always false, so TextField writes allowBlank:false for every instance of this class.
	 */
	public boolean isAllowBlank() {
		return false;
	}

	public boolean isSelectOnFocus() {
		return false;
	}

	public String getFieldClass() {
		return null;
	}

	public String getFieldLabel() {
		return null;
	}

	public String getFocusClass() {
		return null;
	}

	public String getInputType() {
		return null;
	}

	public String getInvalidClass() {
		return null;
	}

	public String getInvalidText() {
		return null;
	}

	public String getLabelSeparator() {
		return null;
	}

	public String getMsgTarget() {
		return null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isHideLabel() {
		return false;
	}

	public boolean isReadOnly() {
		return false;
	}

	public String getHeight() {
		return null;
	}

	public String getId() {
		return null;
	}

	public String getRenderTo() {
		return null;
	}

	public String getWidth() {
		return null;
	}

	public boolean isDisabled() {
		return false;
	}

	public boolean isHidden() {
		return false;
	}

	/**
	 * No component is linked, and release has nothing to free.
	 */
	public Component getComponent() {
		return null;
	}

	public void release() {
	}

	public void addEventListener(EventListener listener) {
	}

	/**
	 * Callers must handle null here, since no listener map is ever built.
	 */
	public Map getEventListeners() {
		return null;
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

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getOverStyleClass() {
		return overStyleClass;
	}

	public void setOverStyleClass(String overStyleClass) {
		this.overStyleClass = overStyleClass;
	}

	public String getPerHeight() {
		return perHeight;
	}

	public void setPerHeight(String perHeight) {
		this.perHeight = perHeight;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getRawValue() {
		return rawValue;
	}

	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}

	public String getVtype() {
		return this.vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public String getVtypeText() {
		return vtypeText;
	}

	public void setVtypeText(String vtypeText) {
		this.vtypeText = vtypeText;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public boolean isAutoRender() {
		return autoRender;
	}

	public void setAutoRender(boolean autoRender) {
		this.autoRender = autoRender;
	}
	
}
