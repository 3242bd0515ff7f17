<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward parametercategory of ListParameterCategory: the parameter categories --%>
<html>
<head><title>系统参数</title></head>
<body>
<h3 class="title">系统参数</h3>
<div class="errors"><html:errors/></div>
<table class="list">
<tr><th>编号</th><th>类别</th><th>描述</th></tr>
<logic:iterate id="row" name="parametercategories" scope="request" indexId="i">
<tr class="row"><td class="ID"><bean:write name="row" property="ID" ignore="true"/></td><td class="name"><bean:write name="row" property="name" ignore="true"/></td><td class="description"><bean:write name="row" property="description" ignore="true"/></td><td><a href="listlatestsimpleparameter.do?categoryID=<bean:write name="row" property="ID"/>">单值参数</a></td><td><a href="listtableparameter.do?categoryID=<bean:write name="row" property="ID"/>">多值参数</a></td></tr>
</logic:iterate>
</table>
</body>
</html>
