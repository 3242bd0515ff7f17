<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward ListReportHis of ReportAction: the reports the user made of a definition, newest
     first, each linked under the report address (ReportUrl) --%>
<bean:define id="url" name="reportForm" property="commonUrl" type="java.lang.String"/>
<html>
<head><title>报表查询</title></head>
<body>
<h3 class="title"><bean:write name="reportForm" property="reportName"/></h3>
<p>分类: <span class="className"><bean:write name="reportForm" property="className"/></span></p>
<table class="list">
<tr><th>生成时间</th><th>条件</th><th>操作员</th><th>文件</th></tr>
<logic:iterate id="row" name="reportForm" property="listReportFormHis.allList">
<bean:define id="file" name="row" property="fileName" type="java.lang.String"/>
<tr class="row"><td class="createDate"><bean:write name="row" property="createDate"/></td><td class="remark"><bean:write name="row" property="remark" ignore="true"/></td><td class="operator"><bean:write name="row" property="operator"/></td><td class="fileName"><a href="<%= url + file %>"><bean:write name="row" property="fileName"/></a></td></tr>
</logic:iterate>
</table>
<a href="GetReportDef.do?reportId=<bean:write name="reportForm" property="reportId"/>">生成</a>
</body>
</html>
