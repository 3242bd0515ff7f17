<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" import="cn.com.telnovex.qrydef.actionform.qrydscls.QrydsdefForm" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>数据集统计</title></head><body>
<h3>数据集统计</h3>
<q:msg/>
<% QrydsdefForm f = (QrydsdefForm) session.getAttribute("qrydsdefForm");
   String cols = f.getFieldsArray() == null || f.getFieldsArray().isEmpty() ? "" : String.join(",", f.getFieldsArray()); %>
共 <%= f.getListForm().getAllList().size() %> 行
<% if (!cols.equals("")) { %><q:list rows="${qrydsdefForm.listForm.allList}" cols="<%=cols%>" select="false"/><% } %>
<a href="qrydsdef.do?b_query=true">返回</a>
</body></html>
