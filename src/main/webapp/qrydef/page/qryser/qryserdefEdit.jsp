<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询服务</title></head><body>
<h3>查询服务</h3>
<q:msg/>
<form method="post" action="qryserdef.do">
<q:fields obj="${qryserdefForm.dataObject}" name="dataObject" cols="SERID,SERNAME,CLSID,QRYID,REMARK" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qryserdef.do?b_query=true">返回</a>
</form>
</body></html>
