<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>SQL向导</title>
<script type="text/javascript" src="${pageContext.request.contextPath}/qrydef/js/pages.js"></script></head><body>
<h3>SQL向导：选择字段</h3>
<q:msg/>
<form method="post" action="wizard.do">
<select multiple="multiple" size="8" onchange="pick(this, this.form.selColumnValues, this.form.selColumnTexts)"><c:forEach
 items="${qryWizardForm.allColsInSelectedTblValue}" var="v" varStatus="s"><option value="${v}"><c:out value="${qryWizardForm.allColsInSelectedTblText[s.index]}"/></option></c:forEach></select><br/>
方式 <select name="t_inpTypeColumn"><option value="select">选择</option><option value="input">表达式</option></select><br/>
字段 <input name="selColumnValues" size="80"/> <input type="hidden" name="selColumnTexts"/><br/>
表达式 <input name="inputColumns" size="80"/><br/>
<input type="submit" name="b__next_1" value="下一步"/>
</form>
</body></html>
