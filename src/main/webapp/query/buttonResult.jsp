<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryForm,cn.com.telnovex.struts.action.PaginationForm" %>
<%-- The page after a query button (QRYBUTTON.SUCCESSFORWARD): the rows its workflow left in the
     form under listForm. --%>
<% ExecuteQueryForm f = (ExecuteQueryForm) session.getAttribute("executeQueryForm");
   PaginationForm list = (PaginationForm) f.getFormHM().get("listForm"); %>
<html>
<head><title>查询组件</title></head>
<body>
<table id="rows" border="1">
<% if (list != null) for (Iterator it = list.getAllList().iterator(); it.hasNext();) { %>
  <tr><td><%= it.next() %></td></tr>
<% } %>
</table>
<p><a href="<%= request.getContextPath() %>/query/ExecuteQuery.do?querybutton=retu">返回</a></p>
</body>
</html>
