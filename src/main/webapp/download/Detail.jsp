<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.download.domain.FileMessageDomain,cn.com.telnovex.download.entity.FileMessage" %>
<%-- One registered file and the form that changes it. --%>
<%
    FileMessage file = new FileMessageDomain().readFileMessageById(Integer.parseInt(request.getParameter("id")));
    if (file == null) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        return;
    }
%>
<html><head><title>下载</title></head><body>
<form method="post" action="FileUpload">
  <input type="hidden" name="executeType" value="update"/>
  <input type="hidden" name="UpdateId" value="<%= file.getId() %>"/>
  标题<input type="text" name="UpdateTitle" value="<%= file.getTitle() %>"/>
  地址<input type="text" name="UpdateFileURL" value="<%= file.getFileURL() %>"/>
  系统<input type="text" name="UpdateCode" value="<%= file.getBusinesssystemcode() %>"/>
  状态<input type="text" name="UpdateState" value="<%= file.getState() %>"/>
  说明<input type="text" name="UpdateRemark" value="<%= file.getRemark() == null ? "" : file.getRemark() %>"/>
  <input type="submit" value="修改"/>
</form>
下载次数：<span id="count"><%= file.getCount() %></span> <a href="Download.jsp?id=<%= file.getId() %>">下载</a>
</body></html>
