<%@ tag pageEncoding="UTF-8" import="cn.com.freecom.frame.core.dao.DataObject" %>
<%@ attribute name="obj" type="cn.com.freecom.frame.core.dao.DataObject" %>
<%@ attribute name="name" required="true" %>
<%@ attribute name="cols" required="true" %>
<%@ attribute name="areas" %>
<%-- One input per column, posted as <name>.object(COL); the columns in areas get a text area. --%>
<%!
static String esc(Object o) {
	return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
}
%>
<%
String[] c = cols.split(",");
String a = "," + (areas == null ? "" : areas) + ",";
out.print("<table class=\"fields\">");
for (int j = 0; j < c.length; j++) {
	String v = obj == null ? null : obj.getString(c[j]);
	String n = name + ".object(" + c[j] + ")";
	out.print("<tr><td>" + c[j] + "</td><td>");
	if (a.indexOf("," + c[j] + ",") >= 0) {
		out.print("<textarea name=\"" + n + "\" rows=\"6\" cols=\"80\">" + esc(v) + "</textarea>");
	} else {
		out.print("<input name=\"" + n + "\" value=\"" + esc(v) + "\"/>");
	}
	out.print("</td></tr>");
}
out.print("</table>");
%>
