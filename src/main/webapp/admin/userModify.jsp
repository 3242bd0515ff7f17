<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward userModify of UserDetailAction --%>
<html>
<head><title>修改用户</title></head>
<body>
<h3 class="title">修改用户</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/userDetail">
<table class="fields">
<tr><td>登录名</td><td><html:text property="userDetail.logonName"/></td></tr>
<tr><td>用户名称</td><td><html:text property="userDetail.userFullName"/></td></tr>
<tr><td>描述</td><td><html:text property="userDetail.userDesc"/></td></tr>
<tr><td>级别</td><td><html:text property="userDetail.userLevel"/></td></tr>
<tr><td>电子邮件</td><td><html:text property="userDetail.userEmail"/></td></tr>
<tr><td>联系电话</td><td><html:text property="userDetail.contactTel"/></td></tr>
<tr><td>通讯地址</td><td><html:text property="userDetail.contactAddress"/></td></tr>
</table>
<html:submit property="modify" value="修改"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
