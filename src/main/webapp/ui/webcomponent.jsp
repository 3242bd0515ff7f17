<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- A toolbar of the webcomponent builder: webcomponent-def-toolbar.xml, drawn by SmartClient's isc --%>
<html>
<head><title>webcomponent</title>
<script type="text/javascript" src="<%= request.getContextPath() %>/otpajax/isomorphic/isc.js"></script>
</head>
<body>
<script type="text/javascript"><%= cn.com.telnovex.frame.webcomponent.engine.ComponentBuilder.getInstance().construct("toolbar") %></script>
</body>
</html>
