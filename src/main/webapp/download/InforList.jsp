<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.Iterator,cn.com.telnovex.download.entity.FileMessage,cn.com.telnovex.multisession.HtmlService,cn.com.telnovex.multisession.MultiSessionHelper" %>
<%-- The download registry: the list (all, or of one state), kept per browser window, and the form
     that registers a file. Read=Y reloads the list; State=<s> shows one state, State= all. --%>
<jsp:useBean id="fileMessageList" class="cn.com.telnovex.download.page.PageFileMessageList" scope="session"/>
<%
    if ("Y".equals(request.getParameter("Read"))) {
        fileMessageList.setReLoad(true);
    }
    String state = request.getParameter("State");
    if (state != null) {
        fileMessageList.setState("".equals(state) ? null : state);
    }
    HtmlService html = MultiSessionHelper.getHtmlService();
    String window = html.getWindowIdLink(request, response);
%>
<html><head><title>下载</title></head><body>
<table border="1">
  <tr><th>编号</th><th>标题</th><th>状态</th><th>下载次数</th><th></th></tr>
<%
    for (Iterator it = fileMessageList.getResult().iterator(); it.hasNext();) {
        FileMessage file = (FileMessage) it.next();
%>
  <tr class="file"><td><%= file.getId() %></td><td><%= file.getTitle() %></td><td><%= file.getState() %></td>
    <td><%= file.getCount() %></td>
    <td><a href="Detail.jsp?id=<%= file.getId() %>&<%= window %>">详细</a>
      <a href="Download.jsp?id=<%= file.getId() %>">下载</a></td></tr>
<% } %>
</table>
<a href="InforList.jsp?<%= html.getWindowIdLink(request, response, true) %>">新窗口</a>
<form method="post" action="FileUpload">
  <input type="hidden" name="executeType" value="create"/>
  标题<input type="text" name="CreateTitle"/> 地址<input type="text" name="createFileURL"/>
  系统<input type="text" name="createCode"/> 状态<input type="text" name="createState"/>
  说明<input type="text" name="CreateRemark"/>
  <input type="submit" value="登记"/>
</form>
</body></html>
