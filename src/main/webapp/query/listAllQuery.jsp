<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryForm,cn.com.telnovex.e5s.query.valueobject.QueryView" %>
<%-- The queries of a class (ListAllQuery.do?classId=...; classId=xx lists the user's favourites),
     with links to their input forms, favourite marks and the person-list upload. --%>
<% ExecuteQueryForm f = (ExecuteQueryForm) session.getAttribute("executeQueryForm");
   String ctx = request.getContextPath();
   String classId = f.getClassId() == null ? "" : f.getClassId(); %>
<html>
<head><title>查询列表</title></head>
<body>
<h3 id="class"><%= f.getClassName() %>(<%= classId %>)</h3>
<table id="queries" border="1">
  <tr><th>查询</th><th>名称</th><th>说明</th><th>关注</th></tr>
<% for (Iterator it = f.getListQueryForm().getList().iterator(); it.hasNext();) {
     QueryView q = (QueryView) it.next(); %>
  <tr>
    <td><%= q.getQueryId() %></td>
    <td><a href="<%= ctx %>/query/GetQueryDef.do?qryId=<%= q.getQueryId() %>&queryFrom=1&cl=list"><%= q.getQueryName() %></a></td>
    <td><%= q.getRemark() %></td>
    <td><a href="<%= ctx %>/query/ListAllQuery.do?classId=<%= classId %>&cl=add&qryid=<%= q.getQueryId() %>">关注</a>
        <a href="<%= ctx %>/query/ListAllQuery.do?classId=<%= classId %>&cl=delete&qryid=<%= q.getQueryId() %>">取消关注</a></td>
  </tr>
<% } %>
</table>
<p><a href="<%= ctx %>/query/ListAllQuery.do?classId=xx">我的关注</a></p>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/query/ListAllQuery.do?classId=<%= classId %>">
  人员名单 <input type="file" name="personFile"/>
  <input type="submit" name="input" value="导入"/>
  <input type="submit" name="delete" value="删除"/>
</form>
</body>
</html>
