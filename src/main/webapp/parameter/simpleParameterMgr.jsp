<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward simpleparametermgr of ListLatestSimpleParameter: the simple parameters of a category --%>
<html>
<head><title>单值参数</title></head>
<body>
<h3 class="title">单值参数</h3>
<div class="errors"><html:errors/></div>
<p class="category"><bean:write name="parameters" property="name" scope="session"/></p>
<table class="list">
<tr><th>编号</th><th>参数</th><th>值</th><th>起始日期</th></tr>
<logic:iterate id="row" name="parameters" property="parameters" scope="session" indexId="i">
<tr class="row"><td class="ID"><bean:write name="row" property="ID" ignore="true"/></td><td class="name"><bean:write name="row" property="name" ignore="true"/></td><td class="value"><bean:write name="row" property="value" ignore="true"/></td><td class="startDate"><bean:write name="row" property="startDate" ignore="true"/></td><td><a href="listlatestsimpleparameter.do?parameterID=<bean:write name="row" property="ID"/>">修改</a></td><td><a href="listsimpleparameterhistory.do?parameterID=<bean:write name="row" property="ID"/>">历史</a></td></tr>
</logic:iterate>
</table>
</body>
</html>
