/*
 * Renders a paging bar for a Pagination bean as an HTML table. doStartTag looks the bean up,
 * writes a shared JavaScript helper and a record/page summary, then passes the same StringBuffer
 * to makeNavButton or makeNavLink according to navObjectType. The page controls work by writing a
 * page number into one text field named "<property>.current" and submitting the enclosing form, so
 * they all share that field. The tag never renders its body, and nothing is written when the bean
 * is missing or not a Pagination.
 */
package cn.com.telnovex.commons.dao.taglib;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * 分页导航标签 <br>
 */
public class PaginationLinkTag extends WriteTag {
	/**
	 * Written as-is into each button's name attribute; in link mode it is only emitted, as a
	 * hidden field, when non-empty.
	 */
	private String buttonName; // 按钮的名称

	/**
	 * Raw attribute text, not just a class name: it is inserted as-is into each button or link
	 * tag, so the default carries the whole class="pageButtonHover" attribute.
	 */
	private String buttonClass = "class=\"pageButtonHover\""; // 按钮的样式

	/**
	 * Built once in the static initializer and shared by all tag instances; it defines
	 * getParentElement and setPageValue, which the generated controls call.
	 */
	private static String script; // 脚本，用于分页的转向控制

	private String navObjectAlign = "right"; // 按钮或超级链接的对齐方式

	private String noResultMessage = ""; // 无结果时所提示的信息

	/**
	 * Only "button" and "link" (case-insensitive) produce controls; any other value leaves just
	 * the summary cell.
	 */
	private String navObjectType = "button"; // 导航对象的类型

	// 初始化
	static {
		StringBuffer strJavaScript = new StringBuffer();
		strJavaScript
				.append("<script language='javascript' type='text/javascript'> \n");
		strJavaScript.append("function getParentElement(el, pTagName) \n");
		strJavaScript.append("{\n");
		strJavaScript
				.append("  if (el == null) return null;\n");
		strJavaScript
				.append("  else if (el.nodeType == 1 && el.tagName.toLowerCase() == pTagName.toLowerCase())\n");
		strJavaScript.append("    return el;\n");
		strJavaScript.append("  else\n");
		strJavaScript
				.append("    return getParentElement(el.parentNode, pTagName);\n");
		strJavaScript.append("}\n");
		// setPageValue climbs from the clicked element to its FORM through getParentElement and
		// sets the field whose name is pageProperty; if no form or field is found it does nothing.
		strJavaScript.append("function setPageValue(button,pageProperty,value)");
		strJavaScript.append("{\n");
		strJavaScript
				.append("  var form = getParentElement(button,'FORM');\n");
		strJavaScript.append("  if(form != null){\n");
		strJavaScript.append("    var obj = form[pageProperty];\n");
		strJavaScript.append("    if(obj != null) obj.value = value;\n");
		strJavaScript.append("  }\n");
		strJavaScript.append("}\n");
		strJavaScript.append("</script>\n");
		script = strJavaScript.toString();
	}

	public PaginationLinkTag() {
		super();
		// Defaults the bean name to the key under which Struts stores the current form bean, so
		// the Pagination is read from the form unless name is overridden.
		this.name = "org.apache.struts.taglib.html.BEAN";
	}

