<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward roleModify of RoleDetailAction --%>
<html>
<head><title>修改角色</title></head>
<body>
<h3 class="title">修改角色</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/roleDetail">
<table class="fields">
<tr><td>角色名称</td><td><html:text property="roleDetail.roleName"/></td></tr>
<tr><td>描述</td><td><html:text property="roleDetail.roleDesc"/></td></tr>
</table>
<html:submit property="modify" value="修改"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
