<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>查询分类</title></head><body>
<h3>查询分类</h3>
<q:msg/>
<form method="post" action="qrycls.do">
<q:search bean="${qryclsForm}" names="t_clsid,t_clsnme,t_fatid"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/> <input type="submit" name="b_sqldl" value="导出SQL"/> <input type="submit" name="b_sqldlAll" value="全部导出SQL"/> <input type="submit" name="b_xmldlAll" value="全部导出XML"/>
<q:list rows="${qryclsForm.listForm.allList}" cols="CLSID,CLSNUM,CLSNME,FATID" key="CLSID" links="修改|qrycls.do?b_edit=true&t__clsnum="/>
</form>
</body></html>
