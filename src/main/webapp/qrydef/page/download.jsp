<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<%-- After an export event: the links of the chosen rows' SQL or XML file (the servlet reads them from the form) --%>
<html><head><title>导出</title></head><body>
<q:msg/>
<a href="${pageContext.request.contextPath}/qrydef/${param.type}DownloadServlet?sqlnum=${param.sqlnum}&amp;sqldl=1">下载${param.type}文件</a>
<a href="javascript:history.back()">返回</a>
</body></html>
