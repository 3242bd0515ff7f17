<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询定义</title></head><body>
<h3>查询定义</h3>
<q:msg/>
<form method="post" action="qrydef.do">
<q:search bean="${qrydefForm}" names="t_qryid,t_qrynme,t_clsid,t_dsid,t_relestat"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b_queryApproval" value="审核查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/> <input type="submit" name="b_sqldl" value="导出SQL"/> <input type="submit" name="b_sqldlAll" value="全部导出SQL"/> <input type="submit" name="b_xmldlAll" value="全部导出XML"/>
<q:list rows="${qrydefForm.listForm.allList}" cols="QRYID,QRYNME,CLSID,DSID,RELESTAT,CREATOR,APPROVER,DEFAMODEL" key="QRYID" links="修改|qrydef.do?b_edit=true&t__qryid=;复制|qrydef.do?b_clone=true&t__qryid=;发布|qrydef.do?b_approval=true&t__qryid=;停用|qrydef.do?b_halt=true&t__qryid=;输入参数|qryParaIn.do?b_query=true&tqryid=;输出参数|qryParaOut.do?b_query=true&tqryid=;角度|qryAngle.do?b_query=true&tqryid=;角度层级|qryAngleLev.do?b_query=true&tqryid=;按钮|qryButton.do?b_query=true&tqryid=;插件|qryPlugin.do?b_query=true&tqryid=;表头|qryTabHeader.do?b_query=true&tqryid="/>
</form>
</body></html>
