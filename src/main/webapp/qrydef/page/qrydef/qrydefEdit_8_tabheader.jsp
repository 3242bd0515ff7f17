<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>表头分组</title></head><body>
<h3>表头分组</h3>
<q:msg/>
<form method="post" action="qryTabHeader.do">
t_qryid: ${qryTabHeaderForm.t_qryid}
<q:grid rows="${qryTabHeaderForm.listForm.allList}" cols="PARAID,PARAFATID,PARANAME"/>
<input type="submit" name="b_addcol" value="增加行"/> <input type="submit" name="b_getOutPara" value="取输出参数"/> <input type="submit" name="b_save" value="保存"/>
</form>
</body></html>
