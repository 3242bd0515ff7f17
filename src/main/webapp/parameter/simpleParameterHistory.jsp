<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward simpleparameterhistory of ListSimpleParameterHistory: every value of a simple parameter --%>
<html>
<head><title>单值参数历史</title></head>
<body>
<h3 class="title">单值参数历史</h3>
<div class="errors"><html:errors/></div>
<p class="name"><bean:write name="parameters" property="parameterName" scope="request"/></p>
<table class="list">
<tr><th>值</th><th>起始日期</th><th>操作员</th></tr>
<logic:iterate id="row" name="parameters" property="parameters" scope="request" indexId="i">
<tr class="row"><td class="value"><bean:write name="row" property="value" ignore="true"/></td><td class="startDate"><bean:write name="row" property="startDate" ignore="true"/></td><td class="operator"><bean:write name="row" property="operator" ignore="true"/></td></tr>
</logic:iterate>
</table>
</body>
</html>
