package cn.com.telnovex.otptag.tree;

import cn.com.telnovex.frame.ui.components.tree.TreePanel;
import cn.com.telnovex.frame.ui.components.tree.TreeParams;
import cn.com.telnovex.otptag.layout.LayoutTag;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * Tag for a tree panel. Nested mapping tags fill datasets and dsMappings through addDatasets and
 * addDsMappings.
 */
public class TreeTag extends LayoutTag implements TreeParams {

	/**
	 * The defaults here must match the values restored in release. Otherwise a reused instance
	 * behaves differently from a fresh one.
	 */
	private int initLevel = 1;

	/**
	 * Each nested mapping adds one entry here and one to dsMappings, appended in pairs.
	 */
	private List datasets = new ArrayList();

	private List dsMappings = new ArrayList();

	private boolean autoRefresh = false;

	private int refreshTime = 3000;

	private String serviceId = null;

	private String requestDataSet = null;

	private String responseDataSet = null;

	private boolean onceLoad = false;

	private String sendMode = "attribute";

	private String sendAtt = "id";

	private boolean enableDD = false;

	private boolean canCheck = false;

	private boolean florderSelect = true;

	private boolean checkAllChild = false;

	private boolean checkAllParent = false;

	private boolean useArrows = false;

	private boolean animate = true;

	private String style = "padding:1px;";

	private boolean filter = false;

	private boolean rootVisible = false;

	private String rootText;
	
	private boolean mark= true;
	/**
	 * @return Returns the rootText.
	 */
	public String getRootText() {
		return rootText;
	}

	/**
	 * @param rootText
	 *            The rootText to set.
	 */
	public void setRootText(String rootText) {
		this.rootText = rootText;
	}

	/**
	 * @return Returns the rootVisible.
	 */
	public boolean isRootVisible() {
		return rootVisible;
	}

	/**
	 * @param rootVisible
	 *            The rootVisible to set.
	 */
	public void setRootVisible(boolean rootVisible) {
		this.rootVisible = rootVisible;
	}

	/**
	 * @return Returns the responseDataSet.
	 */
	public String getResponseDataSet() {
		return responseDataSet;
	}

	/**
	 * @param responseDataSet
	 *            The responseDataSet to set.
	 */
	public void setResponseDataSet(String responseDataSet) {
		this.responseDataSet = responseDataSet;
	}

	/**
	 * @return Returns the canCheck.
	 */
	public boolean isCanCheck() {
		return canCheck;
	}

	/**
	 * @return Returns the florderSelect.
	 */
	public boolean isFlorderSelect() {
		return florderSelect;
	}

	/**
	 * @param canCheck
	 *            The canCheck to set.
	 */
	public void setCanCheck(boolean canCheck) {
		this.canCheck = canCheck;
	}

	/**
	 * @param florderSelect
	 *            The florderSelect to set.
	 */
	public void setFlorderSelect(boolean florderSelect) {
		this.florderSelect = florderSelect;
	}

	/**
	 * @return Returns the enableDD.
	 */
	public boolean isEnableDD() {
		return enableDD;
	}

	/**
	 * @param enableDD
	 *            The enableDD to set.
	 */
	public void setEnableDD(boolean enableDD) {
		this.enableDD = enableDD;
	}

	/**
	 * @return Returns the mark.
	 */
	public boolean isMark() {
		return mark;
	}

	/**
	 * @param mark
	 *            The mark to set.
	 */
	public void setMark(boolean mark) {
		this.mark = mark;
	}

