<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward tableparametermgr: the rows of a table parameter at their latest version --%>
<html>
<head><title>多值参数记录</title></head>
<body>
<h3 class="title">多值参数记录</h3>
<div class="errors"><html:errors/></div>
<bean:define id="paramID" name="records" property="tableParameterDef.ID" scope="session" type="java.lang.String"/>
<p class="name"><bean:write name="records" property="tableParameterDef.name" scope="session"/></p>
<table class="list">
<tr><th>关键字</th><th>起始日期</th><th>操作员</th></tr>
<logic:iterate id="row" name="records" property="items" scope="session" indexId="i">
<tr class="row"><td class="keyCode"><bean:write name="row" property="keyCode" ignore="true"/></td><td class="startDate"><bean:write name="row" property="startDate" ignore="true"/></td><td class="operator"><bean:write name="row" property="operator" ignore="true"/></td><td><a href="modifytableparameter.do?parameterID=<%= paramID %>&keyCode=<bean:write name="row" property="keyCode"/>">修改</a></td><td><a href="listtableparameterhistory.do?parameterID=<%= paramID %>&keyCode=<bean:write name="row" property="keyCode"/>">历史</a></td><td><a href="deltableparameter.do?parameterID=<%= paramID %>&keyCode=<bean:write name="row" property="keyCode"/>">删除</a></td></tr>
</logic:iterate>
</table>
<a href="addtableparameter.do?parameterID=<%= paramID %>">新增记录</a>
</body>
</html>
