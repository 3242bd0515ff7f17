<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<%-- The tree of the sequence (dTree script from the query event), its node in the frame beside it,
     and rows to add below it --%>
<html><head><title>查询服务序列</title>
<script type="text/javascript" src="${pageContext.request.contextPath}/qrydef/js/dtree.js"></script></head><body>
<h3>查询服务序列</h3>
<q:msg/>
<form method="post" action="qryserext.do">
tserid <input name="tserid" value="${qryserextForm.t_serid}"/> sername <input name="sername" value="${qryserextForm.t_name}"/>
<input type="submit" name="b_query" value="查询"/>
</form>
<table><tr><td valign="top"><script type="text/javascript">${qryserextForm.leftTreeStr}</script></td>
<td><iframe name="qryextDetail" width="700" height="400"></iframe></td></tr></table>
<form method="post" action="qryserext.do">
<table border="1"><tr><% for (String c : "QRYID,EXTQRYID,NAME,LOCAN,TRANPARA,TYPE,URL,RELESTAT".split(",")) { %><th><%= c %></th><% } %></tr>
<tr><% for (String c : "QRYID,EXTQRYID,NAME,LOCAN,TRANPARA,TYPE,URL,RELESTAT".split(",")) { %><td><input name="String(<%= c %>)"/></td><% } %></tr></table>
<input type="submit" name="b_save" value="保存新行"/>
</form>
<a href="qryserext.do?b_queryApproval=true">审核</a>
</body></html>
