/*
 * Renders a paging bar for a Pagination object found through name, property and scope, then skips
 * the tag body. A static JavaScript block defines getParentElement and setPageValue, which find
 * the enclosing form and set its field named "<property>.current". doStartTag writes a summary
 * cell with row count, current page and page count, then either submit buttons or text links
 * chosen by navObjectType. Each control writes its target page into that field before the form is
 * submitted. When there are no rows, only noResultMessage is shown.
 */
package cn.com.telnovex.utility.taglib.busi;

import cn.com.telnovex.commons.dao.taglib.Pagination;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class PaginationLinkTag extends WriteTag {
	private String buttonName;
	/**
	 * Raw attribute text appended right after each control's value or href, so it must be a
	 * complete attribute such as class="...".
	 */
	private String buttonClass = "class=\"pageButtonHover\"";
	/**
	 * Built once in the static block and shared by every instance.
	 */
	private static String script;
	private String navObjectAlign = "right";
	private String noResultMessage = "";
	private String navObjectType = "button";
	static {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<script language='javascript' type='text/javascript'> \n");
		// Walks up through parentNode until an element whose tag name matches case-insensitively,
		// or returns null past the top.
		buffer.append("function getParentElement(el, pTagName) \n");
		buffer.append("{\n");
		buffer.append("  if (el == null) return null;\n");
		buffer
				.append("  else if (el.nodeType == 1 && el.tagName.toLowerCase() == pTagName.toLowerCase())\n");
		buffer.append("    return el;\n");
		buffer.append("  else\n");
		buffer.append("    return getParentElement(el.parentNode, pTagName);\n");
		buffer.append("}\n");
		// Does nothing when the button is outside a form or the form has no field with that name.
		buffer.append("function setPageValue(button,pageProperty,value){\n");
		buffer
				.append("  var form = getParentElement(button,'FORM');\n");
		buffer.append("  if(form != null){\n");
		buffer.append("    var obj = form[pageProperty];\n");
		buffer.append("    if(obj != null) obj.value = value;\n");
		buffer.append("  }\n");
		buffer.append("}\n");
		buffer.append("</script>\n");
		script = buffer.toString();
	}

	public PaginationLinkTag() {
		super();
		// Defaults the bean name to the key under which Struts exposes the current form bean, so
		// property is read from that form unless name is set.
		name = "org.apache.struts.taglib.html.BEAN";
	}

	/**
	 * @return Returns the buttonClass.
	 */
	public String getButtonClass() {
		return buttonClass;
	}

	/**
	 * @param buttonClass
	 *            The buttonClass to set.
	 */
	public void setButtonClass(String buttonClass) {
		this.buttonClass = buttonClass;
	}

	public String getButtonName() {
		return buttonName;
	}

	public String getNavObjectAlign() {
		return navObjectAlign;
	}

	public String getNavObjectType() {
		return navObjectType;
	}

	public String getNoResultMessage() {
		return noResultMessage;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public void setNavObjectAlign(String navObjectAlign) {
		this.navObjectAlign = navObjectAlign;
	}

	public void setNavObjectType(String navObjectType) {
		this.navObjectType = navObjectType;
	}

	public void setNoResultMessage(String noResultMessage) {
		this.noResultMessage = noResultMessage;
	}

	public int doStartTag() throws JspException {
		// A missing value, or one that is not a Pagination, writes nothing.
		Object value = RequestUtils.lookup(pageContext, name, property, scope);
		if (value == null) {
			return SKIP_BODY;
		}
		if (value instanceof Pagination) {
			Pagination pagination = (Pagination) value;
			StringBuffer buffer = new StringBuffer();
			// Stays empty in this method, so the handlers built below carry only the page-setting
			// call.
			String onSubmit = "";
			buffer.append(script);
			buffer.append("<table width=\"100%\"><tr>\n");
			// Zero or fewer rows gives one centered cell holding noResultMessage, with no
			// navigation.
			if (pagination.getCount() < 1) {
				buffer.append("<td width=\"100%\" nowrap align=\"center\">");
				if (noResultMessage != null && noResultMessage.length() > 0) {
					buffer.append(noResultMessage);
				}
				buffer.append("</td>\n");
			} else {
				// Prevents "null" from being written into the controls.
				if (buttonClass == null) {
					buttonClass = "";
				}
				buffer.append("<td width=\"1%\" nowrap align=\"center\">");
				// For 53 rows on page 2 of 6 this writes "共 53 条,页次 2/6".
				buffer.append("共 ").append(pagination.getCount()).append(" 条,");
				buffer.append("页次 ").append(pagination.getCurrent()).append(
						"/");
				buffer.append(pagination.getPages());
				buffer.append("</td>\n");
				// A navObjectType other than button or link renders the summary only.
				if ("button".equalsIgnoreCase(navObjectType)) {
					makeNavButton(buffer, pagination, onSubmit);
				} else if ("link".equalsIgnoreCase(navObjectType)) {
					makeNavLink(buffer, pagination, onSubmit);
				}

			}
			buffer.append("</tr></table>\n");
			ResponseUtils.write(pageContext, buffer.toString());
		}
		return SKIP_BODY;
	}

	/**
	 * For property "page", current 3 and 6 pages, the four buttons set page.current to 1, 2, 4 and
	 * 6; being submit buttons, they then submit the form with that value.
	 */
	public void makeNavButton(StringBuffer buffer, Pagination pagination,
			String onSubmit) {
		if (buttonName == null) {
			buttonName = "";
		}
		buffer.append("<td width=\"99%\" nowrap align=\"").append(navObjectAlign)
				.append("\"> \n");
		buffer.append("<input type=\"submit\"  onClick=\"setPageValue(this,'").append(
				property);
		buffer.append(".current',1);").append(onSubmit).append("\" value=\"第一页\"")
				.append(buttonClass).append("name=\"").append(buttonName)
				.append("\"").append("> \n");

		buffer.append("<input type=\"submit\"  onClick=\"setPageValue(this,'").append(
				property);
		buffer.append(".current',").append(pagination.getCurrent() - 1);
		buffer.append(");").append(onSubmit).append("\" value=\"上一页\"")
				.append(buttonClass).append("name=\"").append(buttonName)
				.append("\"").append("> \n");

		buffer.append("<input type=\"submit\" onClick=\"setPageValue(this,'").append(
				property);
		buffer.append(".current',").append(pagination.getCurrent() + 1);
		buffer.append(");").append(onSubmit).append("\" value=\"下一页\"")
				.append(buttonClass).append("name=\"").append(buttonName)
				.append("\"").append("> \n");

		buffer.append("<input type=\"submit\"  onClick=\"setPageValue(this,'").append(
				property);
		buffer.append(".current',").append(pagination.getPages());
		buffer.append(");").append(onSubmit).append("\" value=\"最后页\"")
				.append(buttonClass).append("name=\"").append(buttonName)
				.append("\"").append("> \n");

		// This is the field setPageValue writes; GO submits whatever page number has been typed
		// into it.
		buffer.append("<input type=\"text\" name=\"").append(property);
		buffer.append(".current\" value=\"").append(pagination.getCurrent())
				.append("\"  size=\"3\" maxlength=\"6\">");
		buffer.append("<input type=\"submit\" onClick=\"").append(onSubmit)
				.append("\"  value=\"GO\"").append(buttonClass).append(
						"name=\"").append(buttonName).append("\"").append(
						"> \n");
		buffer.append(script);
		buffer.append("</td>");
	}
	/**
	 * <p>
	 * Description:使用文字链接作为分页导航组件
	 * @param buffer
	 * @param pagination
	 * @param onSubmit
	 */
	private void makeNavLink(StringBuffer buffer, Pagination pagination,
			String onSubmit) {
		// submitForm finds an element by name through document.all and submits its form.
		buffer.append(
				"<script type=\"text/javascript\" language=\"javascript\">\n").append(
				"function submitForm(obj) { \n").append(
				"  var frm = eval(\"document.all['\"+obj+\"']\").form; \n")
				.append("  if(frm!=null) frm.submit(); \n").append("} \n")
				.append("</script> \n");
		buffer
				.append("<td width=\"99%\" nowrap valign=\"middel\" align=\"").append(navObjectAlign)
				.append("\"> \n");
		String[] navText = { "首页", "上一页", "下一页", "末页" };
		// Parallel to navText: page 3 of 6 gives targets 1, 2, 4 and 6.
		int[] navPageIndex = { 1, pagination.getCurrent() - 1,
				pagination.getCurrent() + 1, pagination.getPages() };

		for (int ii = 0; ii < navText.length; ii++) {
			// The links start from the element named pageObject.current, so they reach the form
			// only when that element exists, which requires property to be pageObject.
			buffer.append("<a href=\"JavaScript: setPageValue(document.all['pageObject.current'],'").append(property)
					.append(".current',").append(navPageIndex[ii]).append(
							");");
			buffer.append(onSubmit).append(
					";submitForm('pageObject.current');\" ").append(buttonClass)
					.append(">");
			buffer.append(navText[ii]).append("</a>\n");
		}
		buffer.append("<input type=\"text\" name=\"").append(property).append(
				".current\" value=\"").append(pagination.getCurrent()).append(
				"\" size=\"3\" maxlength=\"6\">");
		// Links submit no named button, so a hidden field carries buttonName instead when one is
		// given.
		if (buttonName != null && buttonName.length() > 0)
			buffer.append("<input type=\"hidden\" name=\"").append(buttonName)
					.append("\"> \n");
		buffer.append("<a href=\"JavaScript: ");
		buffer.append(onSubmit).append(";submitForm('pageObject.current');\" ")
				.append(buttonClass).append(">");
		buffer.append("GO</a>\n");

		buffer
				.append("</td>");
	}

}
