<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forwards createCode, createCheckItem, createSettleItem: a new code of the selected table --%>
<html>
<head><title>新增代码</title></head>
<body>
<h3 class="title">新增代码</h3>
<div class="errors"><html:errors/></div>
<html:form action="/param/mdi/code/createCode">
<table class="fields">
<tr><td>代码</td><td><html:text property="newCode.codeId"/></td></tr>
<tr><td>名称</td><td><html:text property="newCode.codeName"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
