<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.portal.sso.SSOLogin" %>
<%-- SSO v1: signs off; the ticket is removed from FR_SSO_TICKET and the cookie dropped. --%>
<% new SSOLogin().loginOut(request, response); %>
<html><body>已退出单点登录。<a href="<%= request.getContextPath() %>/index.jsp">登录</a></body></html>
