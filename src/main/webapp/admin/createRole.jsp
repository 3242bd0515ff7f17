<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward createRole of CreateRoleAction --%>
<html>
<head><title>创建角色</title></head>
<body>
<h3 class="title">创建角色</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/createRole">
<table class="fields">
<tr><td>角色名称</td><td><html:text property="newRole.roleName"/></td></tr>
<tr><td>描述</td><td><html:text property="newRole.roleDesc"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
