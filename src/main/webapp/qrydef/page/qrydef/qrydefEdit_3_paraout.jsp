<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询输出参数</title></head><body>
<h3>查询输出参数</h3>
<q:msg/>
<form method="post" action="qryParaOut.do">
t_qryid: ${qryParaOutForm.t_qryid}
<q:grid rows="${qryParaOutForm.listForm.allList}" cols="PARANUM,PARATP,HASLIST,PARANM,CODETP,HASCODE,PARAFMT,ISSUM,SUMTYPE,ALLOWWRAP,REPORTWIDTH,CHARTDATATP,ISSORT,FIELD,CALNAME,SORTFIELD,DITP,PARAID,CSSID,CHILDQAID,KEYFLAG"/>
<input type="submit" name="b_addcol" value="增加行"/> <input type="submit" name="b_save" value="保存"/>
</form>
<a href="QrydsoutServlet">取数据集输出参数</a>
</body></html>
