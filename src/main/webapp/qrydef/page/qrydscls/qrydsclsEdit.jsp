<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>数据集分类</title></head><body>
<h3>数据集分类</h3>
<q:msg/>
<form method="post" action="qrydscls.do">
<q:fields obj="${qrydsclsForm.dataQrydscls}" name="dataQrydscls" cols="CLSID,CLSNUM,CLSNME,FATID" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qrydscls.do?b_query=true">返回</a>
</form>
</body></html>
