<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>主机服务</title></head><body>
<h3>主机服务</h3>
<q:msg/>
<form method="post" action="qryhstser.do">
<q:fields obj="${qryhstserForm.do1}" name="do1" cols="SERVICEID,PATHNAME,SERVICEURL,HOSTADDRESS,SERVICETYPE" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qryhstser.do?b_query=true">返回</a>
</form>
</body></html>
