<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询模块序列</title></head><body>
<h3>查询模块序列</h3>
<q:msg/>
<form method="post" action="qrybox.do">
<q:search bean="${qryboxForm}" names="t_boxid,t_name,t_qryserid,t_qryserflag,t_relestat"/>
<input type="submit" name="b_queryApproval" value="查询"/>
<q:list rows="${qryboxForm.listForm.allList}" cols="BOXID,XH,QRYSERID,QRYSERFLAG,NAME,LOCAN,TYPE,URL,RELESTAT,CREATOR,APPROVER" select="false" links="发布|qrybox.do?b_approval=true&t__boxid={BOXID}&t__qryserid={QRYSERID}&t__name={NAME};停用|qrybox.do?b_halt=true&t__boxid={BOXID}&t__qryserid={QRYSERID}&t__name={NAME}"/>
</form>
</body></html>
