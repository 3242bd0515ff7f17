<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward departmentList of DepartManageAction: the departments under the user's one --%>
<html>
<head><title>部门管理</title></head>
<body>
<h3 class="title">部门管理</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/departManage">
<bean:define id="start" name="departManageForm" property="departForm.start" type="java.lang.Integer"/>
<table class="list">
<tr><th></th><th>编号</th><th>部门名称</th><th>数据分区</th><th></th><th></th><th></th><th></th></tr>
<logic:iterate id="row" name="departManageForm" property="departForm.list" indexId="i">
<tr class="row"><td><input type="checkbox" name="departForm.select[<%= start.intValue() + i.intValue() %>]" value="true"/></td><td class="departmentId"><bean:write name="row" property="departmentId" ignore="true"/></td><td class="departmentName"><bean:write name="row" property="departmentName" ignore="true"/></td><td class="dataPartId"><bean:write name="row" property="dataPartId" ignore="true"/></td><td><a href="departDetail.do?departmentId=<bean:write name="row" property="departmentId"/>">查看</a></td><td><a href="departDetail.do?operate=modify&departmentId=<bean:write name="row" property="departmentId"/>">修改</a></td><td><a href="departAdmin.do?departmentId=<bean:write name="row" property="departmentId"/>">管理员</a></td><td><a href="departPerm.do?depaermentId=<bean:write name="row" property="departmentId"/>">权限</a></td></tr>
</logic:iterate>
</table>
<bean:define id="current" name="departManageForm" property="departForm.pagination.current" type="java.lang.Integer"/>
<a href="?paginationAction=Previo&current=<%= current %>">上一页</a> <a href="?paginationAction=Next&current=<%= current %>">下一页</a>
<html:submit property="add" value="添加"/>
<html:submit property="delete" value="删除"/>
</html:form>
</body>
</html>
