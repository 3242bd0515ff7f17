<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.action.ExecuteQueryForm,cn.com.telnovex.e5s.query.usersetting.*,cn.com.telnovex.frame.valueobject.UserView" %>
<%-- The logged-on user's saved settings of the current query: save=label keeps its inputs,
     columns and order under a label, del=id drops one; GetQueryDef.do?SettingId=id loads one. --%>
<% ExecuteQueryForm f = (ExecuteQueryForm) session.getAttribute("executeQueryForm");
   UserView user = (UserView) session.getAttribute("userView");
   if (request.getParameter("save") != null)
     QryUserSettingJspAction.saveQrySettingRequest(user.getUserid(), request.getParameter("save"), f);
   if (request.getParameter("del") != null)
     QryUserSettingJspAction.delUserSetting(request.getParameter("del"));
   String qryId = f.getSelectedQuery().getQueryId(); %>
<html>
<head><title>个性化设置</title></head>
<body>
<table id="settings" border="1">
<% for (Iterator it = QryUserSettingJspAction.getQryUserSettingList(f, user).iterator(); it.hasNext();) {
     QryUserSettingView v = (QryUserSettingView) it.next(); %>
  <tr><td><a href="<%= request.getContextPath() %>/query/GetQueryDef.do?qryId=<%= qryId %>&SettingId=<%= v.getQrySettingId() %>"><%= v.getUserLabel() %></a></td>
      <td><a href="usersetting.jsp?del=<%= v.getQrySettingId() %>">删除</a></td></tr>
<% } %>
</table>
</body>
</html>
