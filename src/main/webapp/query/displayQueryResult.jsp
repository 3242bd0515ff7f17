<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryForm,cn.com.telnovex.e5s.query.valueobject.*,cn.com.telnovex.e5s.query.html.*,cn.com.telnovex.e5s.query.chart.ChartGenerate,cn.com.telnovex.struts.action.PaginationForm,cn.com.telnovex.utility.Pagination" %>
<%-- A query's result: condition, error of the run, the current page of rows with drill
     links (angle columns), child-query links (HtmlUrl; those loaded by Ajax are counted by
     ExecuteQuery.do?query=childAjaxqry) and the detail link, sums, paging, the
     query's buttons, keys to pass on, exports, and the chart of a chart query. --%>
<% ExecuteQueryForm f = (ExecuteQueryForm) session.getAttribute("executeQueryForm");
   String ctx = request.getContextPath();
   QueryView qv = f.getSelectedQuery();
   String exec = ctx + "/query/ExecuteQuery.do";
   PaginationForm pf = f.getListParamOfOutValuesForm();
   Pagination pg = pf.getPagination();
   boolean db = qv.isDatabasePageination();
   List rows = db ? pf.getList2() : pf.getList();
   ArrayList outs = f.getParamOfOutDefs();
   HashMap angles = new HashMap();
   for (Iterator it = f.getParamOfAngleDefs().iterator(); it.hasNext();) {
     AngleView a = (AngleView) it.next(); angles.put(a.getParaid(), a);
   }
   HashMap outMap = new HashMap(); // the Ajax form of HtmlUrl.getUrl reads column number - 2
   for (int j = 0; j < outs.size(); j++) {
     ParameterOfOutDef o = (ParameterOfOutDef) outs.get(j);
     outMap.put(o.getParaid(), String.valueOf(o.getParameterNumber() + 1));
   }
   String err = new HtmlTitle().getExceptionMessage(f);
   Throwable ex = err == null ? null : f.getQueryResult().getRuntimeLog().getException();
   String text = ex == null || ex.getMessage() == null ? null // a message that is a key (an exception made without a description) reads as its text
       : org.apache.struts.util.RequestUtils.message(pageContext, null, null, ex.getMessage());
   if (text != null) err = err.replace(ex.getMessage(), text); %>
<html>
<head><title><%= qv.getQueryName() %></title>
<script>function searching() { document.body.style.cursor = "wait"; } // a child-query link (HtmlUrl) was followed</script></head>
<body>
<h3 id="title"><%= f.getQryPath() == null ? qv.getQueryName() : f.getQryPath() %></h3>
<p id="condition"><%= f.getQueryCondition() %></p>
<div id="error"><%= err == null ? "" : err %></div>
<p id="count">共<span id="total"><%= pg == null ? 0 : pg.getCount() %></span>条</p>
<form name="executeQueryForm" method="post" action="<%= exec %>?queryWinId=<%= f.getQueryWinId() %>">
<table id="result" border="1">
  <tr><th></th>
<% for (int j = 0; j < outs.size(); j++) { %><th><%= ((ParameterOfOutDef) outs.get(j)).getParameterName() %></th><% } %>
  <th></th></tr>
<% int start = pg == null ? 0 : pg.getStart();
   for (int i = 0; i < rows.size(); i++) {
     ResultRow r = (ResultRow) rows.get(i);
     int index = db ? i : start + i; %>
  <tr class="row">
    <td><input type="checkbox" name="listParamOfOutValuesForm.select[<%= index %>]" value="true"/></td>
<%   for (int j = 0; j < outs.size(); j++) {
       ParameterOfOutDef o = (ParameterOfOutDef) outs.get(j);
       String v = r.getColValue(j);
       if ("2".equals(qv.getQrytype()) && angles.get(o.getParaid()) != null) { %>
    <td><a class="drill" href="<%= exec %>?query=drill&queryFrom=reQuery&drillmode=1&rowid=<%= index %>&colid=<%= j %>"><%= v %></a></td>
<%     } else { %>
    <td><%= v %></td>
<%     }
     } %>
    <% HtmlUrl.getUrl(f.getExtqrys(), f.getQueryWinId(), qv.getSerId(), f.getParamOfInDefs(), new HashMap(), outMap, r, out, f, i); %>
    <td><a class="detail" href="<%= ctx %>/query/DisplayQueryDetail.do?index=<%= index %>">详细</a></td>
  </tr>
<% } %>
<% if (f.getQueryResult() != null && f.getQueryResult().getCalculate() != null) {
     ResultRow sums = f.getQueryResult().getCalculate().getValues(); %>
  <tr id="sums"><td>合计</td>
<%   for (int j = 0; j < outs.size(); j++) { %><td><%= sums == null ? "" : sums.getColValue(j) %></td><% } %>
  </tr>
<% } else { %>
  <tr id="sums"><td>合计</td>
<%   for (int j = 0; j < outs.size(); j++) { ParameterOfOutDef o = (ParameterOfOutDef) outs.get(j); %>
    <td><%= o.getSumValue() == null ? "" : o.getSumValue() %></td>
<%   } %>
  </tr>
<% } %>
</table>
<% for (Iterator it = f.getButtons().iterator(); it.hasNext();) {
     QueryButtonView b = (QueryButtonView) it.next(); %>
  <input type="submit" name="<%= b.getProperty() %>" value="<%= b.getValue() %>"/>
<% } %>
  <input type="submit" name="keysave" value="传递选中"/>
</form>
<% if (pg != null) {
     String paging = exec + "?current=" + pg.getCurrent() + "&pagecnt=" + pg.getPageCount() + "&paginationAction="; %>
<p id="paging">第<span id="page"><%= pg.getCurrent() %></span>/<%= pg.getPages() %>页
  <a href="<%= paging %>First">首页</a> <a href="<%= paging %>Previo">上一页</a>
  <a href="<%= paging %>Next">下一页</a> <a href="<%= paging %>Last">末页</a></p>
<% } %>
<p id="exports">
  <a href="<%= exec %>?getAllDataByFile=1">文本</a> <a href="<%= exec %>?XlsReport=1">Excel</a>
  <a href="<%= exec %>?XmlReport=1">XML</a> <a href="<%= exec %>?MakeReport=1">PDF</a>
  <a href="<%= exec %>?batchDownload=1&currentlyDownloadNum=1&batchFileType=txt">批量下载</a>
  <a href="<%= exec %>?querybutton=retu">返回</a>
</p>
<% if (f.isChartQuery() && f.getChartDataSet() != null) {
     String chart = ChartGenerate.getChart(session, f, new java.io.PrintWriter(out)); %>
<p><img id="chart" src="<%= ctx %>/servlet/DisplayChart?filename=<%= chart %>"/></p>
<% } %>
<% if (!f.getAjaxChildQryList().isEmpty()) { %>
<script>
// the child queries loaded by Ajax (HtmlUrl): the answer, "div@#link(count)" joined by "#@", fills their divs
var childs = new XMLHttpRequest();
childs.onload = function () {
  var parts = childs.responseText.split("#@");
  for (var i = 0; i < parts.length; i++) {
    var p = parts[i].split("@#"), div = document.getElementById(p[0]);
    if (div && p.length > 1) div.innerHTML = p[1];
  }
};
childs.open("GET", "<%= exec %>?query=childAjaxqry");
childs.send();
</script>
<% } %>
</body>
</html>
