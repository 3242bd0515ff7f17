<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询服务序列</title></head><body>
<h3>查询服务序列</h3>
<q:msg/>
<form method="post" action="qryserext.do">
<q:search bean="${qryserextForm}" names="t_serid,t_name,t_qryid,t_extqryid,t_relestat"/>
<input type="submit" name="b_queryApproval" value="查询"/>
<q:list rows="${qryserextForm.listForm.allList}" cols="SERID,QRYID,EXTQRYID,NAME,LOCAN,TYPE,URL,RELESTAT,CREATOR,APPROVER" select="false" links="发布|qryserext.do?b_approval=true&t__serid={SERID}&t__qryid={QRYID}&t__extqryid={EXTQRYID};停用|qryserext.do?b_halt=true&t__serid={SERID}&t__qryid={QRYID}&t__extqryid={EXTQRYID}"/>
</form>
</body></html>
