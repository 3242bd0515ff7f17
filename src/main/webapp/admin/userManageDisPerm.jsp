<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward userManageDisPerm: the permissions withdrawn from the selected user --%>
<html>
<head><title>用户受限权限</title></head>
<body>
<h3 class="title">用户受限权限</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/userManageDisPerm">
<bean:define id="start" name="userManageForm" property="userDisPermForm.start" type="java.lang.Integer"/>
<table class="list">
<tr><th></th><th>编号</th><th>权限名称</th><th>类型</th></tr>
<logic:iterate id="row" name="userManageForm" property="userDisPermForm.list" indexId="i">
<tr class="row"><td><input type="checkbox" name="userDisPermForm.select[<%= start.intValue() + i.intValue() %>]" value="true"/></td><td class="permId"><bean:write name="row" property="permId" ignore="true"/></td><td class="permName"><bean:write name="row" property="permName" ignore="true"/></td><td class="permType"><bean:write name="row" property="permType" ignore="true"/></td></tr>
</logic:iterate>
</table>
<bean:define id="current" name="userManageForm" property="userDisPermForm.pagination.current" type="java.lang.Integer"/>
<a href="?paginationAction=Previo&current=<%= current %>">上一页</a> <a href="?paginationAction=Next&current=<%= current %>">下一页</a>
<html:submit property="add" value="添加"/>
<html:submit property="delete" value="删除"/>
<html:submit property="reset" value="重置"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
