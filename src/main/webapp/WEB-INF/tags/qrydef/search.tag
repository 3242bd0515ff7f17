<%@ tag pageEncoding="UTF-8" import="org.apache.commons.beanutils.PropertyUtils" %>
<%@ attribute name="bean" type="java.lang.Object" %>
<%@ attribute name="names" required="true" %>
<%-- One input per named property of the form bean, with its value. --%>
<%
String[] n = names.split(",");
for (int j = 0; j < n.length; j++) {
	Object v;
	try {
		v = bean == null ? null : PropertyUtils.getProperty(bean, n[j]);
	} catch (Exception e) {
		throw new JspException(e);
	}
	out.print(n[j] + " <input name=\"" + n[j] + "\" value=\"" + (v == null ? "" : v.toString().replace("&", "&amp;")
			.replace("\"", "&quot;").replace("<", "&lt;")) + "\"/> ");
}
%>
