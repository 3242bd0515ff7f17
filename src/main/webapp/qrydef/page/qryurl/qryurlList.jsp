<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>主机</title></head><body>
<h3>主机</h3>
<q:msg/>
<form method="post" action="qryurl.do">
<q:search bean="${qryurlForm}" names="t_hostcode,t_hostname"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/>
<q:list rows="${qryurlForm.listForm.allList}" cols="HOSTCODE,HOSTNAME,HOSTURL" key="HOSTCODE" links="修改|qryurl.do?b_edit=true&t__hostcode="/>
</form>
</body></html>
