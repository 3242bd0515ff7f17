<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询输入参数</title></head><body>
<h3>查询输入参数</h3>
<q:msg/>
<form method="post" action="qryParaIn.do">
t_qryid: ${qryParaInForm.t_qryid}
<q:grid rows="${qryParaInForm.listForm.allList}" cols="PARANUM,PARANM,PARATP,FIELD,HASCODE,DFTVLU,CODETP,PARAFMT,ISNEED,PROPARA,ALLOWSELECTALL,ISHIDDEN,PARAID,EXTFLAG,INPUTTYPE,INPUTATTR"/>
<input type="submit" name="b_addcol" value="增加行"/> <input type="submit" name="b_save" value="保存"/>
</form>
<a href="QrydsinServlet">取数据集输入参数</a>
</body></html>
