<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward createUser of CreateUserAction --%>
<html>
<head><title>创建用户</title></head>
<body>
<h3 class="title">创建用户</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/createUser">
<table class="fields">
<tr><td>登录名</td><td><html:text property="newUser.logonName"/></td></tr>
<tr><td>用户名称</td><td><html:text property="newUser.userFullName"/></td></tr>
<tr><td>描述</td><td><html:text property="newUser.userDesc"/></td></tr>
<tr><td>级别</td><td><html:text property="newUser.userLevel"/></td></tr>
<tr><td>电子邮件</td><td><html:text property="newUser.userEmail"/></td></tr>
<tr><td>联系电话</td><td><html:text property="newUser.contactTel"/></td></tr>
<tr><td>通讯地址</td><td><html:text property="newUser.contactAddress"/></td></tr>
<tr><td>密码</td><td><html:password property="newUser.userPwd" redisplay="false"/></td></tr>
<tr><td>确认密码</td><td><html:password property="newUser.retryPwd" redisplay="false"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
