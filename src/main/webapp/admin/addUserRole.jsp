<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward addUserRole: the roles that may be given to the selected user --%>
<html>
<head><title>分配角色</title></head>
<body>
<h3 class="title">分配角色</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/addUserRole">
<bean:define id="start" name="userManageForm" property="addRoleForm.start" type="java.lang.Integer"/>
<table class="list">
<tr><th></th><th>编号</th><th>角色名称</th><th>描述</th></tr>
<logic:iterate id="row" name="userManageForm" property="addRoleForm.list" indexId="i">
<tr class="row"><td><input type="checkbox" name="addRoleForm.select[<%= start.intValue() + i.intValue() %>]" value="true"/></td><td class="roleId"><bean:write name="row" property="roleId" ignore="true"/></td><td class="roleName"><bean:write name="row" property="roleName" ignore="true"/></td><td class="roleDesc"><bean:write name="row" property="roleDesc" ignore="true"/></td></tr>
</logic:iterate>
</table>
<bean:define id="current" name="userManageForm" property="addRoleForm.pagination.current" type="java.lang.Integer"/>
<a href="?paginationAction=Previo&current=<%= current %>">上一页</a> <a href="?paginationAction=Next&current=<%= current %>">下一页</a>
<html:submit property="save" value="保存"/>
<html:submit property="reset" value="重置"/>
<html:submit property="cancel" value="取消"/>
</html:form>
</body>
</html>
