<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>SQL向导</title></head><body>
<h3>SQL向导：保留字</h3>
<q:msg/>
<form method="post" action="wizard.do">
<input type="checkbox" name="resrve" value="[ANGLE:SELECT]"/>[ANGLE:SELECT] <input type="checkbox" name="resrve" value="[keytransfer]"/>[keytransfer] <input type="checkbox" name="resrve" value="[ANGLE:FILTER]"/>[ANGLE:FILTER] <input type="checkbox" name="resrve" value="[ANGLE:GROUPBY]"/>[ANGLE:GROUPBY] <input type="checkbox" name="resrve" value="[ORDER]"/>[ORDER] <br/>
<input type="submit" name="b__next_7" value="下一步"/>
</form>
</body></html>
