<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward ListAllReports of ReportAction: the reports of a class --%>
<html>
<head><title>报表查询</title></head>
<body>
<h3 class="title"><bean:write name="reportForm" property="className"/></h3>
<table class="list">
<tr><th>编号</th><th>报表名称</th><th>说明</th><th>模板</th><th></th><th></th></tr>
<logic:iterate id="row" name="reportForm" property="listReportForm.allList">
<tr class="row"><td class="reportId"><bean:write name="row" property="reportId"/></td><td class="reportName"><bean:write name="row" property="reportName" ignore="true"/></td><td class="remark"><bean:write name="row" property="remark" ignore="true"/></td><td class="xmlFile"><bean:write name="row" property="xmlFile" ignore="true"/></td><td><a href="GetReportDef.do?reportId=<bean:write name="row" property="reportId"/>">生成</a></td><td><a href="ListReportHis.do?reportId=<bean:write name="row" property="reportId"/>">历史</a></td></tr>
</logic:iterate>
</table>
</body>
</html>
