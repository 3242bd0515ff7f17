<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward GetReportDef of ReportAction (and the input page of CreateReport): a report's
     definition and its input parameters --%>
<html>
<head><title>报表管理</title></head>
<body>
<h3 class="title"><bean:write name="reportForm" property="reportName"/></h3>
<div class="errors"><html:errors/></div>
<p>分类: <span class="className"><bean:write name="reportForm" property="className"/></span>
说明: <span class="remark"><bean:write name="reportForm" property="selectedReport.remark" ignore="true"/></span>
模板: <span class="xmlFile"><bean:write name="reportForm" property="selectedReport.xmlFile" ignore="true"/></span></p>
<html:form action="/report/CreateReport">
<input type="hidden" name="reportId" value="<bean:write name="reportForm" property="reportId"/>"/>
<table class="params">
<logic:iterate id="param" name="reportForm" property="paramOfInDefs" indexId="i">
<tr><td><bean:write name="param" property="paramName"/><logic:equal name="param" property="isNeed" value="1">*</logic:equal></td>
<td><input type="text" name="paramOfInDefs[<%= i %>].value" value="<bean:write name="param" property="value" ignore="true"/>"/></td></tr>
</logic:iterate>
</table>
<html:submit property="print" value="生成报表"/>
</html:form>
<a href="ListReportHis.do?reportId=<bean:write name="reportForm" property="reportId"/>">生成历史</a>
</body>
</html>
