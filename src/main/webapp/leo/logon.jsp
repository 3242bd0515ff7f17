<%@ page contentType="text/html; charset=GBK" %><%@ page import="cn.com.telnovex.leo.LogonForPw,cn.com.telnovex.frame.constant.WebConstant,cn.com.telnovex.frame.valueobject.UserView" %><%--
  Log-on by user id and password against PROFILE, ORGANIZATION and DM_SWJG (leo.LogonForPw),
  which keeps the user's UserView in the session or an error message. --%><%
  request.setCharacterEncoding("GBK");
  String userid = request.getParameter("userid");
  if (userid != null) {
    session.removeAttribute("errorMessage");
    new LogonForPw().userLogon(request, response, userid, request.getParameter("pwd"));
  }
  UserView user = (UserView) session.getAttribute(WebConstant.userView);
%><html><body>
<form method="post" action="logon.jsp">
  <input name="userid"/> <input type="password" name="pwd"/> <input type="submit" value="登录"/>
</form>
<% if (session.getAttribute("errorMessage") != null) { %><p class="error"><%= session.getAttribute("errorMessage") %></p><% } %>
<% if (user != null) { %><p class="user"><%= user.getUserFullName() %> <%= user.getOrgId() %> <%= user.getMC_SWJG() %></p><% } %>
</body></html>
