<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询插件</title>
<script type="text/javascript" src="${pageContext.request.contextPath}/qrydef/js/pages.js"></script></head><body>
<h3>查询插件</h3>
<q:msg/>
<form method="post" action="qryPlugin.do">
t_qryid: ${qryPluginForm.t_qryid}
<q:grid rows="${qryPluginForm.listForm.allList}" cols="PLUGIN_TYPE,PLUGIN_INDEX,CLASSNAME"/>
<input type="button" value="增加行" onclick="addRow(this.form)"/> <input type="submit" name="b_save" value="保存"/>
</form>
</body></html>
