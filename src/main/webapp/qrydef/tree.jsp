<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- The class trees of tree.properties: a "+" loads a node's children (AjaxTreeServlet) below it --%>
<html><head><title>分类树</title>
<script type="text/javascript">
document.onclick = function (e) {
	var a = e.target;
	if (a.className != 'expand') return true;
	var req = new XMLHttpRequest();
	req.open('GET', a.href, true);
	req.onload = function () {
		var ul = document.createElement('ul');
		ul.innerHTML = req.responseText;
		a.parentNode.appendChild(ul);
		a.className = 'expanded';
	};
	req.send();
	return false;
};
</script></head><body>
<% String treeId = request.getParameter("treeId") == null ? "qrycls" : request.getParameter("treeId"); %>
<ul><jsp:include page="AjaxTreeServlet"><jsp:param name="parent" value="-1"/><jsp:param name="treeId" value="<%=treeId%>"/></jsp:include></ul>
</body></html>
