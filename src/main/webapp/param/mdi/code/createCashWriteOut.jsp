<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward createCashWriteOut: a new entry of the cash write-out directory --%>
<html>
<head><title>新增核销目录</title></head>
<body>
<h3 class="title">新增核销目录</h3>
<div class="errors"><html:errors/></div>
<html:form action="/param/mdi/code/createCode">
<table class="fields">
<tr><td>代码</td><td><html:text property="newCode.writeOutDirCode"/></td></tr>
<tr><td>名称</td><td><html:text property="newCode.writeOutDirName"/></td></tr>
<tr><td>结算项目</td><td><html:text property="newCode.settleItemCode"/></td></tr>
<tr><td>属性类别</td><td><html:text property="newCode.attributeType"/></td></tr>
</table>
<html:submit property="save" value="保存"/>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
