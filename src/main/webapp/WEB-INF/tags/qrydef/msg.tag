<%@ tag pageEncoding="UTF-8" %>
<%-- The message of a failed event (BaseAction puts it in the request as errordesc). --%>
<%
Object d = request.getAttribute("errordesc");
if (d != null) {
	out.print("<div class=\"error\">" + d.toString().replace("&", "&amp;").replace("<", "&lt;") + "</div>");
}
%>
