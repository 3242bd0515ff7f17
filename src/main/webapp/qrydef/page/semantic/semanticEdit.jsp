<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>语义</title></head><body>
<h3>语义</h3>
<q:msg/>
<form method="post" action="semantic.do">
<q:fields obj="${semanticForm.dataObject}" name="dataObject" cols="SEMANTICID,SEMANTICCODE,SEMANTICNAME,REMARK" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="semantic.do?b_query=true">返回</a>
</form>
</body></html>
