<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.leostudio.auth.UserInfo,cn.com.telnovex.portal.sso.SSOLogin" %>
<%-- SSO v1 log-on: a LeoStudio user (SYS_USER, the users SsoAction logs in) gives the password;
     SSOLogin writes the ticket to FR_SSO_TICKET and into the cookie. --%>
<%
    String logonid = request.getParameter("logonid");
    String message = "";
    if (logonid != null) {
        UserInfo user = new UserInfo(logonid);
        if (user.getUser() != null && user.verifyPassword(request.getParameter("password"))) {
            new SSOLogin().login(response, logonid);
            response.sendRedirect("index.jsp");
            return;
        }
        message = "用户名或密码错误";
    }
%>
<html><body>
<div id="message"><%= message %></div>
<form method="post" action="login.jsp">
  用户名<input type="text" name="logonid"/> 密码<input type="password" name="password"/>
  <input type="submit" value="登录"/>
</form>
</body></html>
