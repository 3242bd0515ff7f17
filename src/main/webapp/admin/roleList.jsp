<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward roleList of RoleManageAction: the roles of the user's department --%>
<html>
<head><title>角色管理</title></head>
<body>
<h3 class="title">角色管理</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/roleManage">
<bean:define id="start" name="roleManageForm" property="roleForm.start" type="java.lang.Integer"/>
<table class="list">
<tr><th></th><th>编号</th><th>角色名称</th><th>描述</th><th></th><th></th><th></th></tr>
<logic:iterate id="row" name="roleManageForm" property="roleForm.list" indexId="i">
<tr class="row"><td><input type="checkbox" name="roleForm.select[<%= start.intValue() + i.intValue() %>]" value="true"/></td><td class="roleId"><bean:write name="row" property="roleId" ignore="true"/></td><td class="roleName"><bean:write name="row" property="roleName" ignore="true"/></td><td class="roleDesc"><bean:write name="row" property="roleDesc" ignore="true"/></td><td><a href="roleDetail.do?roleId=<bean:write name="row" property="roleId"/>">查看</a></td><td><a href="roleDetail.do?operate=modify&roleId=<bean:write name="row" property="roleId"/>">修改</a></td><td><a href="rolePermission.do?roleId=<bean:write name="row" property="roleId"/>">权限</a></td></tr>
</logic:iterate>
</table>
<bean:define id="current" name="roleManageForm" property="roleForm.pagination.current" type="java.lang.Integer"/>
<a href="?paginationAction=Previo&current=<%= current %>">上一页</a> <a href="?paginationAction=Next&current=<%= current %>">下一页</a>
<html:submit property="add" value="添加"/>
<html:submit property="delete" value="删除"/>
<html:submit property="reset" value="重置"/>
</html:form>
</body>
</html>
