<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>SQL向导</title><script type="text/javascript" src="${pageContext.request.contextPath}/dwr/engine.js"></script>
<script type="text/javascript" src="${pageContext.request.contextPath}/dwr/interface/TableNames.js"></script>
<script type="text/javascript" src="${pageContext.request.contextPath}/qrydef/js/pages.js"></script>
<script type="text/javascript">
function loadTables() {
	TableNames.getTblBySchema(document.forms[0].t_selSchema.value, function (tables) {
		var list = document.getElementById('tables');
		list.innerHTML = '';
		for (var t in tables) list.options.add(new Option(tables[t], t));
	});
}
</script></head><body>
<h3>SQL向导：选择表</h3>
<q:msg/>
<form method="post" action="wizard.do">
方式 <select name="t_inpTypeTbl"><option value="select">选择</option><option value="input">表达式</option></select><br/>
模式 <input name="t_selSchema" value="PUBLIC"/> <input type="button" value="取表" onclick="loadTables()"/><br/>
<select id="tables" multiple="multiple" size="8" onchange="pick(this, this.form.selTblValues, this.form.selTblTexts)"></select><br/>
表 <input name="selTblValues" size="60"/> <input type="hidden" name="selTblTexts"/><br/>
表达式 <input name="inputTbls" size="60"/><br/>
<input type="submit" name="b__next_0" value="下一步"/>
</form>
</body></html>
