/*
 * Renders a pop-up multi-select button as HTML plus inline script. write picks a random numeric
 * suffix and writes stylesheet and script links, a button, a hidden input for the selected ids and
 * the hidden pop-up markup, all with ids ending in that suffix. It then appends getScript's
 * output, built with the same suffix. getScript gets an item service for the parameters' type,
 * turns its full and checked item lists into JavaScript array literals, and defines a submit
 * function that copies the current selection into the hidden input. Both methods cast the
 * parameters to CheckComboxButtonParams.
 */
package cn.com.telnovex.frame.ui.components.checkcomboxbutton;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class CheckComboxButton implements Component {

	/**
	 * Supplies no configuration and always returns null.
	 */
	public String getConfig(Parameters params) {
		return null;
	}

	/**
	 * randomid must be the suffix used in the markup, because the script finds elements such as
	 * selectvalue plus randomid by id.
	 */
	public String getScript(Parameters params, String randomid) {
		CheckComboxButtonParams bp = (CheckComboxButtonParams) params;

		StringBuffer sb = new StringBuffer();
		sb.append("<script>");
		// 全部数据变量
		sb.append("var items" + randomid + "=");
		sb.append("");
		// 展示哪个接口
		String type = bp.getType();
		CheckComboxButtonSerive cb = null;
		cb = CheckComboxServiceFactory.getCheckComboxButtonSerivebyType(type);
		// With no service for the type, nothing is written, not even the script tag already
		// started in sb.
		if (cb == null)
			return "";

		List itemList = cb.getAllItems(bp);
		// 转换成字符串值
		String itemstr = convertTostr(itemList);
		sb.append(itemstr).append(";");
		// 缓存数据变量
		sb.append("var checkItems" + randomid +
				"=");
		List checkeditemlist = cb.getCheckedItems(bp);
		// 转换成字符串值
		String checkeditemStr = convertTostr(checkeditemlist);
		// 缓存数据
		if (checkeditemStr != null && !checkeditemStr.equals("")) {
			// The loop appends each checked id and a comma to the hidden input's existing value.
			// For example, value "" and ids 100 and 3600 become "100,3600,".
			sb.append(checkeditemStr).append(";");

			sb.append("for(var i=0;i<checkItems" +
					randomid + ".length;i++){");
			sb.append(
					"document.getElementById(\"selectvalue" + randomid +
					"\").value+=checkItems" + randomid +
					"[i].id+\",\";");
			sb.append("}");
		} else {
			sb.append("\"\"").append(";");
		}

		// 关闭弹出层 执行action 等操作
		sb.append("function dosubmit" + randomid +
				"(){");
		// 把当前展示的数据的id+,的形式值extor到隐含的变量中
		sb.append("var tempvalue=\"\";");
		sb.append(" var tempname =\"\";");
		// dosubmit reads the page-level curitemshow, overwrites the hidden input with its ids,
		// each followed by a comma, closes the pop-up, and keeps that list as the new checked
		// items.
		sb.append("var curItems=curitemshow;");
		sb.append("for(var i=0;i<curItems.length;i++){");
		sb.append("tempvalue+=curItems[i].id+\",\";");
		sb.append("tempname+=curItems[i].name+\",\";");
		sb.append("}");
		sb.append(
				"document.getElementById(\"selectvalue" +
						randomid + "\").value=tempvalue;");
		sb.append("close('" + randomid + "');");
		sb.append(
				"checkItems" + randomid +
						"=curitemshow;");
		
		//如果flag不为空则提交表单
		String flag=bp.getFlag();
		// A non-empty flag makes dosubmit also append ?query=query to the first form's action and
		// submit it. For example, "/list.do" becomes "/list.do?query=query".
		if(flag!=null&&!flag.equals("")){
			sb.append("document.forms[0].action=document.forms[0].action+'?query=query';");
			sb.append("document.forms[0].submit();");
		}
		sb.append("}");

		sb.append("</script>");

		return sb.toString();
	}

	public void write(Writer out, Parameters params) throws IOException {
		// The suffix is between 0 and 99999 and links the markup to the functions in getScript.
		String randomid = String.valueOf((int) (Math.random() * 100000));

		CheckComboxButtonParams bp = (CheckComboxButtonParams) params;

		// 加入配置文件
		out
				.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"/otpajax/checkcombox/css/layer6.css\" />");
		out
				.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"/otpajax/checkcombox/css/chr_index.css\" />");
		out
				.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"/otpajax/checkcombox/css/checkcombox.css\" />");

		// 加入脚本文件
		out
				.write("<script type=\"text/javascript\" language=\"javascript\" src=\"/otpajax/checkcombox/js/checkcombox.js\"></script>");

		// 写html 弹出按钮
		out.write(
				"<input type=\"button\"  id=\"but" + randomid +
				"\" value=\"" + escapeHtml(bp.getField()) +
				"\" onclick=\"show('cat',this,'" + randomid +
				"');\"/>");
		// 存放值的field
		String tempvalue = bp.getValue();
		// This keeps a null value from being written out as text.
		if(tempvalue==null)
			tempvalue="";
		// This hidden input carries the comma-terminated selected ids under the form name from
		// getName.
		out.write(
				"<input type=\"hidden\"  id=\"selectvalue" + randomid +
				"\" value=\"" + escapeHtml(tempvalue) + "\" name=\"" +
				escapeHtml(bp.getName()) + "\"/>");
		// 弹出层

		out.write(
				"<div id=\"popupSelector" + randomid +
				"\" class=\"popdiv\" style=\"display:none; position: absolute; z-index: 1777;\">" +
				"<div id=\"pslayer" + randomid +
						"\"  class=\"alert_lay sech_lay lm\"  style=\"width:466\">" +
				" <div class=\"alert_t\"></div>" +
						"<div  class=\"box\">" + "<h1><span id=\"psHeader" +
				randomid + "\"  >" + escapeHtml(bp.getField()) +
						"</span><A href=\"javascript:close('" + randomid +
						"');\" class=\"butn3\" id=\"imgClose" + randomid +
						"\"></A></h1>" + "<div class=\"blk\">" +
						"<div id=\"divSelecting" + randomid +
						"\" class=\"sech_layt\" >" + "<h3>" +
						" <span id=\"selectingHeader" + randomid +
				"\"></span><b class=\"btn_fst\">" +
				"<input id=\"lnkOK" + randomid +
						"\" name=\"\" type=\"button\" value=\"确定\" class=\"btn_fst\" onclick=\"dosubmit" +
				randomid + "();\"  />" +
						"<input id=\"lnkEmpty" + randomid +
						"\" name=\"\" type=\"button\" value=\"清空\" class=\"butdef\" onclick=\"doclear('" +
				randomid + "');\"/>" +
						"</b>" + "</h3>" +
						"<ul id=\"selecting" + randomid +
						"\" class=\"sech_layul\"></ul>" + "</div>" +
						"<div id=\"noSelectedLoc" + randomid +
						"\" class=\"sech_layt btn_fst\">" + "<h3>" +
						"<span>提示：</span><b>" +
						"<input id=\"btnOkLoc" + randomid +
						"\" name=\"\" type=\"button\"  class=\"fst\" value=\"确定\" onclick=\"dosubmit" +
				randomid + "();\" />" +
						"<input name=\"\" type=\"button\" disabled value=\"清空\" class=\"butdef_n\" /></b>" +
				"</h3>" + "</div>" +
				"<div class=\"sech_layb\" > " +
				" <h2 id=\"subHeader1" + randomid +
						"\"><span></span></h2>" +
						"<ol id=\"allItems1" + randomid + "\"></ol> " +
				"</div> " + "</div>" + "</div>" +
						" <div class=\"alert_b\"><IMG src=\"http://static.example/a/sjob6.0/style/image/laybj_br.gif\" alt=\"\"/></div>" +
						"</div>" + "</div>");
		// The script comes after the markup, so the pre-fill loop can find the hidden input when
		// the browser runs the script while parsing.
		out.write(getScript(params, randomid));
	}
 
