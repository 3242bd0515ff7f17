<%-- Download of a file (path, onlineOpen), opened by the DownLoad button (frame.ui.components.form.DownLoad) --%><%
new cn.com.telnovex.frame.ui.core.AjaxDownloadServlet().handlRequest(request, response);
%>