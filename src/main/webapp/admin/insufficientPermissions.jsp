<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%-- global forward INSUFFICIENT_PERMISSIONS --%>
<html>
<head><title>没有权限</title></head>
<body>
<h3 class="title">没有权限</h3>
<div class="errors"><html:messages id="msg" message="true"><%= msg %></html:messages></div>
<a href="<%= request.getContextPath() %>/admin/Main.do">首页</a>
</body>
</html>
