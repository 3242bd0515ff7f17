package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.Combox;
import cn.com.telnovex.frame.ui.components.form.ComboxParams;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * Combo box tag. Many attributes start with non-null defaults, and release must restore exactly
 * those values so a reused handler behaves like a new one.
 */
public class ComboxTag extends TriggerFieldTag implements ComboxParams {
	/**
	 * The default is "local", restored in release.
	 */
	private String type = "local";
	private String dataset;
	/**
	 * Defaults to true, unlike most flags here.
	 */
	private boolean florderSelect = true;
	private String minChars;
	private String valueField;
	private String displayField;
	private String loadingText;
	private boolean checkAllChild = false;
	private boolean checkAllParent = false;
	/**
	 * datasets, dsMappings and options are filled by their add methods in call order and emptied
	 * in release. They are cleared rather than replaced, so a list obtained earlier from a getter
	 * also becomes empty.
	 */
	private List datasets = new ArrayList();
	private List dsMappings = new ArrayList();
	/**
	 * selectId, serviceId and codeNodeIcon default to the empty string, not null. Code reading
	 * them should test for empty as well as null.
	 */
	private String selectId = "";
	private String serviceId = "";
	private String codetype;
	private String requestDataSet;
	private String responseDataSet;
	private String requestDataSetField;
	/**
	 * Numeric settings are kept as strings, e.g. "30" and "4", and are passed on without parsing.
	 */
	private String zoomWight = "30";
	private String startZoom = "4";
	private List options = new ArrayList();
	private boolean onceLoad = false;
	private String sendMode = "attribute";
	private String sendAtt = "id";
	private String preNode = "preNode";
	private String codeNodeIcon = "";
	/**
	 * The accessors are isTriggerClickLoad and setTriggerClickLoad, so the bean property, and the
	 * tag attribute, is triggerClickLoad without the field's "is" prefix.
	 */
	private boolean isTriggerClickLoad;
	private String filterFields;
	private boolean mark;
	/**
	 * lazyLoad and editable both default to true, and release resets both to true.
	 */
	private boolean lazyLoad = true;
	private String initDataSet = null;
	private String initServiceId = null;
	private String matchType = null;
	private boolean shownullOption = false;
	private boolean showValueField = false;
	private boolean resizable = false;
	private String listWidth = null;
	
	private boolean editable = true;


    public String getMatchType() {
		return matchType;
	}

	public void setMatchType(String matchType) {
		this.matchType =  matchType;
	}

	public String getInitDataSet() {
		return initDataSet;
	}

	public void setInitDataSet(String initDataSet) {
		this.initDataSet = initDataSet;
	}

	public String getInitServiceId() {
		return initServiceId;
	}

	public void setInitServiceId(String initServiceId) {
		this.initServiceId = initServiceId;
	}

	/**
	 * @return the mark
	 */
	public boolean isMark() {
		return mark;
	}

	/**
	 * @param mark
	 *            the mark to set
	 */
	public void setMark(boolean mark) {
		this.mark = mark;
	}

	/**
	 * @return the filterFields
	 */
	public String getFilterFields() {
		return filterFields;
	}

	/**
	 * @param filterFields
	 *            the filterFields to set
	 */
	public void setFilterFields(String filterFields) {
		this.filterFields = filterFields;
	}

	/**
	 * @return the codeNodeIcon
	 */
	public String getCodeNodeIcon() {
		return codeNodeIcon;
	}

	/**
	 * @param codeNodeIcon
	 *            the codeNodeIcon to set
	 */
	public void setCodeNodeIcon(String codeNodeIcon) {
		this.codeNodeIcon = codeNodeIcon;
	}

	/**
	 * @return the preNode
	 */
	public String getPreNode() {
		return preNode;
	}

	/**
	 * @param preNode
	 *            the preNode to set
	 */
	public void setPreNode(String preNode) {
		this.preNode = preNode;
	}
	public boolean isOnceLoad() {
		return onceLoad;
	}
	public String getSendAtt() {
		return sendAtt;
	}
	public String getSendMode() {
		return sendMode;
	}
	public void setOnceLoad(boolean onceLoad) {
		this.onceLoad = onceLoad;
	}
	public void setSendAtt(String sendAtt) {
		this.sendAtt = sendAtt;
	}
	public void setSendMode(String sendMode) {
		this.sendMode = sendMode;
	}

	public String getStartZoom() {
		return startZoom;
	}

	public void setStartZoom(String startZoom) {
		this.startZoom = startZoom;
	}

	public String getZoomWight() {
		return zoomWight;
	}

	public void setZoomWight(String zoomWight) {
		this.zoomWight = zoomWight;
	}

	/**
	 * @return the requestDataSet
	 */
	public String getRequestDataSet() {
		return requestDataSet;
	}

	/**
	 * @return the responseDataSet
	 */
	public String getResponseDataSet() {
		return responseDataSet;
	}

	/**
	 * @param requestDataSet
	 *            the requestDataSet to set
	 */
	public void setRequestDataSet(String requestDataSet) {
		this.requestDataSet = requestDataSet;
	}

	/**
	 * @param responseDataSet
	 *            the responseDataSet to set
	 */
	public void setResponseDataSet(String responseDataSet) {
		this.responseDataSet = responseDataSet;
	}

	/**
	 * @return the options
	 */
	public List getOptions() {
		return options;
	}

	/**
	 * Appends the option, and repeated values are kept.
	 */
	public void addOptions(String option) {
		options.add(option);
	}

	/**
	 * @return the codetype
	 */
	public String getCodetype() {
		return codetype;
	}

