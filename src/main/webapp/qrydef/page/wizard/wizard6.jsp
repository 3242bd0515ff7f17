<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>SQL向导</title>
<script type="text/javascript" src="${pageContext.request.contextPath}/qrydef/js/pages.js"></script></head><body>
<h3>SQL向导：排序字段</h3>
<q:msg/>
<form method="post" action="wizard.do" onsubmit="dropBlankRows(this)">
<p>可选字段：<%= String.join(", ", ((cn.com.telnovex.qrydef.actionform.qrydef.QryWizardForm) session.getAttribute("qryWizardForm")).getAllColsInSelectedTblValue()) %></p>
<table border="1"><tr><th>colName_1</th><th>sortType</th></tr>
<tr><td><input name="String(colName_1)"/></td><td><input name="String(sortType)"/></td></tr>
<tr><td><input name="String(colName_1)"/></td><td><input name="String(sortType)"/></td></tr>
<tr><td><input name="String(colName_1)"/></td><td><input name="String(sortType)"/></td></tr>
</table>
<input type="submit" name="b__next_6" value="下一步"/>
</form>
</body></html>
