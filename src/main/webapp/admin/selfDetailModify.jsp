<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward selfDetailModify of SelfDetailAction: the logged-on user's own details --%>
<html>
<head><title>个人信息</title></head>
<body>
<h3 class="title">个人信息</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/selfDetailModify">
<table class="fields">
<tr><td>用户名称</td><td><html:text property="selfDetail.userFullName"/></td></tr>
<tr><td>描述</td><td><html:text property="selfDetail.userDesc"/></td></tr>
<tr><td>级别</td><td><html:text property="selfDetail.userLevel"/></td></tr>
<tr><td>电子邮件</td><td><html:text property="selfDetail.userEmail"/></td></tr>
<tr><td>联系电话</td><td><html:text property="selfDetail.contactTel"/></td></tr>
<tr><td>通讯地址</td><td><html:text property="selfDetail.contactAddress"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
