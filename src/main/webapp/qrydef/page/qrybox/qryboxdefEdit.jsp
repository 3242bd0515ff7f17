<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询模块</title></head><body>
<h3>查询模块</h3>
<q:msg/>
<form method="post" action="qryboxdef.do">
<q:fields obj="${qryboxdefForm.dataObject}" name="dataObject" cols="BOXID,BOXNAME,CLSID,QRYSERID,REMARK" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qryboxdef.do?b_query=true">返回</a>
</form>
</body></html>
