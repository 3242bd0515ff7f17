<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>菜单</title></head><body>
<h3>菜单</h3>
<q:msg/>
<form method="post" action="qrymenu.do">
<q:search bean="${qrymenuForm}" names="t_menuid,t_menuname,t_hostaddress"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/>
<q:list rows="${qrymenuForm.listForm.allList}" cols="MENU_ID,MENU_MC,MENU_SM,FJ_ID,ISLEAF,URL,ORDERID,HOSTADDRESS" key="MENU_ID" links="修改|qrymenu.do?b_edit=true&t__menuid="/>
</form>
</body></html>
