<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward createDepartment of CreateDepartAction --%>
<html>
<head><title>创建部门</title></head>
<body>
<h3 class="title">创建部门</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/createDepart">
<table class="fields">
<tr><td>部门名称</td><td><html:text property="newDepart.departmentName"/></td></tr>
<tr><td>地址</td><td><html:text property="newDepart.address"/></td></tr>
<tr><td>电话</td><td><html:text property="newDepart.telephone"/></td></tr>
<tr><td>电子邮件</td><td><html:text property="newDepart.mail"/></td></tr>
<tr><td>描述</td><td><html:text property="newDepart.departmentDescr"/></td></tr>
</table>
<logic:equal name="departManageForm" property="needDatapartChoose" value="true">
<p><input type="checkbox" name="createNewDataPart" value="true"/>新建数据分区</p>
</logic:equal>
<html:submit property="save" value="保存"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