	/**
	 * Each use gets a fresh TreePanel, so a reused instance never carries over the previous
	 * component. The body is evaluated so nested mapping tags can register before this tag ends.
	 */
	public int doStartTag() throws JspException {
		component = new TreePanel();
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * @return Returns the requestDataSet.
	 */
	public String getRequestDataSet() {
		return requestDataSet;
	}

	/**
	 * @param requestDataSet
	 *            The requestDataSet to set.
	 */
	public void setRequestDataSet(String requestDataSet) {
		this.requestDataSet = requestDataSet;
	}

	/**
	 * @return Returns the onceLoad.
	 */
	public boolean isOnceLoad() {
		return onceLoad;
	}

	/**
	 * @return Returns the sendAtt.
	 */
	public String getSendAtt() {
		return sendAtt;
	}

	/**
	 * @return Returns the sendMode.
	 */
	public String getSendMode() {
		return sendMode;
	}

	/**
	 * @param onceLoad
	 *            The onceLoad to set.
	 */
	public void setOnceLoad(boolean onceLoad) {
		this.onceLoad = onceLoad;
	}

	/**
	 * @param sendAtt
	 *            The sendAtt to set.
	 */
	public void setSendAtt(String sendAtt) {
		this.sendAtt = sendAtt;
	}

	/**
	 * @param sendMode
	 *            The sendMode to set.
	 */
	public void setSendMode(String sendMode) {
		this.sendMode = sendMode;
	}

	public int getInitLevel() {

		return initLevel;
	}

	/**
	 * @return Returns the refreshTime.
	 */
	public int getRefreshTime() {
		return refreshTime;
	}

	/**
	 * @param refreshTime
	 *            The refreshTime to set.
	 */
	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	/**
	 * @return Returns the dsMappings.
	 */
	public List getDsMappings() {
		return dsMappings;
	}

	/**
	 * @return Returns the datasets.
	 */
	public List getDatasets() {
		return datasets;
	}

	/**
	 * Adds the dataset name wrapped in single quotes.
	 */
	public void addDatasets(String dataset) {
		// Example: "users" is stored as "'users'". A null name becomes "'null'", because string
		// concatenation turns null into "null".
		datasets.add("'" + dataset + "'");

	}

	/**
	 * Stored exactly as given, with no quoting, unlike addDatasets.
	 */
	public void addDsMappings(String dsMapping) {
		dsMappings.add(dsMapping);
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		// Reads the id field inherited from the parent tag class.
		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return Returns the autoRefresh.
	 */
	public boolean isAutoRefresh() {
		return autoRefresh;
	}

	/**
	 * @param autoRefresh
	 *            The autoRefresh to set.
	 */
	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	/**
	 * @param datasets
	 *            The datasets to set.
	 */
	public void setDatasets(List datasets) {
		// Replaces the list itself, so later addDatasets calls and the clear in release act on the
		// list passed in. Passing null makes both of those throw NullPointerException.
		this.datasets = datasets;
	}

	/**
	 * @param dsMappings
	 *            The dsMappings to set.
	 */
	public void setDsMappings(List dsMappings) {
		this.dsMappings = dsMappings;
	}

	/**
	 * @param initLevel
	 *            The initLevel to set.
	 */
	public void setInitLevel(int initLevel) {
		this.initLevel = initLevel;
	}

	/**
	 * @return Returns the serviceId.
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * @param serviceId
	 *            The serviceId to set.
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * @return Returns the checkAllChild.
	 */
	public boolean isCheckAllChild() {
		return checkAllChild;
	}

	/**
	 * @param checkAllChild
	 *            The checkAllChild to set.
	 */
	public void setCheckAllChild(boolean checkAllChild) {
		this.checkAllChild = checkAllChild;
	}

	/**
	 * @return Returns the filter.
	 */
	public boolean isFilter() {
		return filter;
	}

	/**
	 * @param filter
	 *            The filter to set.
	 */
	public void setFilter(boolean filter) {
		this.filter = filter;
	}

	public boolean isAnimate() {
		return animate;

	}

	public boolean isUseArrows() {
		return useArrows;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public void setUseArrows(boolean useArrows) {
		this.useArrows = useArrows;

	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;

	}

	public void release() {
		// Tag instances are pooled and reused across pages, so reset state here.
		autoRefresh = false;
		// clear() empties the existing lists in place, so a reference obtained earlier from
		// getDatasets or getDsMappings is emptied too.
		datasets.clear();
		dsMappings.clear();
		initLevel = 1;
		refreshTime = 3000;
		serviceId = null;
		requestDataSet = null;
		responseDataSet = null;
		onceLoad = false;
		sendMode = "attribute";
		sendAtt = "id";
		enableDD = false;
		checkAllChild = false;
		checkAllParent = false;
		canCheck = false;
		florderSelect = true;
		filter = false;
		rootVisible = false;
		rootText = null;
		mark = true;
		useArrows = false;
		animate = true;
		style = "padding:1px;";
		// The base class is released after this tag's own fields are reset.
		super.release();
	}

	/**
	 * @return Returns the checkAllParent.
	 */
	public boolean isCheckAllParent() {
		return checkAllParent;
	}

	/**
	 * @param checkAllParent
	 *            The checkAllParent to set.
	 */
	public void setCheckAllParent(boolean checkAllParent) {
		this.checkAllParent = checkAllParent;
	}

}
