<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>数据集输出参数</title></head><body>
<h3>数据集输出参数</h3>
<q:msg/>
<form method="post" action="qrydsOut.do">
t_dsid: ${qrydsOutForm.t_dsid}
<q:grid rows="${qrydsOutForm.listForm.allList}" cols="PARANUM,PARATP,PARANM,DITP,PARAID,CALNAME,FIELD,SORTFIELD,ISSUM,SUMTYPE,ISSORT,DEFAULTSORT,HASCODE,CODETP,PARAFMT"/>
<input type="submit" name="b_addcol" value="增加行"/> <input type="submit" name="b_rsh" value="按向导刷新"/> <input type="submit" name="b_save" value="保存"/>
</form>
</body></html>
