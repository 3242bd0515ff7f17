<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询定义</title></head><body>
<h3>查询定义</h3>
<q:msg/>
<form method="post" action="qrydef.do" enctype="multipart/form-data">
<q:fields obj="${qrydefForm.dataObject}" name="dataObject" cols="QRYID,QRYNME,CLSID,DSID,QRYCNT,REMARK,SQLEXECTYPE,PGENME,HASDTL,LNELMT,PAGETYPE,PRODEF,CALLPROFLAG,USEEXTCOND,QRYFLAG,CHKFLAG,DTLURL,SHOWTYPE,CHARTSHOWTYPE,CHARTTYPE,CHARTWIDTH,CHARTHEIGHT,SHOWURL,QRYTYPE,RUNTYPE,CONLAYTYPE,SHOWLAYTYPE,PAGINATIONTYPE,DATA_PART_ID,CALMOD,VALCLASS,EXPLAIN,BZ_SHOW,DATASOURCE" areas="QRYCNT"/>
模板 <input type="file" name="templateFile"/><br/>
<input type="submit" name="b_save" value="保存"/> <a href="qrydef.do?b_query=true">返回</a>
</form>
</body></html>
