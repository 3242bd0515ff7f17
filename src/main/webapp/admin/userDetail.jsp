<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward userDetail: one user's details --%>
<html>
<head><title>用户信息</title></head>
<body>
<h3 class="title">用户信息</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/userDetail">
<table class="fields">
<tr><td>编号</td><td><bean:write name="userManageForm" property="userDetail.userId" ignore="true"/></td></tr>
<tr><td>登录名</td><td><bean:write name="userManageForm" property="userDetail.logonName" ignore="true"/></td></tr>
<tr><td>用户名称</td><td><bean:write name="userManageForm" property="userDetail.userFullName" ignore="true"/></td></tr>
<tr><td>描述</td><td><bean:write name="userManageForm" property="userDetail.userDesc" ignore="true"/></td></tr>
<tr><td>级别</td><td><bean:write name="userManageForm" property="userDetail.userLevel" ignore="true"/></td></tr>
<tr><td>电子邮件</td><td><bean:write name="userManageForm" property="userDetail.userEmail" ignore="true"/></td></tr>
<tr><td>联系电话</td><td><bean:write name="userManageForm" property="userDetail.contactTel" ignore="true"/></td></tr>
<tr><td>通讯地址</td><td><bean:write name="userManageForm" property="userDetail.contactAddress" ignore="true"/></td></tr>
</table>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
