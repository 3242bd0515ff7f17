<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.frame.valueobject.UserView,cn.com.telnovex.portal.sso.SSOLogin" %>
<%-- SSO v1: the logged-on user signs on; the ticket goes to FR_SSO_TICKET and into the cookie. --%>
<%
    UserView userView = (UserView) session.getAttribute("userView");
    if (userView == null) {
        response.sendRedirect(request.getContextPath() + "/index.jsp");
        return;
    }
    new SSOLogin().login(response, userView.getUserId());
    response.sendRedirect("index.jsp");
%>
