<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.download.domain.FileMessageDomain,cn.com.telnovex.download.entity.FileMessage" %>
<%-- Counts one download of the file and sends the browser to its address. --%>
<%
    int id = Integer.parseInt(request.getParameter("id"));
    FileMessageDomain domain = new FileMessageDomain();
    FileMessage file = domain.readFileMessageById(id);
    if (file == null) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        return;
    }
    domain.addCountNumber(id);
    response.sendRedirect(file.getFileURL());
%>
