/*
 * Writes the top part of a tabbed panel: a script that shows only the selected div_content block,
 * a hidden colIndex field, a row of tab cells built from the semicolon-separated columns, and the
 * opening of the nested layout tables that hold the body. The selected tab comes from the colIndex
 * request parameter and is kept in colIndex, which nested TabpageContentTag instances read to
 * choose their own visibility. doEndTag closes the tables opened in doStartTag, using the writer
 * saved there.
 */
package cn.com.telnovex.struts.taglib;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringUtils;

/**
 * 标签页，输出页标题及内容区域
 */
public class TabpageTag extends TagSupport {
	private String lineEnd = System.getProperty("line.separator");
	private JspWriter out = null;
	/*
	 * colIndex 页从0开始
	 */
	private String colIndex = "0";

	/*
	 * 页的名字以“;”号分隔
	 */
	private String columns = null;
	/*
	 * 宽度
	 */
	private String width = null;
	/*
	 * 取得列表标题的beanname，取得格式：{ColID:str_title}
	 */
	private String beanname = null;
	/*
	 * 范围：request,session
	 */
	private String scope = null;

	@Override
	public int doStartTag() {
		String[] titleArray = splitt(columns, ";");
		out = pageContext.getOut();
		// Overwrites any value set through setColIndex; only the request parameter decides the
		// selected tab.
		colIndex = pageContext.getRequest().getParameter("colIndex");

		// 只接受数字，防止请求参数原样输出到页面
		if (colIndex == null || colIndex.length() == 0
				|| !StringUtils.isNumeric(colIndex)) {
			colIndex = "0";
		}
		try {
			// A string of digits can still overflow int (for example "2147483648"), so this parse
			// catches that case before the loop below parses the value again.
			Integer.parseInt(colIndex);
		} catch (NumberFormatException e) {
			colIndex = "0";
		}
		StringBuffer output = new StringBuffer();

		// The script is bound to the window load event, so it finds the div_content blocks that
		// nested tags write later.
		this.initTabpageShow(output);

		output.append("<input type='hidden' name='colIndex' value='"
				+ colIndex + "'>");
		output.append(lineEnd);
		output.append("<table width='" + width
				+ "' border='0' cellspacing='0' cellpadding='0'>");
		output.append(lineEnd);
		output.append("<tr valign='top' id='tr_tab'>");
		output.append(lineEnd);

		for (int i = 0; i < titleArray.length; i++) {
			// Only the cell whose position equals colIndex gets the tabs-on class; if colIndex is
			// past the last title, no cell does.
			if (i == Integer.parseInt(colIndex)) {
				output.append("<td width='1%' height='19' nowrap class='tabs-on'  id='td_tab' onclick='tab_switchTD()'>"
						+ titleArray[i] + "</td>");
				output.append(lineEnd);
			} else {
				output
						.append("<td width='1%' height='19' nowrap class='tabs-off' id='td_tab' onclick='tab_switchTD()'>"
								+ titleArray[i] + "</td>");
				output.append(lineEnd);
			}
			// Each title cell is followed by a 2-pixel spacer cell.
			output
					.append("<td width='1%' height='19' nowrap class='blank-tab'><img src='/images/onepix.gif' height='19' width='2' align='absmiddle'></td>");
			output.append(lineEnd);
		}
		output
				.append("<td width='99%' height='19' nowrap class='blank-tab'><img src='/images/onepix.gif' height='19' width='2' align='absmiddle'></td>");
		output.append(lineEnd);
		output.append("</tr>");
		output.append(lineEnd);
		output.append("</table>");
		output.append(lineEnd);
		output
				.append("<table border='0' cellpadding='10' cellspacing='0' class='tb_tab_form1'>");
		output.append(lineEnd);
		output.append("  <tr>");
		output.append(lineEnd);
		output.append("     <td class='layout-manager'>");
		output.append(lineEnd);
		output
				.append("       <table cellpadding='1' cellspacing='0' class='tb_form2'>");
		output.append(lineEnd);
		output.append("         <tr>");
		output.append(lineEnd);
		output.append("           <td>");
		output.append(lineEnd);
		try {
			// Write errors are printed and swallowed, and the body is still evaluated.
			out.println(output.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() {
		try {
			StringBuffer output = new StringBuffer();
			output.append("         </td>");
			output.append(lineEnd);
			output.append("        </tr>");
			output.append(lineEnd);
			output.append("      </table>");
			output.append("    </td>");
			output.append("  </tr>");
			output.append("</table>");
			// Uses the writer captured in doStartTag, so doEndTag must follow doStartTag on the
			// same instance.
			out.println(output.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return EVAL_PAGE;
	}

	private void initTabpageShow(StringBuffer output) {
		output.append("<script event='onload' for='window'>");
		output.append(lineEnd);
		output.append(" var div_contents = document.getElementsByName('div_content'); ");
		output.append(lineEnd);
		output.append(" if(div_contents){ ");
		output.append(lineEnd);
		output.append("    for(var j=0;j<div_contents.length;j++){");
		output.append(lineEnd);
		// colIndex contains only digits at this point, so it is spliced into the script as a
		// number literal.
		output.append("      if(j=="+colIndex+"){");
		output.append(lineEnd);
		output.append("        div_contents[j].style.display = 'block'; ");
		output.append(lineEnd);
		output.append("      }else{ ");
		output.append(lineEnd);
		output.append("        div_contents[j].style.display = 'none';");
		output.append(lineEnd);
		output.append("      } ");
		output.append(lineEnd);
		output.append("    } ");
		output.append(lineEnd);
		output.append("  } ");
		output.append(lineEnd);
		output.append("</script>");
	}

	@Override
	public void release() {
		// colIndex is not reset here; the next doStartTag reassigns it from the request.
		columns = null;
		width = null;
		beanname = null;
		scope = null;
		out = null;
	}

	/**
	 * @return the beanname
	 */
	public String getBeanname() {
		return beanname;
	}

	/**
	 * @param beanname
	 *            the beanname to set
	 */
	public void setBeanname(String beanname) {
		this.beanname = beanname;
	}

	/**
	 * @return the columns
	 */
	public String getColumns() {
		return columns;
	}

	/**
	 * @param columns
	 *            the columns to set
	 */
	public void setColumns(String columns) {
		this.columns = columns;
	}

	/**
	 * @return the scope
	 */
	public String getScope() {
		return scope;
	}

	/**
	 * @param scope
	 *            the scope to set
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @return the colIndex
	 */
	public String getColIndex() {
		return colIndex;
	}

	/**
	 * @param colIndex
	 *            the colIndex to set
	 */
	public void setColIndex(String colIndex) {
		this.colIndex = colIndex;
	}

	/*
	 * 字符串分割成数组
	 */

	public String[] splitt(String input, String separator) {

		// A null input yields an empty array, so no tab cells are written.
		if (input == null) {
			return (new String[0]);
		}

		// Split the string up into tokens
		StringTokenizer st = new StringTokenizer(input, separator);
		int size = st.countTokens();
		int i = 0;
		String tempAry[] = new String[size];
		while (st.hasMoreTokens()) {
			tempAry[i] = st.nextToken();
			i++;
		}
		return tempAry;
	}

	public String replaceall(String inputStr, String sou, String tar) {

		// Every occurrence of sou is first swapped for a placeholder, then each placeholder for
		// tar, so a tar that itself contains sou is not rescanned and the loop ends; for example,
		// replacing "a" with "aa" in "ab" yields "aab".
		while (inputStr.indexOf(sou) != -1) {
			inputStr = StringUtils.replaceOnce(inputStr, sou, "|||||");
		}

		while (inputStr.indexOf("|||||") != -1) {
			inputStr = StringUtils.replaceOnce(inputStr, "|||||", tar);
		}

		return inputStr;
	}

}
