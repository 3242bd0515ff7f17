<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forwards listCodes, listCheckItems, listSettleItems of ListCodesAction: the codes of the selected table --%>
<html>
<head><title>代码列表</title></head>
<body>
<h3 class="title">代码列表</h3>
<div class="errors"><html:errors/></div>
<html:form action="/param/mdi/code/listCodes">
<bean:define id="start" name="codeManageForm" property="listCodeForm.start" type="java.lang.Integer"/>
<table class="list">
<tr><th></th><th>代码</th><th>名称</th></tr>
<logic:iterate id="row" name="codeManageForm" property="listCodeForm.list" scope="session" indexId="i">
<tr class="row"><td><input type="checkbox" name="listCodeForm.select[<%= start.intValue() + i.intValue() %>]" value="true"/></td><td class="codeId"><bean:write name="row" property="codeId" ignore="true"/></td><td class="codeName"><bean:write name="row" property="codeName" ignore="true"/></td><td><a href="modifyCode.do?codeId=<bean:write name="row" property="codeId"/>">修改</a></td></tr>
</logic:iterate>
</table>
<html:submit property="add" value="添加"/>
<html:submit property="delete" value="删除"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
