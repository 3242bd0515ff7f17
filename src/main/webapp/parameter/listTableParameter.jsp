<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward listtableparameter of ListTableParameter: the table parameters of a category --%>
<html>
<head><title>多值参数</title></head>
<body>
<h3 class="title">多值参数</h3>
<div class="errors"><html:errors/></div>
<table class="list">
<tr><th>编号</th><th>参数</th><th>描述</th></tr>
<logic:iterate id="row" name="parameters" property="parameters" scope="request" indexId="i">
<tr class="row"><td class="ID"><bean:write name="row" property="ID" ignore="true"/></td><td class="name"><bean:write name="row" property="name" ignore="true"/></td><td class="description"><bean:write name="row" property="description" ignore="true"/></td><td><a href="tableparametermgr.do?parameterID=<bean:write name="row" property="ID"/>">记录</a></td></tr>
</logic:iterate>
</table>
</body>
</html>
