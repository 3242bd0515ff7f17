/*
 * Renders a JSP body once per element on one page of a collection, array or map, exposing each
 * element and its absolute row number as page attributes. doStartTag resolves the collection and
 * page size, settles the current page from a request parameter or scoped attribute plus a
 * first/next/previous/last action, skips earlier elements and exposes the first; doAfterBody
 * writes each rendered body out and exposes the next element until the page is full or the items
 * run out. The counters are instance fields that doStartTag resets on each use.
 */
package cn.com.telnovex.struts.taglib;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * 自定义分页标签
 * 
 */
public class PageIteratorTag extends BodyTagSupport {

	// iterator
	protected Iterator iterator = null;
	// 列表长度
	protected int lengthCount = 0;
	// 显示长度
	protected int lengthValue = 0;
	/**
	 * The internal MessageResources we use for localizing error messages.
	 */
	protected static MessageResources messages = MessageResources
			.getMessageResources("org.apache.struts.taglib.logic.LocalStrings");
	// 偏移量
	protected int offsetValue = 0;

	// 集合
	protected Object collection = null;
	// 遍历数据bean名
	protected String id = null;
	// 显示行数
	protected String length = null;
	// 集合名
	protected String name = null;
	// 集合属性名
	protected String property = null;
	// 缺省null
	protected String scope = null;
	protected String type = null;
	// 当前页面id，保存page值
	protected String pageId = "currentpage";
	// 当前行ID，保存当前行值
	protected String rowId;
	// action name, 取得动作
	protected String actionName = "action";
	// 页面的动作
	public static final String FIRSTPAGE = "first";
	public static final String LASTPAGE = "last";
	public static final String NEXTPAGE = "next";
	public static final String PREVIOUSPAGE = "previous";
	// 缺省request
	protected String pageScope = "request";
	public static final String DIRECTPAGE = "direct";// 直接去某页

	/**
	 * Current one-based page number; set in doStartTag only when paging is active, then used by
	 * both methods to turn the in-page count into an absolute row number.
	 */
	private int pageNo;
	public final static String REQUEST_SCOPE = "request";

	// fetch next item

