<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.valueobject.QueryDefView" %>
<%-- Free drill (FreeDig.do?queryId=..&colname=..&paramout=..): the queries that take the chosen column
     as an input, those the user ran (digQueryForm1) and those not yet run (digQueryForm2). --%>
<% String ctx = request.getContextPath();
   List[] lists = { (List) session.getAttribute("digQueryForm1"), (List) session.getAttribute("digQueryForm2") };
   String[] ids = { "used", "unused" }; %>
<html>
<head><title>自由钻取</title></head>
<body>
<% for (int k = 0; k < 2; k++) { %>
<table id="<%= ids[k] %>" border="1">
<%   if (lists[k] != null) for (Iterator it = lists[k].iterator(); it.hasNext();) { QueryDefView q = (QueryDefView) it.next(); %>
  <tr><td><a href="<%= ctx %>/query/ExecuteQuery.do?query=childqry&queryFrom=4&qryId=<%= q.getN1() %><%= session.getAttribute("paramOfOut") %>"><%= q.getN2() %></a></td>
      <td><%= q.getN3() %></td><td><%= q.getN6() == null ? "" : q.getN6() %></td></tr>
<%   } %>
</table>
<% } %>
</body>
</html>
