<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>查询服务序列</title></head><body>
<q:msg/>
<form method="post" action="qryserext.do">
<q:fields obj="${qryserextForm.tree_dataObject}" name="tree_dataObject" cols="SERID,QRYID,EXTQRYID,NAME,LOCAN,TRANPARA,TYPE,URL,RELESTAT"/>
<input type="submit" name="b_addcol" value="增加子节点"/>
<c:if test="${qryserextForm.isTopNode != 'true'}">
<input type="submit" name="b_singleSave" value="保存"/> <input type="submit" name="b_del" value="删除"/>
</c:if>
</form>
</body></html>
