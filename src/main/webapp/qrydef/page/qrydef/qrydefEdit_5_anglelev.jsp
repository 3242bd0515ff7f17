<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询角度层级</title></head><body>
<h3>查询角度层级</h3>
<q:msg/>
<form method="post" action="qryAngleLev.do">
t_qryid: ${qryAngleLevForm.t_qryid}
<q:grid rows="${qryAngleLevForm.listForm.allList}" cols="PARAID,LEV,LEVNAME,FIELD,FILTFIELD"/>
<input type="submit" name="b_addcol" value="增加行"/> <input type="submit" name="b_save" value="保存"/>
</form>
</body></html>
