<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.adhocqry.QryAdHocQueries" %>
<%-- Ad-hoc: the inputs and outputs of the current query to search other queries by (the DWR call
     GetHocList.getHocList(paraIds, excludeQryId) under /query/dwr lists those that take them). --%>
<% QryAdHocQueries adhoc = new QryAdHocQueries(request); %>
<html>
<head><title>超级查询</title></head>
<body>
<p id="inputs"><%= adhoc.getExactParam() %></p>
<table id="params" border="1">
<% for (Iterator it = adhoc.getParam().iterator(); it.hasNext();) { Map p = (Map) it.next(); %>
  <tr><td><%= p.get("paramkey") %></td><td><%= p.get("name") %></td></tr>
<% } %>
</table>
</body>
</html>
