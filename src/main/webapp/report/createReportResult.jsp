<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%-- forward DisplayCreateReportResult of ReportAction: the report is made (or queued) --%>
<bean:parameter id="reportId" name="reportId"/>
<html>
<head><title>报表管理</title></head>
<body>
<h3 class="title">报表已提交</h3>
<p class="reportId"><bean:write name="reportId"/></p>
<a href="ListReportHis.do?reportId=<bean:write name="reportId"/>">生成历史</a>
</body>
</html>
