<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward listAllCodes of CodeTypeAction: the code tables --%>
<html>
<head><title>代码管理</title></head>
<body>
<h3 class="title">代码管理</h3>
<div class="errors"><html:errors/></div>
<table class="list">
<tr><th>代码类别</th><th>名称</th></tr>
<logic:iterate id="row" name="codeManageForm" property="codeTypes.list" scope="session" indexId="i">
<tr class="row"><td class="codeTypeId"><bean:write name="row" property="codeTypeId" ignore="true"/></td><td class="codeTypeDesc"><bean:write name="row" property="codeTypeDesc" ignore="true"/></td><td><a href="listCodes.do?codeType=<bean:write name="row" property="codeTypeId"/>">代码</a></td></tr>
</logic:iterate>
</table>
</body>
</html>
