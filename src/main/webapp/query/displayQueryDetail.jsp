<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryForm,cn.com.telnovex.e5s.query.valueobject.*,cn.com.telnovex.e5s.query.html.HtmlData" %>
<%-- One record of the result (DisplayQueryDetail.do?index=n), drawn by HtmlData. --%>
<% ExecuteQueryForm f = (ExecuteQueryForm) session.getAttribute("executeQueryForm");
   List rows = f.getListParamOfOutValuesForm().getList(); %>
<html>
<head><title><%= f.getSelectedQuery().getQueryName() %></title></head>
<body>
<h3 id="title"><%= f.getSelectedQuery().getQueryName() %></h3>
<div id="detail">
<% for (Iterator it = rows.iterator(); it.hasNext();) { %>
<%= new HtmlData().getRowDetail(f.getParamOfOutDefs(), (ResultRow) it.next()) %>
<% } %>
</div>
<p><a href="javascript:history.back()">返回</a></p>
</body>
</html>
