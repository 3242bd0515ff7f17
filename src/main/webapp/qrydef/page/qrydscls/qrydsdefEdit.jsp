<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>数据集</title></head><body>
<h3>数据集</h3>
<q:msg/>
<form method="post" action="qrydsdef.do">
<q:fields obj="${qrydsdefForm.dataQrydscls}" name="dataQrydscls" cols="DSID,DSNME,CLSID,DSCNT,PRODEF,CALLPROFLAG,SQLEXECTYPE,EXPLAIN,DSTYPE,DATASOURCE" areas="DSCNT"/>
<input type="submit" name="b_save" value="保存"/> <a href="qrydsdef.do?b_query=true">返回</a>
</form>
</body></html>
