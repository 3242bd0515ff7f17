<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.frame.valueobject.UserView" %>
<%-- A page behind the SSO v2 client filter. --%>
<% UserView userView = (UserView) session.getAttribute("userView"); %>
<html><body>当前用户：<span id="user"><%= userView == null ? "" : userView.getUserId() %></span>
<a href="index.jsp?pansky.sso2.filter.logout=true">退出</a></body></html>
