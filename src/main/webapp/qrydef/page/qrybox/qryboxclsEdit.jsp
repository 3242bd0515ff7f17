<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询模块分类</title></head><body>
<h3>查询模块分类</h3>
<q:msg/>
<form method="post" action="qryboxcls.do">
<q:fields obj="${qryboxclsForm.dataObject}" name="dataObject" cols="CLSID,CLSNUM,CLSNME,FATID" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qryboxcls.do?b_query=true">返回</a>
</form>
</body></html>
