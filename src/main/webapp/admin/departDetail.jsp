<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward departDetail: one department --%>
<html>
<head><title>部门信息</title></head>
<body>
<h3 class="title">部门信息</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/departDetail">
<table class="fields">
<tr><td>编号</td><td><bean:write name="departManageForm" property="departDetail.departmentId" ignore="true"/></td></tr>
<tr><td>部门名称</td><td><bean:write name="departManageForm" property="departDetail.departmentName" ignore="true"/></td></tr>
<tr><td>地址</td><td><bean:write name="departManageForm" property="departDetail.address" ignore="true"/></td></tr>
<tr><td>电话</td><td><bean:write name="departManageForm" property="departDetail.telephone" ignore="true"/></td></tr>
<tr><td>电子邮件</td><td><bean:write name="departManageForm" property="departDetail.mail" ignore="true"/></td></tr>
<tr><td>描述</td><td><bean:write name="departManageForm" property="departDetail.departmentDescr" ignore="true"/></td></tr>
</table>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
