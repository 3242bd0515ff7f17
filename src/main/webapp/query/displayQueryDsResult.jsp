<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryDsForm,cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef" %>
<%-- A data set's result: ExecuteQueryDsAction leaves the values row after row in one
     list, as many per row as the data set has outputs. --%>
<% ExecuteQueryDsForm f = (ExecuteQueryDsForm) session.getAttribute("executeQueryDsForm");
   List outs = new ArrayList(f.getParamOfOutDefs());
   List values = f.getRestList() == null ? new ArrayList() : f.getRestList(); %>
<html>
<head><title><%= f.getDsmv().getDsnme() %></title></head>
<body>
<table id="result" border="1">
  <tr><% for (int j = 0; j < outs.size(); j++) { %><th><%= ((ParameterOfOutDef) outs.get(j)).getParameterName() %></th><% } %></tr>
<% for (int i = 0; i + outs.size() <= values.size() && outs.size() > 0; i += outs.size()) { %>
  <tr class="row"><% for (int j = 0; j < outs.size(); j++) { %><td><%= values.get(i + j) %></td><% } %></tr>
<% } %>
</table>
</body>
</html>
