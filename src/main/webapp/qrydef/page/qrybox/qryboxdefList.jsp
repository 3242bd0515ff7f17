<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询模块</title></head><body>
<h3>查询模块</h3>
<q:msg/>
<form method="post" action="qryboxdef.do">
<q:search bean="${qryboxdefForm}" names="t_boxid,t_boxname,t_clsid,t_qryserid,t_relestat"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/> <input type="submit" name="b_sqldl" value="导出SQL"/> <input type="submit" name="b_sqldlAll" value="全部导出SQL"/> <input type="submit" name="b_xmldlAll" value="全部导出XML"/>
<q:list rows="${qryboxdefForm.listForm.allList}" cols="BOXID,BOXNAME,CLSID,QRYSERID,RELESTAT,CREATOR,APPROVER,REMARK" key="BOXID" links="修改|qryboxdef.do?b_edit=true&t__boxid=;发布|qryboxdef.do?b_approval=true&t__boxid=;停用|qryboxdef.do?b_halt=true&t__boxid=;模块树|qrybox.do?b_query=true&tserid="/>
</form>
<form method="post" action="qryboxdef.do" enctype="multipart/form-data">导入XML <input type="file" name="templateFile"/> <input type="submit" name="b_upload" value="导入"/></form>
<div class="result">${qryboxdefForm.event == 'b_upload' ? qryboxdefForm.formHM.opResult : ''}</div>
</body></html>
