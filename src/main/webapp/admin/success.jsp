<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%-- global forward SUCCESS --%>
<html>
<head><title>操作成功</title></head>
<body>
<h3 class="title">操作成功</h3>
<p class="description"><bean:write name="description" scope="request" ignore="true"/></p>
<a href="<%= request.getContextPath() %>/admin/Main.do">首页</a>
</body>
</html>
