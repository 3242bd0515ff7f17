<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward codeDetail of ModifyCodeAction: one code to modify --%>
<html>
<head><title>修改代码</title></head>
<body>
<h3 class="title">修改代码</h3>
<div class="errors"><html:errors/></div>
<html:form action="/param/mdi/code/modifyCode">
<table class="fields">
<tr><td>代码</td><td class="codeId"><bean:write name="codeManageForm" property="selectCode.codeId"/></td></tr>
<tr><td>名称</td><td><html:text property="selectCode.codeName"/></td></tr>
</table>
<html:submit property="modify" value="修改"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
