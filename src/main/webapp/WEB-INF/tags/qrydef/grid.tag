<%@ tag pageEncoding="UTF-8" import="java.util.*,cn.com.freecom.frame.core.dao.DataObject" %>
<%@ attribute name="rows" type="java.util.List" %>
<%@ attribute name="cols" required="true" %>
<%-- The rows of a grid editor: one input String(COL) per column and row. --%>
<%!
static String esc(Object o) {
	return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
}
%>
<%
String[] c = cols.split(",");
out.print("<table border=\"1\" class=\"grid\"><tr>");
for (int j = 0; j < c.length; j++) out.print("<th>" + c[j] + "</th>");
out.print("</tr>");
for (int i = 0; rows != null && i < rows.size(); i++) {
	DataObject row = (DataObject) rows.get(i);
	out.print("<tr>");
	for (int j = 0; j < c.length; j++) {
		out.print("<td><input name=\"String(" + c[j] + ")\" value=\"" + esc(row.getString(c[j])) + "\"/></td>");
	}
	out.print("</tr>");
}
out.print("</table>");
%>
