<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>菜单</title></head><body>
<h3>菜单</h3>
<q:msg/>
<form method="post" action="qrymenu.do">
<q:fields obj="${qrymenuForm.do1}" name="do1" cols="MENU_ID,MENU_MC,MENU_SM,FJ_ID,ISLEAF,URL,ORDERID,HOSTADDRESS" areas=""/>
<input type="submit" name="b_save" value="保存"/> <a href="qrymenu.do?b_query=true">返回</a>
</form>
</body></html>
