<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>SQL向导</title><script type="text/javascript" src="${pageContext.request.contextPath}/dwr/engine.js"></script>
<script type="text/javascript" src="${pageContext.request.contextPath}/dwr/interface/InitWizard.js"></script></head><body>
<h3>SQL向导：生成的SQL</h3>
<q:msg/>
<textarea id="qrycnt" rows="16" cols="100">${qryWizardForm.qrycnt}</textarea>
<p><a href="wizard.do?enter=true" onclick="InitWizard.initWizard(function () { location.href = 'wizard.do?enter=true'; }); return false;">重新开始</a> <a href="../qrydscls/qrydsdef.do?b__add=true">新建数据集</a></p>
</body></html>
