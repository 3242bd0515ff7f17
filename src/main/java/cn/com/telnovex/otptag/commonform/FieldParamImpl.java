/*
 * Adapts one FieldConfig to the parameter interfaces of several form widgets, so a single object
 * can describe a text box, checkbox, date or date-time field, combo box or label field. Label,
 * name, default value, the required flag, the code type and a handful of keyed properties are read
 * from the config on every call. Many other getters return fixed null, false or a constant. The
 * remaining values live in plain fields that callers fill through setters after construction.
 */
package cn.com.telnovex.otptag.commonform;

import cn.com.telnovex.frame.service.ui.config.FieldConfig;
import cn.com.telnovex.frame.ui.components.calendar.DateTimeParams;
import cn.com.telnovex.frame.ui.components.event.EventListener;
import cn.com.telnovex.frame.ui.components.form.CheckboxParams;
import cn.com.telnovex.frame.ui.components.form.ComboxParams;
import cn.com.telnovex.frame.ui.components.form.DateFieldParams;
import cn.com.telnovex.frame.ui.components.form.LabelFieldParams;
import cn.com.telnovex.frame.ui.components.form.TextFieldParams;

import java.util.List;
import java.util.Map;

/**
 * Serves every widget kind at once, so a getter one widget never asks for is harmless; its fixed
 * return simply goes unused.
 */
