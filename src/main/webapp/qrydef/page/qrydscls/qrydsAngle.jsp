<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>数据集维度</title></head><body>
<h3>数据集维度</h3>
<q:msg/>
<form method="post" action="qrydsAngle.do">
t_dsid: ${qrydsAngleForm.t_dsid}
<q:grid rows="${qrydsAngleForm.listForm.allList}" cols="ANGLENUM,ANGLENM,FIELD,PARAID"/>
<input type="submit" name="b_addcol" value="增加行"/> <input type="submit" name="b_save" value="保存"/>
</form>
</body></html>
