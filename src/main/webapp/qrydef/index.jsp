<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- The screens of the query-definition administration --%>
<html><head><title>查询定义管理</title><script type="text/javascript" src="${pageContext.request.contextPath}/dwr/engine.js"></script>
<script type="text/javascript" src="${pageContext.request.contextPath}/dwr/interface/InitWizard.js"></script></head><body>
<h3>查询定义管理</h3>
<ul>
<li><a href="qrydef.do?enter=true">查询定义</a></li>
<li><a href="../qrycls/qrycls.do?enter=true">查询分类</a> (<a href="tree.jsp?treeId=qrycls">树</a>)</li>
<li><a href="../qrydscls/qrydsdef.do?enter=true">数据集</a></li>
<li><a href="../qrydscls/qrydscls.do?enter=true">数据集分类</a> (<a href="tree.jsp?treeId=qrydscls">树</a>)</li>
<li><a href="../qryser/qryserdef.do?enter=true">查询服务</a></li>
<li><a href="../qryser/qrysercls.do?enter=true">查询服务分类</a></li>
<li><a href="../qryser/qryserupload.do?enter=true">导入配置</a></li>
<li><a href="../qrybox/qryboxdef.do?enter=true">查询模块</a></li>
<li><a href="../qrybox/qryboxcls.do?enter=true">查询模块分类</a></li>
<li><a href="../qryurl/qryurl.do?enter=true">主机</a></li>
<li><a href="../qryurl/qryhstser.do?enter=true">主机服务</a></li>
<li><a href="../qryurl/qrymenu.do?enter=true">菜单</a></li>
<li><a href="../semantic/semantic.do?enter=true">语义</a></li>
<li><a href="wizard.do?enter=true" onclick="InitWizard.initWizard(function () { location.href = 'wizard.do?enter=true'; }); return false;">SQL向导</a></li>
</ul>
</body></html>
