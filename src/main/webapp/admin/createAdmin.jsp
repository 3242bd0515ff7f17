<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward createAdmin of CreateAdminAction --%>
<html>
<head><title>创建部门管理员</title></head>
<body>
<h3 class="title">创建部门管理员</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/createAdmin">
<table class="fields">
<tr><td>登录名</td><td><html:text property="newAdmin.logonName"/></td></tr>
<tr><td>用户名称</td><td><html:text property="newAdmin.userFullName"/></td></tr>
<tr><td>描述</td><td><html:text property="newAdmin.userDesc"/></td></tr>
<tr><td>级别</td><td><html:text property="newAdmin.userLevel"/></td></tr>
<tr><td>电子邮件</td><td><html:text property="newAdmin.userEmail"/></td></tr>
<tr><td>联系电话</td><td><html:text property="newAdmin.contactTel"/></td></tr>
<tr><td>通讯地址</td><td><html:text property="newAdmin.contactAddress"/></td></tr>
<tr><td>密码</td><td><html:password property="newAdmin.userPwd" redisplay="false"/></td></tr>
<tr><td>确认密码</td><td><html:password property="newAdmin.retryPwd" redisplay="false"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
