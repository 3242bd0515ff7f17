<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询服务</title></head><body>
<h3>查询服务</h3>
<q:msg/>
<form method="post" action="qryserdef.do">
<q:search bean="${qryserdefForm}" names="t_serid,t_sername,t_clsid,t_qryid,t_relestat"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/> <input type="submit" name="b_sqldl" value="导出SQL"/> <input type="submit" name="b_sqldlAll" value="全部导出SQL"/> <input type="submit" name="b_xmldlAll" value="全部导出XML"/>
<q:list rows="${qryserdefForm.listForm.allList}" cols="SERID,SERNAME,CLSID,QRYID,RELESTAT,CREATOR,APPROVER,REMARK" key="SERID" links="修改|qryserdef.do?b_edit=true&t__serid=;发布|qryserdef.do?b_approval=true&t__serid=;停用|qryserdef.do?b_halt=true&t__serid=;查询树|qryserext.do?b_query=true&tserid="/>
</form>
<form method="post" action="qryserdef.do" enctype="multipart/form-data">导入XML <input type="file" name="templateFile"/> <input type="submit" name="b_upload" value="导入"/></form>
<div class="result">${qryserdefForm.event == 'b_upload' ? qryserdefForm.formHM.opResult : ''}</div>
</body></html>