public class FieldParamImpl implements TextFieldParams, CheckboxParams,
		DateFieldParams, DateTimeParams, ComboxParams, LabelFieldParams {

	/**
	 * Set only by the constructor and never replaced; every config-backed getter dereferences it,
	 * so a null config makes those getters throw NullPointerException.
	 */
	private FieldConfig fieldConfig;
	
	/** 属性 */
	private String property;
	
	/** 原始值 */
	private String rawValue;
	
	/** 初始化Dataset */
	private String initDataSet;
	
	/** 初始化服务ID */
	private String initServiceId;

	/**
	 * These public fields and the private ones below are independent of fieldConfig; they stay at
	 * their initial values, null for the strings, until a setter runs.
	 */
	public String vtype;
	
	public String vtypeText;
	
	public String matchType;
	
	/**
	 * Defaults hold until a setter changes them: no null option, no value field, fixed width, null
	 * list width, editable, auto-rendered.
	 */
	private boolean shownullOption = false;
	
	private boolean showValueField = false;
	
	private boolean resizable = false;
	
	private String listWidth = null;
	
	private boolean editable = true;
	
	private boolean autoRender = true;
	
	private String tooltip;
	
	private boolean autoHeight;
	
	private boolean autoWidth;
	
	private String perHeight;
	
	/** 原始属性 */
	private String rawProperty;
	
	private String anchor;
	
	public String getRawProperty() {
		return rawProperty;
	}
	
	public void setRawProperty(String rawProperty) {
		this.rawProperty = rawProperty;
	}
	
	public String getMatchType() {
		return this.matchType;
	}
	
	public void setMatchType(String matchType) {
		this.matchType = matchType;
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

	/**
	 * Stores the config as given; nothing is read from it here, so a bad config only shows up when
	 * a delegating getter is called.
	 */
	public FieldParamImpl(FieldConfig config) {
		this.fieldConfig = config;
	}

	@Override
	public String getBlankText() {
		return null;
	}

	@Override
	public String getEmptyText() {
		return fieldConfig.getPropertyValue("");
	}

	@Override
	public String getMaskRe() {
		return null;
	}

	@Override
	public int getMaxLength() {
		// An absent or empty property yields 0; any other text goes straight to Integer.parseInt,
		// so "20" gives 20 while "20.5" or " 20" throws NumberFormatException out of this getter.
		String maxLength = fieldConfig.getPropertyValue("maxtength");
		return maxLength == null || "".equals(maxLength) ? 0 : Integer
				.parseInt(maxLength);
	}

	@Override
	public String getMaxLengthText() {
		return null;
	}

	@Override
	public int getMinLength() {
		// Same parsing as getMaxLength but for the "minlength" key: null or "" gives 0, a number
		// such as "3" gives 3, other text throws NumberFormatException.
		String maxLength = fieldConfig.getPropertyValue("minlength");
		return maxLength == null || "".equals(maxLength) ? 0 : Integer
				.parseInt(maxLength);
	}

	@Override
	public String getMinLengthText() {
		return null;
	}

	@Override
	public String getRegex() {
		return null;
	}

	@Override
	public String getRegexText() {
		return null;
	}

	@Override
	public String getValidator() {
		return null;
	}

	@Override
	public boolean isAllowBlank() {
		// Inverts the config flag: a required field reports false here, an optional one true.
		return !fieldConfig.isRequired();
	}

	@Override
	public boolean isSelectOnFocus() {
		return false;
	}

	@Override
	public String getFieldClass() {
		return null;
	}

	@Override
	public String getFieldLabel() {
		return fieldConfig.getLabel();
	}

	@Override
	public String getFocusClass() {
		return null;
	}

	@Override
	public String getInputType() {
		return null;
	}

	@Override
	public String getInvalidClass() {
		return null;
	}

	@Override
	public String getInvalidText() {
		return null;
	}

	@Override
	public String getLabelSeparator() {
		return null;
	}

	@Override
	public String getMsgTarget() {
		// A constant for every field, not taken from the config.
		return "side";
	}

	@Override
	public String getName() {
		return fieldConfig.getName();
	}

	@Override
	public String getValue() {
		// The widget's initial value is the config's default value; rawValue below is a separate
		// settable field.
		return fieldConfig.getDefaultValue();
	}

	@Override
	public boolean isHideLabel() {
		return false;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public String getHeight() {
		return null;
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public String getParentStyleClass() {
		return null;
	}

	@Override
	public String getRenderTo() {
		return null;
	}

	@Override
	public String getStyleClass() {
		return null;
	}

	@Override
	public String getWidth() {
		return null;
	}

	@Override
	public boolean isDisabled() {
		return false;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	/**
	 * The listener is not stored, and getEventListeners returns null, so listeners added here are
	 * lost.
	 */
	@Override
	public void addEventListener(EventListener eventListener) {

	}

	@Override
	public Map getEventListeners() {
		return null;
	}

	@Override
	public String getBoxLabel() {
		return null;
	}

	@Override
	public boolean isChecked() {
		return false;
	}

	/**
	 * Dataset and mapping names passed in are dropped; getDatasets and getDsMappings return null
	 * regardless.
	 */
	@Override
	public void addDatasets(String dsName) {

	}

	@Override
	public void addDsMappings(String dsMappName) {

	}

	@Override
	public String getCodetype() {
		// Same source as getCodeType below, so both spellings of the getter always agree.
		return fieldConfig.getCodeType();
	}

	@Override
	public String getDataset() {
		return null;
	}

	@Override
	public List getDatasets() {
		return null;
	}

	@Override
	public String getDisplayField() {
		return null;
	}

	@Override
	public List getDsMappings() {
		return null;
	}

	@Override
	public String getLoadingText() {
		return null;
	}

	@Override
	public String getMinChars() {
		// Returned as raw text, unlike the length getters, so no parsing or default of 0 applies
		// here.
		return fieldConfig.getPropertyValue("minchars");
	}

	@Override
	public List getOptions() {
		return null;
	}

	@Override
	public String getPreNode() {
		return null;
	}

	@Override
	public String getRequestDataSet() {
		return fieldConfig.getPropertyValue("requestDataSet");
	}

	@Override
	public String getResponseDataSet() {
		return fieldConfig.getPropertyValue("responseDataSet");
	}

	@Override
	public String getSelectId() {
		return null;
	}

	@Override
	public String getSendAtt() {
		return null;
	}

	@Override
	public String getSendMode() {
		return null;
	}

	@Override
	public String getServiceId() {
		return fieldConfig.getPropertyValue("serviceId");
	}

	@Override
	public String getStartZoom() {
		return null;
	}

	@Override
	public String getType() {
		// The combo type comes from the "comboxtype" property key, not from a field of this class.
		return fieldConfig.getPropertyValue("comboxtype");
	}

	@Override
	public String getValueField() {
		return null;
	}

	@Override
	public String getZoomWight() {
		return null;
	}

	@Override
	public boolean isCheckAllChild() {
		return false;
	}

	@Override
	public boolean isCheckAllParent() {
		return false;
	}

	@Override
	public boolean isFlorderSelect() {
		return false;
	}

	@Override
	public boolean isOnceLoad() {
		return false;
	}

	@Override
	public String getTriggerClass() {
		return null;
	}

	@Override
	public boolean isHideTrigger() {
		return false;
	}

	@Override
	public String getAltFormats() {
		return null;
	}

	@Override
	public String getDisabledDates() {
		return null;
	}

	@Override
	public String getDisabledDatesText() {
		return null;
	}

	@Override
	public String getDisabledDays() {
		return null;
	}

	@Override
	public String getDisabledDaysText() {
		return null;
	}

	@Override
	public String getFormat() {
		return null;
	}

	@Override
	public String getMaxText() {
		return null;
	}

	@Override
	public String getMaxValue() {
		return null;
	}

	@Override
	public String getMinText() {
		return null;
	}

	@Override
	public String getMinValue() {
		return null;
	}

	@Override
	public String getSize() {
		return null;
	}

	@Override
	public String getCodeNodeIcon() {
		return null;
	}

	@Override
	public String getCodeType() {
		return fieldConfig.getCodeType();
	}

	@Override
	public String getRenderer() {
		return null;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	@Override
	public String getRequestDataSetField() {
		return fieldConfig.getPropertyValue("requestDataSetField");
	}

	@Override
	public boolean isTriggerClickLoad() {
		// Boolean.valueOf gives true only for "true" in any letter case; a missing property (null)
		// or any other text gives false.
		return Boolean.valueOf(fieldConfig.getPropertyValue("triggerClickLoad"));
	}

	@Override
	public String getOverStyleClass() {
		return null;
	}

	public String getPerHeight() {
		return perHeight;
	}

	public void setPerHeight(String perHeight) {
		this.perHeight = perHeight;
	}

	@Override
	public String getFilterFields() {
		return null;
	}

	@Override
	public boolean isMark() {
		return false;
	}

	@Override
	public boolean isLazyLoad() {
		return false;
	}


	/**
	 * Unlike the config-backed getters, property, rawValue, initDataSet and initServiceId are
	 * returned exactly as last set and are null until a setter runs.
	 */
	@Override
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	@Override
	public String getRawValue() {
		return rawValue;
	}

	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}

	@Override
	public String getInitDataSet() {
		return this.initDataSet;
	}

	public void setInitDataSet(String initDataSet) {
		this.initDataSet = initDataSet;
	}

	@Override
	public String getInitServiceId() {
		return this.initServiceId;
	}

	public void setInitServiceId(String initServiceId) {
		this.initServiceId = initServiceId;
	}
	
	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	@Override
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
	
	/**
	 * These combo and list options are not part of the config; the caller must set them explicitly
	 * or the field defaults apply.
	 */
	public boolean isShownullOption() {
		return shownullOption;
	}

	public void setShownullOption(boolean shownullOption) {
		this.shownullOption = shownullOption;
	}
	
	public boolean isShowValueField() {
		return showValueField;
	}

	public void setShowValueField(boolean showValueField) {
		this.showValueField = showValueField;
	}

	public String getListWidth() {
		return listWidth;
	}

	public void setListWidth(String listWidth) {
		this.listWidth = listWidth;
	}
	
	public boolean isResizable() {
		return resizable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}
	
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	public boolean isAutoRender() {
		return autoRender;
	}

	public void setAutoRender(boolean autoRender) {
		this.autoRender = autoRender;
	}
}
