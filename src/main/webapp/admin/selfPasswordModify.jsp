<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward selfPasswordModify of SelfDetailAction --%>
<html>
<head><title>修改密码</title></head>
<body>
<h3 class="title">修改密码</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/selfPasswordModify">
<table class="fields">
<tr><td>原密码</td><td><html:password property="oldPassword" redisplay="false"/></td></tr>
<tr><td>新密码</td><td><html:password property="newPassword" redisplay="false"/></td></tr>
<tr><td>确认新密码</td><td><html:password property="retryNewPassword" redisplay="false"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
<html:submit property="cancel" value="取消"/>
</html:form>
</body>
</html>
