<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>主机服务</title></head><body>
<h3>主机服务</h3>
<q:msg/>
<form method="post" action="qryhstser.do">
<q:search bean="${qryhstserForm}" names="t_serviceid,t_pathname,t_hostaddress,t_servicetype"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/>
<q:list rows="${qryhstserForm.listForm.allList}" cols="SERVICEID,PATHNAME,SERVICEURL,HOSTADDRESS,SERVICETYPE,CREATETIME" key="SERVICEID" links="修改|qryhstser.do?b_edit=true&t__serviceid="/>
</form>
</body></html>
