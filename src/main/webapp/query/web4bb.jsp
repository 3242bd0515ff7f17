<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryForm,cn.com.telnovex.e5s.query.web4bb.QueryNext" %>
<%-- The current result as a report with the multi-level headers of PARAOUT_GROUP, or the plain
     output names when the query has none. --%>
<% ExecuteQueryForm f = (ExecuteQueryForm) session.getAttribute("executeQueryForm");
   String qryId = f.getSelectedQuery().getQueryId();
   QueryNext report = new QueryNext(request);
   List groups = report.getParaoutGroup(qryId);
   if (groups.isEmpty()) groups = report.getparasForParaout(qryId);
   List heads = report.pxList(report.initParaIds(groups, 0, null), f); %>
<html>
<head><title><%= f.getSelectedQuery().getQueryName() %></title></head>
<body>
<table id="report" border="1">
<%= report.buildBt(heads) %>
<%= report.buildDyg(report.getFootParaIds(), f.getListParamOfOutValuesForm().getAllList(), f, 1) %>
</table>
</body>
</html>
