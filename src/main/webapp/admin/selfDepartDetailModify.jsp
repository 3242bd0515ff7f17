<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward selfDepartDetailModify of SelfDepartDetailAction: the logged-on user's department --%>
<html>
<head><title>本部门信息</title></head>
<body>
<h3 class="title">本部门信息</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/selfDepartDetailModify">
<table class="fields">
<tr><td>部门名称</td><td><html:text property="departmentView.departmentName"/></td></tr>
<tr><td>地址</td><td><html:text property="departmentView.address"/></td></tr>
<tr><td>电话</td><td><html:text property="departmentView.telephone"/></td></tr>
<tr><td>电子邮件</td><td><html:text property="departmentView.mail"/></td></tr>
<tr><td>描述</td><td><html:text property="departmentView.departmentDescr"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
