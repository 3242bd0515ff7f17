<%-- Upload of a form with files (Ext.util.UploadCommand): serviceID, requestDataSet, responseDataSet --%><%
new cn.com.telnovex.frame.ui.core.AjaxUploadFileServlet().handlRequest(request, response);
%>