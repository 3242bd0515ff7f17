<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.frame.valueobject.UserView" %>
<%-- A page behind SSOFilter (SSO v1). --%>
<% UserView userView = (UserView) session.getAttribute("userView"); %>
<html><body>当前用户：<span id="user"><%= userView == null ? "" : userView.getUserId() %></span>
<a href="logout.jsp">退出</a></body></html>
