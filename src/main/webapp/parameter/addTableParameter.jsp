<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward addtableparameter: a new row of a table parameter --%>
<html>
<head><title>新增多值参数</title></head>
<body>
<h3 class="title">新增多值参数</h3>
<div class="errors"><html:errors/></div>
<logic:present name="save" scope="request"><p class="saved">保存成功</p></logic:present>
<html:form action="/parameter/saveaddtableparameter">
<table class="fields">
<logic:iterate id="item" name="multiParameterInputForm" property="items" indexId="i">
<tr><td><bean:write name="item" property="name"/></td><td><logic:equal name="item" property="editable" value="true"><input type="text" name="value[<%= i.intValue() + 1 %>]" value="<bean:write name="item" property="value" ignore="true"/>"/></logic:equal><logic:notEqual name="item" property="editable" value="true"><bean:write name="item" property="value" ignore="true"/></logic:notEqual></td></tr>
</logic:iterate>
<tr><td>起始日期</td><td><html:text property="year" size="4"/>-<html:text property="month" size="2"/>-<html:text property="date" size="2"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
</html:form>
</body>
</html>
