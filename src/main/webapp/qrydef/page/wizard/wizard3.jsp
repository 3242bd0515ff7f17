<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>SQL向导</title></head><body>
<h3>SQL向导：查询条件(isneed为2时必填)</h3>
<q:msg/>
<form method="post" action="wizard.do">
<p>可选字段：<%= String.join(", ", ((cn.com.telnovex.qrydef.actionform.qrydef.QryWizardForm) session.getAttribute("qryWizardForm")).getAllColsInSelectedTblValue()) %></p>
<table border="1"><tr><th>preBracket</th><th>colName_1</th><th>oper</th><th>colValue_1</th><th>postBracket</th><th>logic</th><th>isneed</th></tr>
<tr><td><input name="String(preBracket)"/></td><td><input name="String(colName_1)"/></td><td><input name="String(oper)"/></td><td><input name="String(colValue_1)"/></td><td><input name="String(postBracket)"/></td><td><input name="String(logic)"/></td><td><input name="String(isneed)"/></td></tr>
<tr><td><input name="String(preBracket)"/></td><td><input name="String(colName_1)"/></td><td><input name="String(oper)"/></td><td><input name="String(colValue_1)"/></td><td><input name="String(postBracket)"/></td><td><input name="String(logic)"/></td><td><input name="String(isneed)"/></td></tr>
<tr><td><input name="String(preBracket)"/></td><td><input name="String(colName_1)"/></td><td><input name="String(oper)"/></td><td><input name="String(colValue_1)"/></td><td><input name="String(postBracket)"/></td><td><input name="String(logic)"/></td><td><input name="String(isneed)"/></td></tr>
</table>
<input type="submit" name="b__next_3" value="下一步"/>
</form>
</body></html>
