<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.ArrayList,cn.com.telnovex.portal.sso2.service.Authentication,cn.com.telnovex.portal.sso2.service.ServiceFactory,cn.com.telnovex.portal.sso2.server.SsoLogin" %>
<%-- SSO v2 ticket server: log-on through the configured Authentication, then SsoLogin issues the ticket. --%>
<%
    String userId = request.getParameter("userId");
    String message = "";
    if (userId != null) {
        Authentication authentication = ServiceFactory.getAuthentication();
        if (authentication.authentication(userId, request.getParameter("password"), request)) {
            ArrayList apps = authentication.getUsers(userId);
            authentication.setUserSessionDefault(userId, apps);
            new SsoLogin().login(request, response, userId, apps);
            message = "已登录：" + userId;
        } else {
            message = "用户名或密码错误";
        }
    }
%>
<html><body>
<div id="message"><%= message %></div>
<form method="post" action="login.jsp">
  用户名<input type="text" name="userId"/> 密码<input type="password" name="password"/>
  <input type="submit" value="登录"/>
</form>
</body></html>
