<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询角度</title></head><body>
<h3>查询角度</h3>
<q:msg/>
<form method="post" action="qryAngle.do">
t_qryid: ${qryAngleForm.t_qryid}
<q:grid rows="${qryAngleForm.listForm.allList}" cols="ANGLENUM,ANGLENM,CODETP,DFTLEV,DFTFLAG,FIELD,PARAID"/>
<input type="submit" name="b_addcol" value="增加行"/> <input type="submit" name="b_save" value="保存"/>
</form>
</body></html>
