<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>导入配置</title></head><body>
<h3>导入配置</h3>
<q:msg/>
<div class="result">${qryseruploadForm.opResult}</div>
<form method="post" action="qryserupload.do" enctype="multipart/form-data">
<input type="file" name="templateFile"/> <input type="submit" name="b_upload" value="导入"/>
</form>
</body></html>
