<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="java.util.*" %>
<%-- The cross-tab of the Cortab servlet: its message, or the table it computed (cortab:
     BT the header cells by column number, NR the rows by row number). --%>
<% Map cortab = (Map) request.getAttribute("cortab");
   Map names = (Map) request.getAttribute("qry_hm"); %>
<html>
<head><title>交叉分析</title></head>
<body>
<p id="message"><%= request.getParameter("errormsg") == null ? "" : request.getParameter("errormsg") %></p>
<% if (cortab != null) {
     Map head = (Map) cortab.get("BT");
     Map rows = (Map) cortab.get("NR"); %>
<p id="names"><%= names.get("as_row") %> / <%= names.get("as_col") %> / <%= names.get("as_value") %></p>
<table id="cortab" border="1">
  <tr><% for (int i = 1; i <= head.size(); i++) { %><th><%= head.get(String.valueOf(i)) %></th><% } %></tr>
<%   for (int r = 1; r <= rows.size(); r++) { Map row = (Map) rows.get(String.valueOf(r)); %>
  <tr><% for (int i = 1; i <= head.size(); i++) { %><td><%= row.get(String.valueOf(i)) %></td><% } %></tr>
<%   } %>
</table>
<% } %>
</body>
</html>
