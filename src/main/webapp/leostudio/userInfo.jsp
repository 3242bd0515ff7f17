<%@ page contentType="text/html; charset=GBK" %><%@ page import="cn.com.telnovex.leostudio.auth.UserInfo" %><%--
  issue 11: a LeoStudio user's rights (leostudio.auth.UserInfo over the SYS_* tables): the password
  check, the check of one service and the services of a subsystem's menu. --%><%
  request.setCharacterEncoding("GBK");
  UserInfo user = new UserInfo(request.getParameter("logonid"));
  String subsys = request.getParameter("subsys");
%><html><body>
<% if (user.getUser() == null) { %><p class="error">no user</p><% } else { %>
<p class="user"><%= user.getUserName() %> <%= user.getGroupId() %> <%= user.getDepartmentInfo().getDepartname() %></p>
<p class="password"><%= user.verifyPassword(request.getParameter("password")) %></p>
<p class="service"><%= user.hasPriviledge(request.getParameter("serviceId")) %></p>
<p class="menu"><%= subsys == null ? "" : user.getMenuPermission(subsys) %></p>
<% } %>
</body></html>
