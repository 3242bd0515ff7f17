<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>语义</title></head><body>
<h3>语义</h3>
<q:msg/>
<form method="post" action="semantic.do">
<q:search bean="${semanticForm}" names="t_semanticid,t_semanticcode,t_semanticname"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/>
<q:list rows="${semanticForm.listForm.allList}" cols="SEMANTICID,SEMANTICCODE,SEMANTICNAME,REMARK" key="SEMANTICID" links="修改|semantic.do?b_edit=true&t__semanticid="/>
</form>
</body></html>
