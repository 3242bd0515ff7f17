<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>数据集维度层级</title></head><body>
<h3>数据集维度层级</h3>
<q:msg/>
<form method="post" action="qrydsAngleLev.do">
t_dsid: ${qrydsAngleLevForm.t_dsid}
<q:grid rows="${qrydsAngleLevForm.listForm.allList}" cols="PARAID,LEV,LEVNAME,FIELD,FILTFIELD"/>
<input type="submit" name="b_addcol" value="增加行"/> <input type="submit" name="b_save" value="保存"/>
</form>
</body></html>
