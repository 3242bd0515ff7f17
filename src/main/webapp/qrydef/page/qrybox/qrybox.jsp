<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<%-- The tree of the sequence (dTree script from the query event), its node in the frame beside it,
     and rows to add below it --%>
<html><head><title>查询模块序列</title>
<script type="text/javascript" src="${pageContext.request.contextPath}/qrydef/js/dtree.js"></script></head><body>
<h3>查询模块序列</h3>
<q:msg/>
<form method="post" action="qrybox.do">
tserid <input name="tserid" value="${qryboxForm.t_boxid}"/> sername <input name="sername" value="${qryboxForm.t_name}"/>
<input type="submit" name="b_query" value="查询"/>
</form>
<table><tr><td valign="top"><script type="text/javascript">${qryboxForm.leftTreeStr}</script></td>
<td><iframe name="qryextDetail" width="700" height="400"></iframe></td></tr></table>
<form method="post" action="qrybox.do">
<table border="1"><tr><% for (String c : "BOXID,QRYSERFLAG,QRYSERID,NAME,LOCAN,TRANPARA,TYPE,URL,RELESTAT".split(",")) { %><th><%= c %></th><% } %></tr>
<tr><% for (String c : "BOXID,QRYSERFLAG,QRYSERID,NAME,LOCAN,TRANPARA,TYPE,URL,RELESTAT".split(",")) { %><td><input name="String(<%= c %>)"/></td><% } %></tr></table>
<input type="submit" name="b_save" value="保存新行"/>
</form>
<a href="qrybox.do?b_queryApproval=true">审核</a>
</body></html>
