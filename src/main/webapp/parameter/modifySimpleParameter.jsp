<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward modifysimpleparameter: one simple parameter to change --%>
<html>
<head><title>修改单值参数</title></head>
<body>
<h3 class="title">修改单值参数</h3>
<div class="errors"><html:errors/></div>
<logic:present name="save" scope="request"><p class="saved">保存成功</p></logic:present>
<html:form action="/parameter/modifysimpleparameter">
<table class="fields">
<tr><td>参数</td><td class="name"><bean:write name="simpleParameterInputForm" property="parameter.name"/></td></tr>
<tr><td>值</td><td><html:text property="parameter.value"/></td></tr>
<tr><td>起始日期</td><td><html:text property="year" size="4"/>-<html:text property="month" size="2"/>-<html:text property="date" size="2"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
</html:form>
</body>
</html>
