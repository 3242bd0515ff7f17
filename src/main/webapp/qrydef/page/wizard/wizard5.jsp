<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>SQL向导</title></head><body>
<h3>SQL向导：分组字段</h3>
<q:msg/>
<form method="post" action="wizard.do">
<p>可选字段：<%= String.join(", ", ((cn.com.telnovex.qrydef.actionform.qrydef.QryWizardForm) session.getAttribute("qryWizardForm")).getAllColsInSelectedTblValue()) %></p>
方式 <select name="t_inpTypeGroup"><option value="select">选择</option><option value="input">表达式</option></select><br/>
字段 <input name="selGroupValues" size="80"/> <input type="hidden" name="selGroupTexts"/><br/>
表达式 <input name="inputGroups" size="80"/><br/>
<input type="submit" name="b__next_5" value="下一步"/>
</form>
</body></html>
