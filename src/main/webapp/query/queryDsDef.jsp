<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryDsForm,cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef" %>
<%-- A data set's input form (GetQueryDsDef.do?a_dsid=...), posted to ExecuteQueryDs. --%>
<% ExecuteQueryDsForm f = (ExecuteQueryDsForm) session.getAttribute("executeQueryDsForm"); %>
<html>
<head><title><%= f.getDsmv().getDsnme() %></title></head>
<body>
<h3 id="title"><%= f.getDsmv().getDsnme() %>(<%= f.getDsmv().getDsId() %>)</h3>
<form method="post" action="<%= request.getContextPath() %>/query/ExecuteQueryDs.do">
<% ArrayList ins = f.getParamOfInDefs();
   for (int i = 0; i < ins.size(); i++) { ParameterOfInDef in = (ParameterOfInDef) ins.get(i); %>
  <%= in.getParameterName() %> <input type="text" name="paramOfInDefs[<%= i %>].value"/>
<% } %>
  <input type="submit" value="查询"/>
</form>
</body>
</html>
