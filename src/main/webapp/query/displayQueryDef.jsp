<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryForm,cn.com.telnovex.e5s.query.valueobject.*,cn.com.telnovex.e5s.query.param.ParamParser,cn.com.telnovex.e5s.query.util.QryMessage" %>
<%-- A query's input form (GetQueryDef.do?qryId=...): one widget per input, drawn by ParamParser;
     when every input came with the request the query ran already and its result follows. --%>
<% ExecuteQueryForm f = (ExecuteQueryForm) session.getAttribute("executeQueryForm");
   String ctx = request.getContextPath();
   QueryView qv = f.getSelectedQuery();
   ParamParser parser = new ParamParser();
   String message = new QryMessage(pageContext).getMessage(); // the action's errors, or errordesc %>
<html>
<head><title><%= qv.getQueryName() %></title>
<script>
// the date inputs' check (TextBox, parameter type 4): empty, or a day written yyyy-MM-dd
function CheckDate(input) {
  var v = input.value, day = new Date(v);
  if (v != "" && !(/^\d{4}-\d{2}-\d{2}$/.test(v) && !isNaN(day) && day.toISOString().substring(0, 10) == v))
    alert(input.getAttribute("fieldname") + ": 日期格式应为yyyy-MM-dd");
}
</script></head>
<body>
<h3 id="title"><%= qv.getQueryName() %>(<%= qv.getQueryId() %>)</h3>
<p id="remark"><%= qv.getRemark() %></p>
<div id="errors"><%= message == null ? "" : message %></div>
<form name="executeQueryForm" method="post"
      action="<%= ctx %>/query/ExecuteQuery.do?queryFrom=reQuery&query=true&queryWinId=<%= f.getQueryWinId() %>">
  <table id="inputs">
<% ArrayList ins = f.getParamOfInDefs();
   for (int i = 0; i < ins.size(); i++) {
     ParameterOfInDef in = (ParameterOfInDef) ins.get(i);
     if (in == null || in.getParameterName() == null || in.getParameterName().length() == 0) continue;
     if (!parser.isNewParam(in)) { // no input type (the definition screens set none): a text box
       in.setInputType("1");
       in.init();
     } %>
    <tr><td><%= in.getParameterName() %></td><td><%= parser.getParamHtml(in, null, i, pageContext) %></td></tr>
<% } %>
  </table>
<% if (qv.isDatabasePageination()) { %>  <input type="hidden" name="pagecnt" value="10"/>
<% } %>  <input type="hidden" name="boxFlag" value="1"/>
  <input type="submit" value="查询"/>
</form>
<% if ("true".equals(request.getAttribute("queryDirect"))) { %>
<jsp:include page="displayQueryResult.jsp"/>
<% } %>
</body>
</html>
