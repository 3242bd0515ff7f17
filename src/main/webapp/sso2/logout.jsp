<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.portal.sso2.server.SsoLogin" %>
<%-- SSO v2 ticket server: signs off; the ticket leaves the ticket manager and the cookie is dropped. --%>
<% new SsoLogin().loginOut(request, response); %>
<html><body>已退出单点登录。<a href="login.jsp">登录</a></body></html>