	public int doAfterBody() throws JspException {
		// 正文
		if (bodyContent != null) {
			// Render this page of data
			ResponseUtils.writePrevious(pageContext, bodyContent.getString());
			bodyContent.clearBody();
		}
		// 设置了显示的长度
		if ((lengthValue > 0) && (lengthCount >= lengthValue))
			return (SKIP_BODY);
		// 如果有item,继续遍历
		if (iterator.hasNext()) {
			// Reached only while the page still has room: with a page size of 10, the tenth row
			// makes lengthCount 10 and the check above ends the loop; a page size of 0 never stops
			// early.
			Object element = iterator.next();
			// Expose it as a bean
			pageContext.setAttribute(id, element);
			// The row number is absolute across pages: the third row (lengthCount 2) of page 3
			// with page size 10 gives 2 + 2*10 = 22.
			pageContext.setAttribute(rowId, new Integer(
					lengthCount +(pageNo-1)*lengthValue));
			lengthCount++;
			return (EVAL_BODY_TAG);
		} else {
			return (SKIP_BODY);
		}
	}

	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	public int doStartTag() throws JspException {

		// Acquire the collection we are going to iterate over
		Object collection = this.collection;
		// An object set directly through the collection attribute wins; otherwise it is looked up
		// by bean name, optional property and scope.
		if (collection == null) {
			collection = RequestUtils.lookup(pageContext, name, property,
					scope);
		}

		if (collection == null) {
			JspException e = new JspException(messages
					.getMessage("iterate.collection"));
			RequestUtils.saveException(pageContext, e);
			throw e;
		}

		// Can we process the collection from here?
		if (collection.getClass().isArray()) {
			// Wraps the array as a list so that it takes the Collection branch below.
			collection = Arrays.asList((Object[]) collection);
		}
		if (collection instanceof Collection) {
			iterator = ((Collection) collection).iterator();
			size = ((Collection) collection).size();
		} else if (collection instanceof Map) {
			iterator = ((Map) collection).entrySet().iterator();
			size = ((Map) collection).size();
		} else {
			JspException e = new JspException(messages
					.getMessage("iterate.iterator"));
			RequestUtils.saveException(pageContext, e);
			throw e;
		}
		// 取得length
		if (length == null) {
			lengthValue = 0;
		} else {
			try {
				lengthValue = Integer.parseInt(length);
			} catch (NumberFormatException e) {
				// A non-numeric length is treated as the name of an attribute holding an Integer
				// page size, searched in all scopes; if it is absent, the size is 0 and every
				// element is shown.
				Integer lengthObject = (Integer) pageContext
						.findAttribute(length);
				if (lengthObject == null) {
					lengthValue = 0;
				} else {
					lengthValue = lengthObject.intValue();
				}
			}
		}
		// 防止异常
		if (lengthValue < 0) {
			lengthValue = 0;
		}
		// A page size of zero means no paging: pageNo is not recomputed, the offset stays 0 and
		// every element is rendered.
		lengthCount = 0;
		offsetValue = 0;
		// 计算pageNo
		if ((lengthValue > 0) && (size > 0)) {
			if (pageScope == null)
				pageScope = REQUEST_SCOPE;
			ServletRequest request = pageContext.getRequest();
			String actionValue;
			if (pageScope.equalsIgnoreCase(REQUEST_SCOPE)) {
				try {
					// Integer.parseInt also throws NumberFormatException for a null parameter, so
					// an absent or non-numeric page parameter falls back to the stored attribute
					// and then to page 1.
					pageNo = Integer.parseInt(request.getParameter(pageId));
				} catch (NumberFormatException e) {
					Integer pageNoObject = (Integer) RequestUtils.lookup(
							pageContext, pageId, pageScope);
					if (pageNoObject == null) {
						pageNo = 1;
					} else {
						pageNo = pageNoObject.intValue();
					}
				}
				actionValue = request.getParameter(actionName);
				if (actionValue == null) {
					actionValue = (String) RequestUtils.lookup(pageContext,
							actionName, pageScope);
				}
			} else {
				Integer pageNoObject = (Integer) RequestUtils.lookup(
						pageContext, pageId, pageScope);
				if (pageNoObject == null) {
					pageNo = 1;
				} else {
					pageNo = pageNoObject.intValue();
				}
				actionValue = (String) RequestUtils.lookup(pageContext,
						actionName, pageScope);
			}
			// Ceiling division: 23 items at 10 per page give (23 + 9) / 10 = 3 pages.
			int totalPage = (size + lengthValue - 1) / lengthValue;

			// With no action at all the page resets to 1; "direct" or any unrecognised action
			// keeps the page number read above.
			if (actionValue == null || FIRSTPAGE.equals(actionValue))
				pageNo = 1;
			if (NEXTPAGE.equals(actionValue) && pageNo < totalPage)
				pageNo++;
			if (PREVIOUSPAGE.equals(actionValue) && pageNo > 1)
				pageNo--;
			// 先设为size，再由下面的上限截为最后一页
			if (LASTPAGE.equals(actionValue))
				pageNo = size;
			// Clamping runs after the actions, so an out-of-range page number lands on the last
			// page (for example 5 when there are only 3 pages); this also bounds the LASTPAGE
			// value.
			if (pageNo > totalPage)
				pageNo = totalPage;
			if (pageNo < 1)
				pageNo = 1;
			// Page 3 with 10 per page skips 20 elements before the first row shown.
			offsetValue = (pageNo - 1) * lengthValue;
			pageContext.setAttribute(pageId, new Integer(pageNo));

		}
		// Skip the leading offset elements of this iterator
		for (int i = 0; i < offsetValue; i++) {
			if (iterator.hasNext()) {
				iterator.next();
			}
		}

		// Store the first value and evaluate, or skip the body if none
		if (iterator.hasNext()) {
			Object element = iterator.next();
			pageContext.setAttribute(id, element);
			pageContext.setAttribute(rowId, new Integer(
					lengthCount + (pageNo - 1) * lengthValue));
			lengthCount++;
			return (EVAL_BODY_TAG);
		} else {
			return (SKIP_BODY);
		}
	}

	public String getActionName() {
		return actionName;
	}

	public Object getCollection() {
		return collection;
	}

	public String getId() {
		return id;
	}

	public String getLength() {
		return length;
	}

	public String getName() {
		return name;
	}

	public String getPageId() {
		return pageId;
	}

	public String getProperty() {
		return property;
	}

	public String getScope() {
		return scope;
	}

	public String getType() {
		return type;
	}

	public void release() {
		super.release();
		iterator = null;
		lengthCount = 0;
		lengthValue = 0;
		offsetValue = 0;
		size = 0;
		pageNo = 0;
		id = null;
		collection = null;
		length = null;
		name = null;
		property = null;
		scope = null;
		pageId = null;
		rowId = null;
		pageScope = null;
		actionName = null;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setCollection(Object collection) {
		this.collection = collection;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setType(String type) {
		this.type = type;
	}

	protected int size = 0;

	public String getPageScope() {
		return pageScope;
	}

	public String getRowId() {
		return rowId;
	}

	public void setPageScope(String pageScope) {
		this.pageScope = pageScope;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

}
