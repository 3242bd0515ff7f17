<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>主机</title></head><body>
<h3>主机</h3>
<q:msg/>
<form method="post" action="qryurl.do">
<q:fields obj="${qryurlForm.do1}" name="do1" cols="HOSTCODE,HOSTNAME,HOSTURL" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qryurl.do?b_query=true">返回</a>
</form>
</body></html>
