<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询分类</title></head><body>
<h3>查询分类</h3>
<q:msg/>
<form method="post" action="qrycls.do">
<q:fields obj="${qryclsForm.do1}" name="do1" cols="CLSID,CLSNUM,CLSNME,FATID" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qrycls.do?b_query=true">返回</a>
</form>
</body></html>