// 将数据转成js数组字符串值
	private String convertTostr(List itemList) {
		String str = "[";
		if (itemList != null && itemList.size() > 0) {
			for (int i = 0; i < itemList.size(); i++) {
				CheckComboxItem item = (CheckComboxItem) itemList.get(i);
				str += "{id:\"" + escapeJs(item.getId()) + "\",name:\"" + escapeJs(item.getName())
						+ "\"},";
			}
		}
		// The string is longer than "[" only when an item was appended. Then the trailing comma is
		// cut, so "[{...}," becomes "[{...}]".
		if (str.length() > 1)
			str = str.substring(0, str.length() - 1);
		str += "]";
		System.out.println("ffff="+str);
		return str;
	}

	/**
	 * Replaces &, <, >, " and ' with entities so values stay inside double-quoted attributes and
	 * element text. For example, a"b becomes a&quot;b. null is returned unchanged.
	 */
	private static String escapeHtml(String s) {
		if (s == null)
			return null;
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			case '\'': b.append("&#39;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}

	private static String escapeJs(Object o) {
		if (o == null)
			return null;
		String s = o.toString();
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>'
					|| c == '&' || c == '/' || c < 0x20 || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				b.append("\\u");
				// Pads the hex digits with leading zeros to four.
				for (int k = hex.length(); k < 4; k++)
					b.append('0');
				b.append(hex);
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}

}
