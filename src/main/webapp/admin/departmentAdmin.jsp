<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward departmentAdmin: the administrators of the selected department --%>
<html>
<head><title>部门管理员</title></head>
<body>
<h3 class="title">部门管理员</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/departAdmin">
<bean:define id="start" name="departManageForm" property="departAdminForm.start" type="java.lang.Integer"/>
<table class="list">
<tr><th></th><th>编号</th><th>登录名</th><th>用户名称</th></tr>
<logic:iterate id="row" name="departManageForm" property="departAdminForm.list" indexId="i">
<tr class="row"><td><input type="checkbox" name="departAdminForm.select[<%= start.intValue() + i.intValue() %>]" value="true"/></td><td class="userId"><bean:write name="row" property="userId" ignore="true"/></td><td class="logonName"><bean:write name="row" property="logonName" ignore="true"/></td><td class="userFullName"><bean:write name="row" property="userFullName" ignore="true"/></td></tr>
</logic:iterate>
</table>
<bean:define id="current" name="departManageForm" property="departAdminForm.pagination.current" type="java.lang.Integer"/>
<a href="?paginationAction=Previo&current=<%= current %>">上一页</a> <a href="?paginationAction=Next&current=<%= current %>">下一页</a>
<html:submit property="add" value="添加"/>
<html:submit property="delete" value="删除"/>
<html:submit property="reset" value="重置"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
