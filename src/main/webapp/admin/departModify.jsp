<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward departModify of DepartDetailAction --%>
<html>
<head><title>修改部门</title></head>
<body>
<h3 class="title">修改部门</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/departDetail">
<table class="fields">
<tr><td>部门名称</td><td><html:text property="departDetail.departmentName"/></td></tr>
<tr><td>地址</td><td><html:text property="departDetail.address"/></td></tr>
<tr><td>电话</td><td><html:text property="departDetail.telephone"/></td></tr>
<tr><td>电子邮件</td><td><html:text property="departDetail.mail"/></td></tr>
<tr><td>描述</td><td><html:text property="departDetail.departmentDescr"/></td></tr>
</table>
<html:submit property="modify" value="修改"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
