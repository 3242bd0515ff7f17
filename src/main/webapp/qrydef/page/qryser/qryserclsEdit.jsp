<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询服务分类</title></head><body>
<h3>查询服务分类</h3>
<q:msg/>
<form method="post" action="qrysercls.do">
<q:fields obj="${qryserclsForm.dataObject}" name="dataObject" cols="CLSID,CLSNUM,CLSNME,FATID" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qrysercls.do?b_query=true">返回</a>
</form>
</body></html>
