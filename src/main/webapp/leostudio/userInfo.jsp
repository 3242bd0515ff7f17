<%@ page contentType="text/html; charset=GBK" %><%@ page import="cn.com.telnovex.leostudio.auth.UserInfo,cn.com.telnovex.leo.LeoUserView" %><%--
  a LeoStudio user's rights (leostudio.auth.UserInfo over the SYS_* tables): the password
  check, the check of one service and the services of a subsystem's menu; with logon=1 and the right
  password the user is logged on as a LeoUserView (the rights of the menus and the data grant). --%><%
  request.setCharacterEncoding("GBK");
  UserInfo user = new UserInfo(request.getParameter("logonid"));
  String subsys = request.getParameter("subsys");
%><html><body>
<% if (user.getUser() == null) { %><p class="error">no user</p><% } else { %>
<p class="user"><%= user.getUserName() %> <%= user.getGroupId() %> <%= user.getDepartmentInfo().getDepartname() %></p>
<p class="password"><%= user.verifyPassword(request.getParameter("password")) %></p>
<p class="service"><%= user.hasPriviledge(request.getParameter("serviceId")) %></p>
<p class="menu"><%= subsys == null ? "" : user.getMenuPermission(subsys) %></p>
<% if (request.getParameter("logon") != null && user.verifyPassword(request.getParameter("password"))) {
     session.setAttribute("userView", new LeoUserView(user)); %><p class="logon"><%= user.getUserid() %></p><% } %>
<% } %>
</body></html>