	/**
	 * 初始化分页导航NAV
	 * 
	 * @throws JspException
	 */
	public int doStartTag() throws JspException {
		Object beanObject = null;
		// property is both the lookup path to the Pagination and the prefix of the generated field
		// name, e.g. property="page" gives a field "page.current".
		beanObject = RequestUtils.lookup(pageContext, name, property, scope);
		if (beanObject == null) {
			return SKIP_BODY;
		}
		if (beanObject instanceof Pagination) {
			Pagination po = (Pagination) beanObject;
			StringBuffer sb = new StringBuffer();
			// Always empty here, so the onSubmit text spliced into each control adds nothing.
			String onSubmit = "";
//			 拼装对象
			sb.append(script);
			// 表格定位
			sb.append("<table width=\"100%\"><tr>\n");

			// A zero or negative count shows only noResultMessage, or an empty cell when that
			// message is null or empty.
			if (po.getCount() < 1) { // 无记录时的显示
				sb.append("<td width=\"100%\" nowrap align=\"center\">");
				if (this.noResultMessage != null
						&& this.noResultMessage.length() > 0) {
					sb.append(this.noResultMessage);
				}
				sb.append("</td>\n");
			} else {
				// Normalising null here changes the field itself, so later calls on this tag
				// instance see "" too.
				if (this.buttonClass == null)
					this.buttonClass = "";
				// 显示总页数
				sb.append("<td width=\"1%\" nowrap align=\"center\">");
				// E.g. count 57 on page 3 of 6 renders "共 57 条,页次 3/6".
				sb.append("共 ").append(po.getCount()).append(" 条,");
				sb.append("页次 ").append(po.getCurrent()).append("/");
				sb.append(po.getPages());
				sb.append("</td>\n");

				if ("button".equalsIgnoreCase(navObjectType)) {
					makeNavButton(sb, po, onSubmit);
				} else if ("link".equalsIgnoreCase(navObjectType)) {
					// 调用实现超链接的分页导航处理.
					makeNavLink(sb, po, onSubmit);
				}
			}
			sb.append("</tr></table>\n");
			ResponseUtils.write(pageContext, sb.toString());
		}
		return SKIP_BODY;
	}

	/**
	 * 创建分页导航NAV钮
	 * 
	 * @param sb
	 * @param po
	 * @param onSubmit
	 */
	public void makeNavButton(StringBuffer sb, Pagination po, String onSubmit) {
		// 表格对齐方式
		sb.append("<td width=\"99%\" align=\"").append(navObjectAlign)
				.append("\"> \n");
		// Each button is type=submit, so after onClick sets the page field the browser submits the
		// form itself; the first-page button always sends 1.
		sb.append("<input type=\"submit\"  onClick=\"setPageValue(this,'")
				.append(this.property);
		sb.append(".current',1);").append(onSubmit).append("\" value=\"首页\"");
		sb.append(this.buttonClass);
		sb.append("name=\"").append(this.buttonName).append("\"");
		sb.append("> \n");
		// 上页按钮
		sb.append("<input type=\"submit\"  onClick=\"setPageValue(this,'")
				.append(this.property);
		// Neighbouring pages are computed without bounds: with current 3 the previous and next
		// buttons send 2 and 4, and on page 1 the previous button sends 0.
		sb.append(".current',").append(po.getCurrent() - 1);
		sb.append(");").append(onSubmit).append("\" value=\"上一页\"");
		sb.append(this.buttonClass);
		sb.append("name=\"").append(this.buttonName).append("\"");
		sb.append("> \n");
		// 下页按钮
		sb.append("<input type=\"submit\" onClick=\"setPageValue(this,'")
				.append(this.property);
		sb.append(".current',").append(po.getCurrent() + 1);
		sb.append(");").append(onSubmit).append("\" value=\"下一页\"");
		sb.append(this.buttonClass);
		sb.append("name=\"").append(this.buttonName).append("\"");
		sb.append("> \n");
		// 末页按钮
		sb.append("<input type=\"submit\"  onClick=\"setPageValue(this,'")
				.append(this.property);
		// The last-page button sends the total page count, e.g. 6 for 6 pages.
		sb.append(".current',").append(po.getPages());
		sb.append(");").append(onSubmit).append("\" value=\"末页\"");
		sb.append(this.buttonClass);
		sb.append("name=\"").append(this.buttonName).append("\"");
		sb.append("> \n");
		// 页号定位输入框和跳转按纽
		sb.append("<input type=\"text\" name=\"").append(this.property);
		// This text field is the target of every setPageValue call; it starts at the current page
		// and the user may type another before pressing GO.
		sb.append(".current\" value=\"").append(po.getCurrent()).append(
				"\"  size=\"3\" maxlength=\"6\">");

		// GO sets nothing itself; it submits whatever number is in the text field.
		sb.append("<input type=\"submit\" onClick=\"").append(onSubmit)
				.append("\"  value=\"GO\"");
		sb.append(this.buttonClass);
		sb.append("name=\"").append(this.buttonName).append("\"");
		sb.append("> \n");

		sb.append(script);
		sb.append("</td>");
	}

