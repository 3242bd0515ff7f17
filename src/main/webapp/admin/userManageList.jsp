<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward userManageList of UserManageAction: the users of the department --%>
<html>
<head><title>用户管理</title></head>
<body>
<h3 class="title">用户管理</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/userManage">
<bean:define id="start" name="userManageForm" property="userForm.start" type="java.lang.Integer"/>
<table class="list">
<tr><th></th><th>编号</th><th>登录名</th><th>用户名称</th><th></th><th></th><th></th><th></th><th></th></tr>
<logic:iterate id="row" name="userManageForm" property="userForm.list" indexId="i">
<tr class="row"><td><input type="checkbox" name="userForm.select[<%= start.intValue() + i.intValue() %>]" value="true"/></td><td class="userId"><bean:write name="row" property="userId" ignore="true"/></td><td class="logonName"><bean:write name="row" property="logonName" ignore="true"/></td><td class="userFullName"><bean:write name="row" property="userFullName" ignore="true"/></td><td><a href="userManage.do?detail=<bean:write name="row" property="userId"/>">查看</a></td><td><a href="userDetail.do?operate=modify&userId=<bean:write name="row" property="userId"/>">修改</a></td><td><a href="userManageRole.do?userId=<bean:write name="row" property="userId"/>">角色</a></td><td><a href="userManagePerm.do?userId=<bean:write name="row" property="userId"/>">权限</a></td><td><a href="userManageDisPerm.do?userId=<bean:write name="row" property="userId"/>">受限权限</a></td></tr>
</logic:iterate>
</table>
<bean:define id="current" name="userManageForm" property="userForm.pagination.current" type="java.lang.Integer"/>
<a href="?paginationAction=Previo&current=<%= current %>">上一页</a> <a href="?paginationAction=Next&current=<%= current %>">下一页</a>
<html:submit property="add" value="添加"/>
<html:submit property="delete" value="删除"/>
<html:submit property="reset" value="重置"/>
</html:form>
</body>
</html>
