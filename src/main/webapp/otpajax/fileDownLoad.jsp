<%-- Export of a grid to a file (title, info, fileform xls|txt, datasets gridheader and the grid's) --%><%
new cn.com.telnovex.frame.ui.core.FileDownLoadCommand().handlRequest(request, response);
%>