	/**
	 * 构造含有超级链接的按钮的面板，提供用户跳转功能.
	 * 
	 * @param sb
	 * @param po
	 * @param onSubmit
	 */
	private void makeNavLink(StringBuffer sb, Pagination po, String onSubmit) {

		// 定义 submitForm 函数，用于提交对象所在的表单
		sb
				.append("<script type=\"text/javascript\" language=\"javascript\">\n");
		// submitForm looks the element up by name through document.all and submits its form; links
		// need this explicit submit because an anchor does not submit a form.
		sb.append("function submitForm(obj) { \n");
		sb
				.append("  var frm = eval(\"document.all['\"+obj+\"']\").form; \n");
		sb.append("  if(frm!=null) frm.submit(); \n");
		sb.append("} \n");
		sb.append("</script> \n");

		// 表格对齐方式
		sb.append("<td width=\"99%\" nowrap valign=\"middel\" align=\"").append(
				navObjectAlign).append("\"> \n");

		// 设置导航面板的超级链接
		String[] navText = { "首页", "上一页", "下一页", "末页" };
		// Page targets line up with navText by index, e.g. current 3 of 6 gives 1, 2, 4 and 6.
		int[] navPageIndex = { 1, po.getCurrent() - 1, po.getCurrent() + 1,
				po.getPages() };

		for (int ii = 0; ii < navText.length; ii++) {
			// The form is found through the element named property.current, the page input
			// written below. If no such element exists, setPageValue receives no element and changes nothing.
			sb
					.append(
							"<a href=\"JavaScript: setPageValue(document.all['")
					.append(property).append(".current'],'")
					.append(property).append(".current',").append(
							navPageIndex[ii]).append(");");
			// The onSubmit text runs between setting the page and submitting the form.
			sb
					.append(onSubmit)
					.append(";submitForm('").append(property)
					.append(".current');\" ")
					.append(buttonClass).append(">");
			sb.append(navText[ii]).append("</a>\n");
		}

		// 添加输入框
		sb.append("<input type=\"text\" name=\"").append(property).append(
				".current\" value=\"").append(po.getCurrent()).append(
				"\" size=\"3\" maxlength=\"6\">");

		// 表单流程控制
		if (buttonName != null && buttonName.length() > 0) {
			// A hidden field with no value still sends a parameter under buttonName, as a named
			// submit button would when clicked in button mode.
			sb.append("<input type=\"hidden\" name=\"").append(buttonName)
					.append("\"> \n");
		}

		// 添加超级链接标签
		sb.append("<a href=\"JavaScript: ");
		// The GO link only submits, so the page sent is whatever the text field holds.
		sb.append(onSubmit).append(";submitForm('").append(property)
				.append(".current');\" ")
				.append(buttonClass).append(">");
		sb.append("GO</a>\n");

		sb.append("</td>");
	}

	// =============================================================================
	// 取得和设置属性

	// 得到分页导航点击确认按钮的按钮行为样式
	public String getButtonClass() {
		return buttonClass;
	}

	// 设置分页导航点击确认按钮的按钮行为样式
	public void setButtonClass(String buttonClass) {
		this.buttonClass = buttonClass;
	}

	/**
	 * @return the buttonName
	 */
	public String getButtonName() {
		return buttonName;
	}

	/**
	 * @return the navObjectAlign
	 */
	public String getNavObjectAlign() {
		return navObjectAlign;
	}

	/**
	 * @return the objectType
	 */
	public String getNavObjectType() {
		return navObjectType;
	}

	/**
	 * @return the noResultMessage
	 */
	public String getNoResultMessage() {
		return noResultMessage;
	}

	/**
	 * @param buttonName
	 *            the buttonName to set
	 */
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	/**
	 * @param navObjectAlign
	 *            the navObjectAlign to set
	 */
	public void setNavObjectAlign(String navObjectAlign) {
		this.navObjectAlign = navObjectAlign;
	}

	/**
	 * @param objectType
	 *            the objectType to set
	 */
	public void setNavObjectType(String objectType) {
		this.navObjectType = objectType;
	}

	/**
	 * @param noResultMessage
	 *            the noResultMessage to set
	 */
	public void setNoResultMessage(String noResultMessage) {
		this.noResultMessage = noResultMessage;
	}
}
