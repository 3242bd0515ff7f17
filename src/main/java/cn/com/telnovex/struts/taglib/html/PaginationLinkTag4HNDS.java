/*
 * Renders a paging bar for a Struts form as one HTML table, written when the tag opens. It finds a
 * Pagination bean through name, property and scope. Request attributes named by nameId and
 * propertyId can redirect that lookup first. The bar shows the page and count text, two hidden
 * fields, and image links for first, previous, next, last and go-to. Each link stores an action
 * code in a hidden field and submits the form named by name. An action the bean reports as
 * disabled gets a greyed image with no link.
 */
package cn.com.telnovex.struts.taglib.html;

import cn.com.telnovex.utility.Pagination;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.html.LinkTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class PaginationLinkTag4HNDS extends LinkTag {
	protected String text = null;

	public PaginationLinkTag4HNDS() {
	}

	protected String anchor = null;

	// 翻页文字中使用的“页”字样，须在下面的显示文字之前初始化
	protected String paginame = "页";

	public String getAnchor() {
		return (this.anchor);
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	protected String forward = null;

	public String getForward() {
		return (this.forward);
	}

	public void setForward(String forward) {
		this.forward = forward;
	}

	protected String href = null;

	public String getHref() {
		return (this.href);
	}

	public void setHref(String href) {
		this.href = href;
	}

	protected String linkName = null;

	public String getLinkName() {
		return (this.linkName);
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	/**
	 * Static, so it is loaded once when the class initialises and shared by every handler
	 * instance.
	 */
	protected static MessageResources messages = MessageResources
			.getMessageResources("org.apache.struts.taglib.html.LocalStrings");

	protected String name = null;

	public String getName() {
		return (this.name);
	}

	public void setName(String name) {
		this.name = name;
	}

	protected String page = null;

	public String getPage() {
		return (this.page);
	}

	public void setPage(String page) {
		this.page = page;
	}

	protected String paramId = null;

	public String getParamId() {
		return (this.paramId);
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	protected String paramName = null;

	public String getParamName() {
		return (this.paramName);
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	protected String paramProperty = null;

	public String getParamProperty() {
		return (this.paramProperty);
	}

	public void setParamProperty(String paramProperty) {
		this.paramProperty = paramProperty;
	}

	protected String paramScope = null;

	public String getParamScope() {
		return (this.paramScope);
	}

	public void setParamScope(String paramScope) {
		this.paramScope = paramScope;
	}

	protected String property = null;

	public String getProperty() {
		return (this.property);
	}

	public void setProperty(String property) {
		this.property = property;
	}

	protected String scope = null;

	public String getScope() {
		return (this.scope);
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	protected String target = null;

	public String getTarget() {
		return (this.target);
	}

	public void setTarget(String target) {
		this.target = target;
	}

	protected boolean transaction = false;

	public boolean getTransaction() {
		return (this.transaction);
	}

	public void setTransaction(boolean transaction) {
		this.transaction = transaction;
	}

	// 国际化可自定义显示文字修改处！！
	private String nameId;
	private String propertyId;
	/**
	 * These initialisers can read paginame because it is declared and initialised earlier in the
	 * class. doStartTag rebuilds all four labels anyway.
	 */
	private String firstValue = "第一" + this.getPaginame();
	private String nextValue = "下一" + this.getPaginame();
	private String previoValue = "前一" + this.getPaginame();
	private String lastValue = "最后一" + this.getPaginame();
	private String gotoPage1 = "前往";

	/**
	 * Builds the whole bar in one string and writes it before the body is evaluated. The body
	 * therefore never appears inside the bar.
	 */
	public int doStartTag() throws JspException {
		// Without this check, a null paginame would be concatenated as the text "null", giving
		// labels such as "第一null".
		if (this.getPaginame() == null) {
			this.setPaginame("页");
		}
		// The labels are recomputed on every start so that a paginame attribute takes effect.
		// Values passed to setFirstValue and its siblings before this point are replaced here.
		firstValue = "第一" + this.getPaginame();
		nextValue = "下一" + this.getPaginame();
		previoValue = "前一" + this.getPaginame();
		lastValue = "最后一" + this.getPaginame();
		// Hidden-field names and action codes come from Pagination's static fields, not from tag
		// attributes.
		String paginationActionTag = Pagination.paginationActionTag;
		String currentTag = Pagination.currentTag;

		// Must run before the lookup: it may replace name and prefix property, and the resolved
		// name is also the form name used in the script below. The given property is put back
		// after the lookup, so a reused handler does not prefix it again.
		String givenProperty = property;
		this.extendProcess();

		String results = "";// 定义返回的字符串对象
		// RequestUtils.lookup finds the bean called name in the given scope and, when property is
		// set, reads that property from it. The result must be a Pagination, or the cast throws. A
		// null result fails at the first pagination call below.
		Pagination pagination = (Pagination) RequestUtils.lookup(pageContext,
				name, property, scope);
		property = givenProperty;
		// 添加翻页控件
		results += "<table class=\"pageTab\" cellspacing=\"0\" cellpadding=\"0\" id=\"pageTable\">";
		results += "<tr>";
		results += "<td>";
		results += "<p align=\"right\">";
		results += "<div class=\"page\" id=\"page_div\">";
		results += "<div class=\"p_l\">";
		// For example, current 3 and count 57 give "第3页 共有57条信息".
		results += "第" + pagination.getCurrent() + "页 共有"
				+ pagination.getCount() + "条信息";
		results += "</div>";
		results += " <div class=\"p_r\">";
		// Hidden fields carry the current page and the chosen action; each link sets the action
		// value in onclick through document.<name> (there this is the link), then its href submits
		// the form this.document.<name>, so name must match the form's name.
		results += "<input type=\"hidden\" name=\"" + currentTag
				+ "\" value=\"" + pagination.getCurrent() + "\">";
		results += "<input type=\"hidden\" name=\"" + paginationActionTag
				+ "\" value=\"\">";
		// With name "listForm", this gives "this.document.listForm.submit()", the href script
		// shared by every link below.
		String url = "this.document." + name + ".submit()";

		// The first-page link is rendered only when the bean allows it. Otherwise only the greyed
		// image is written, so that action cannot be triggered from the page.
		if (pagination.firstEnable()) {
			results += "<a href=\"javascript:" + url
					+ "\" onclick=\"document." + name + "."
					+ paginationActionTag + ".value='"
					+ Pagination.firstAction + "';\"";
			// A target attribute is emitted only when one was given on the tag. The same holds for
			// every link.
			if (target != null) {
				results += " target=\"";
				results += target;
				results += "\"";
			}
			// These add the style and event-handler attributes configured on the tag to the
			// anchor. Each link does this in the same order.
			results += prepareStyles();
			results += prepareEventHandlers();
			results += ">";
			results += "<img src=\"/home/hnds/images/pg3.gif\" /></a>&nbsp&nbsp";
		} else {
			results += "<img src=\"/home/hnds/images/pg3_h.gif\" />&nbsp&nbsp";
		}

		// Same pattern as the first-page link, using previoEnable and previoAction.
		if (pagination.previoEnable()) {
			results += "<a href=\"javascript:" + url
					+ "\" onclick=\"document." + name + "."
					+ paginationActionTag + ".value='"
					+ Pagination.previoAction + "';\"";
			if (target != null) {
				results += " target=\"";
				results += target;
				results += "\"";
			}
			results += prepareStyles();
			results += prepareEventHandlers();
			results += ">";
			results += "<img src=\"/home/hnds/images/pg2.gif\" /></a>&nbsp&nbsp";
		} else {
			results += "<img src=\"/home/hnds/images/pg2_h.gif\" />&nbsp&nbsp";
		}

		results += "<img src=\"/home/hnds/images/pg1.gif\" />&nbsp&nbsp";

		// The page-number box always starts empty. The go-to link below reads its value by the
		// field name Pagination.pageSelect.
		results += "<input type=\"text\" style=\"width:30px; height:18px;\" name='"
				+ Pagination.pageSelect + "' value=''/>&nbsp";
		results += "<em>/" + pagination.getPages() + "页</em>";

		results += "<img src=\"/home/hnds/images/pg1.gif\" />&nbsp&nbsp";

		// Same pattern, using nextEnable and nextAction.
		if (pagination.nextEnable()) {
			results += "<a href=\"javascript:" + url
					+ "\" onclick=\"document." + name + "."
					+ paginationActionTag + ".value='" + Pagination.nextAction
					+ "';\"";
			if (target != null) {
				results += " target=\"";
				results += target;
				results += "\"";
			}
			results += prepareStyles();
			results += prepareEventHandlers();
			results += ">";
			results += "<img src=\"/home/hnds/images/pg4.gif\" /></a>&nbsp&nbsp";
		} else {
			results += "<img src=\"/home/hnds/images/pg4_h.gif\" />&nbsp&nbsp";
		}

		// Same pattern, using lastEnable and lastAction.
		if (pagination.lastEnable()) {
			results += "<a href=\"javascript:" + url
					+ "\" onclick=\"document." + name + "."
					+ paginationActionTag + ".value='" + Pagination.lastAction
					+ "';\"";
			if (target != null) {
				results += " target=\"";
				results += target;
				results += "\"";
			}
			results += prepareStyles();
			results += prepareEventHandlers();
			results += ">";
			results += "<img src=\"/home/hnds/images/pg5.gif\" /></a>&nbsp&nbsp";
		} else {
			results += "<img src=\"/home/hnds/images/pg5_h.gif\" />&nbsp&nbsp";
		}

		results += "<img src=\"/home/hnds/images/pg1.gif\" />";
		// The go-to link is always rendered. If the page box is empty, onclick shows an alert and
		// returns false, which stops the javascript href, so nothing is submitted. With paginame
		// "页" the alert reads "页号必须输入". Otherwise it sets the action to gotoPageAction, and the
		// href then submits.
		results += "<a href=\"javascript:"
				+ url
				+ "\" onclick=\"if(document."
				+ name
				+ "."
				+ Pagination.pageSelect
				+ ".value==''){ alert('"
				+ this.getPaginame()
				+ "号必须输入');return false;} else document."
				+ name
				+ "."
				+ paginationActionTag
				+ ".value='"
				+ Pagination.gotoPageAction
				+ "';\"";
		if (target != null) {
			results += " target=\"";
			results += target;
			results += "\"";
		}
		results += prepareStyles();
		results += prepareEventHandlers();
		results += ">";
		results += "<img src=\"/home/hnds/images/pg6.gif\" /></a>";

		results += "</div>";// p_r
		results += "</div>";// page
		results += "</p>";
		results += "</td>";
		results += "</tr>";
		results += "</table>";
		// The bar is written once, directly to the page output, while the tag opens.
		ResponseUtils.write(pageContext, results.toString());

		text = null; // Start with known state

		// Asks the container to buffer the body into bodyContent so that doAfterBody can read it.
		return (EVAL_BODY_TAG);

	}

	/**
	 * Keeps the trimmed body text only when it is non-blank, so a blank body leaves text null.
	 * Returning SKIP_BODY evaluates the body only once.
	 */
	public int doAfterBody() throws JspException {

		if (bodyContent != null) {
			String value = bodyContent.getString().trim();

			if (value.length() > 0) {
				text = value;
			}
		}

		return (SKIP_BODY);

	}

	/**
	 * Writes nothing at the end tag and lets the rest of the page continue.
	 */
	public int doEndTag() throws JspException {

		return (EVAL_PAGE);

	}

	/**
	 * Calls the parent's release first, then sets the listed fields back to their declared
	 * defaults.
	 */
	public void release() {

		super.release();
		anchor = null;
		forward = null;
		href = null;
		linkName = null;
		name = null;
		page = null;
		paramId = null;
		paramName = null;
		paramProperty = null;
		paramScope = null;
		property = null;
		scope = null;
		target = null;
		text = null;
		transaction = false;
	}

	public void setNameId(String nameId) {
		this.nameId = nameId;
	}

	public String getNameId() {
		return nameId;
	}

	public void setPropertyId(String propertyId) {
		this.propertyId = propertyId;
	}

	public String getPropertyId() {
		return propertyId;
	}

	/**
	 * Reads two request attributes whose names are held in propertyId and nameId; both values must
	 * be Strings, or the cast throws. A found prefix is joined onto property: "order" and
	 * "pagination" become "order.pagination". A found name replaces name outright. If an id is
	 * unset or its attribute is absent, the field is left unchanged.
	 */
	private void extendProcess() throws JspException {
		String propertyTemp = null;
		String nameTemp = null;
		if (propertyId != null)
			propertyTemp = (String) pageContext.getRequest().getAttribute(
					propertyId);
		if (nameId != null)
			nameTemp = (String) pageContext.getRequest().getAttribute(nameId);
		if (propertyTemp != null)
			property = propertyTemp + "." + property;
		if (nameTemp != null)
			name = nameTemp;
	}

	public void setFirstValue(String firstValue) {
		this.firstValue = firstValue;
	}

	public String getFirstValue() {
		return firstValue;
	}

	public void setNextValue(String nextValue) {
		this.nextValue = nextValue;
	}

	public String getNextValue() {
		return nextValue;
	}

	public void setPrevioValue(String previoValue) {
		this.previoValue = previoValue;
	}

	public String getPrevioValue() {
		return previoValue;
	}

	public void setLastValue(String lastValue) {
		this.lastValue = lastValue;
	}

	/**
	 * Setting this to null is undone at the next doStartTag, which restores "页". The value also
	 * appears in the go-to alert text.
	 */
	public void setPaginame(String paginame) {
		this.paginame = paginame;
	}

	public String getLastValue() {
		return lastValue;
	}

	public String getPaginame() {
		return paginame;
	}
}