	/**
	 * @param codetype
	 *            the codetype to set
	 */
	public void setCodetype(String codetype) {
		this.codetype = codetype;
	}

	/**
	 * @return the datasets
	 */
	public List getDatasets() {
		return datasets;
	}

	/**
	 * @return the dsMappings
	 */
	public List getDsMappings() {
		return dsMappings;
	}

	/**
	 * @return the dataset
	 */
	public String getDataset() {
		return dataset;
	}

	/**
	 * @param dataset
	 *            the dataset to set
	 */
	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	/**
	 * @return the checkChild
	 */
	public boolean isCheckAllChild() {
		return checkAllChild;
	}

	/**
	 * @param checkChild
	 *            the checkChild to set
	 */
	public void setCheckAllChild(boolean checkChild) {
		this.checkAllChild = checkChild;
	}

	/**
	 * @param dataset
	 *            the one dataset to set
	 */
	public void addDatasets(String dataset) {
		// Each name is stored wrapped in single quotes, e.g. ds1 is stored as 'ds1'. getDatasets
		// therefore returns the quoted forms.
		this.datasets.add("'" + dataset + "'");
	}

	/**
	 * @param dsMappings
	 *            the dsMapping to add
	 */
	public void addDsMappings(String dsMappings) {
		// Stored as given, without the quoting applied to datasets.
		this.dsMappings.add(dsMappings);
	}

	/**
	 * @return the displayField
	 */
	public String getDisplayField() {
		return displayField;
	}

	/**
	 * @return the loadingText
	 */
	public String getLoadingText() {
		return loadingText;
	}

	/**
	 * @return the minChars
	 */
	public String getMinChars() {
		return minChars;
	}

	/**
	 * @return the valueField
	 */
	public String getValueField() {
		return valueField;
	}

	/**
	 * @param displayField
	 *            the displayField to set
	 */
	public void setDisplayField(String displayField) {
		this.displayField = displayField;
	}

	/**
	 * @param loadingText
	 *            the loadingText to set
	 */
	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}

	/**
	 * @param minChars
	 *            the minChars to set
	 */
	public void setMinChars(String minChars) {
		this.minChars = minChars;
	}

	/**
	 * @param valueField
	 *            the valueField to set
	 */
	public void setValueField(String valueField) {
		this.valueField = valueField;
	}

	/**
	 * @return the florderSelect
	 */
	public boolean isFlorderSelect() {
		return florderSelect;
	}

	/**
	 * @param florderSelect
	 *            the florderSelect to set
	 */
	public void setFlorderSelect(boolean florderSelect) {
		this.florderSelect = florderSelect;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * @param serviceId
	 *            the serviceId to set
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Creates a new Combox before calling the inherited supportStruts, then includes the body
	 * unbuffered.
	 */
	public int doStartTag() throws JspException {
		component = new Combox();
		supportStruts();
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * @return the selectId
	 */
	public String getSelectId() {
		return selectId;
	}

	/**
	 * @param selectId
	 *            the selectId to set
	 */
	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	/**
	 * @return the requestDataSetField
	 */
	public String getRequestDataSetField() {
		return requestDataSetField;
	}

	/**
	 * @param requestDataSetField
	 *            the requestDataSetField to set
	 */
	public void setRequestDataSetField(String requestDataSetField) {
		this.requestDataSetField = requestDataSetField;
	}

	public boolean isTriggerClickLoad() {
		return isTriggerClickLoad;
	}

	public void setTriggerClickLoad(boolean isTriggerClickLoad) {
		this.isTriggerClickLoad = isTriggerClickLoad;
	}

	public boolean isLazyLoad() {
		return lazyLoad;
	}

	public void setLazyLoad(boolean lazyLoad) {
		this.lazyLoad = lazyLoad;
	}

	/**
	 * Restores every attribute to its declared default, e.g. type to "local", zoomWight to "30",
	 * sendMode to "attribute", and the three empty-string fields back to empty. A new attribute
	 * needs a matching line here.
	 */
	public void release() {
		type = "local";
		dataset = null;
		florderSelect = true;
		minChars = null;
		valueField = null;
		displayField = null;
		loadingText = null;
		checkAllChild = false;
		checkAllParent = false;
		datasets.clear();
		dsMappings.clear();
		selectId = "";
		serviceId = "";
		codetype = null;
		requestDataSet = null;
		responseDataSet = null;
		requestDataSetField = null;
		zoomWight = "30";
		startZoom = "4";
		options.clear();
		onceLoad = false;
		sendMode = "attribute";
		sendAtt = "id";
		preNode = "preNode";
		codeNodeIcon = "";
		isTriggerClickLoad = false;
		filterFields = null;
		mark = false;
		lazyLoad = true;
		initDataSet = null;
		initServiceId = null;
		matchType = null;
		showValueField = false;
		shownullOption = false;
		resizable = false;
		listWidth = null;
		editable = true;
		super.release();
	}

	public boolean isCheckAllParent() {
		return checkAllParent;
	}

	public void setCheckAllParent(boolean checkAllParent) {
		this.checkAllParent = checkAllParent;
	}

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

	/**
	 * 设置是否可以手动改变下拉列表的大小;定义resizable,默认为false
	 */
	@Override
	public boolean isResizable() {
		return resizable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	/**
	 * 下拉列表的宽度 ;定义listWidth,数字 单位为像素
	 */
	@Override
	public String getListWidth() {
		return listWidth;
	}

	public void setListWidth(String listWidth) {
		this.listWidth = listWidth;
	}

	@Override
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
