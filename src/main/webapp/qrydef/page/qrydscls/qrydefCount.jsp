<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*" %>
<%-- QrydsCountServlet: the data set's SQL (DSCNT) and its rows (listArray); fieldsArray holds the
     output parameter names, then the angle fields. --%>
<html><head><title>数据集执行</title></head><body>
<pre><%= String.valueOf(request.getAttribute("DSCNT")).replace("&", "&amp;").replace("<", "&lt;") %></pre>
<table border="1">
<% List fields = (List) request.getAttribute("fieldsArray");
   if (fields != null && !fields.isEmpty()) { %><tr><% String[] f = (String[]) fields.get(0);
   for (int i = 0; i < f.length; i++) { %><th><%= String.valueOf(f[i]).replace("<", "&lt;") %></th><% } %></tr><% }
   List rows = (List) request.getAttribute("listArray");
   for (int r = 0; rows != null && r < rows.size(); r++) { String[] row = (String[]) rows.get(r); %><tr><%
     for (int i = 0; i < row.length; i++) { %><td><%= String.valueOf(row[i]).replace("<", "&lt;") %></td><% } %></tr><% } %>
</table>
</body></html>
