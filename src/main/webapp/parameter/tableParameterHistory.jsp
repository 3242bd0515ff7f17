<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward tableparameterhistory of ListTableParameterHistory: every version of one row --%>
<html>
<head><title>多值参数历史</title></head>
<body>
<h3 class="title">多值参数历史</h3>
<div class="errors"><html:errors/></div>
<table class="list">
<tr><th>关键字</th><th>起始日期</th><th>操作员</th></tr>
<logic:iterate id="row" name="historyRecords" property="items" scope="session" indexId="i">
<tr class="row"><td class="keyCode"><bean:write name="row" property="keyCode" ignore="true"/></td><td class="startDate"><bean:write name="row" property="startDate" ignore="true"/></td><td class="operator"><bean:write name="row" property="operator" ignore="true"/></td></tr>
</logic:iterate>
</table>
</body>
</html>
