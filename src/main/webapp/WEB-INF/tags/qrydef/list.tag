<%@ tag pageEncoding="UTF-8" import="java.util.*,cn.com.freecom.frame.core.dao.DataObject" %>
<%@ attribute name="rows" type="java.util.List" %>
<%@ attribute name="cols" required="true" %>
<%@ attribute name="key" %>
<%@ attribute name="links" %>
<%@ attribute name="select" type="java.lang.Boolean" %>
<%-- A table of the rows' columns: a check box listForm.select[i] per row, and per link "text|href"
     the href followed by the row's key value, or with each {COL} in it replaced by the row's value. --%>
<%!
static String esc(Object o) {
	return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
}
static String enc(String s) throws java.io.UnsupportedEncodingException {
	return java.net.URLEncoder.encode(String.valueOf(s), "GBK");
}
%>
<%
String[] c = cols.split(",");
String[] l = links == null || links.equals("") ? new String[0] : links.split(";");
boolean sel = select == null || select.booleanValue();
out.print("<table border=\"1\" class=\"list\"><tr>" + (sel ? "<th></th>" : ""));
for (int j = 0; j < c.length; j++) out.print("<th>" + c[j] + "</th>");
out.print(l.length > 0 ? "<th></th></tr>" : "</tr>");
for (int i = 0; rows != null && i < rows.size(); i++) {
	DataObject row = (DataObject) rows.get(i);
	out.print("<tr>" + (sel ? "<td><input type=\"checkbox\" name=\"listForm.select[" + i + "]\" value=\"true\"/></td>" : ""));
	for (int j = 0; j < c.length; j++) out.print("<td>" + esc(row.getString(c[j])) + "</td>");
	if (l.length > 0) {
		out.print("<td>");
		for (int k = 0; k < l.length; k++) {
			String[] t = l[k].split("\\|");
			String h = t[1];
			for (int j = h.indexOf('{'); j >= 0; j = h.indexOf('{')) {
				int e = h.indexOf('}', j);
				h = h.substring(0, j) + enc(row.getString(h.substring(j + 1, e))) + h.substring(e + 1);
			}
			out.print(" <a href=\"" + esc(t[1].indexOf('{') >= 0 || key == null ? h : h + enc(row.getString(key))) + "\">" + t[0] + "</a>");
		}
		out.print("</td>");
	}
	out.print("</tr>");
}
out.print("</table>");
%>
