<%@ page contentType="text/plain; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.portal.integrate.service.RemoteCall" %><%--
  Calls a configured remote procedure (P_HTTPCONFIG_EXT) with RemoteCall and shows its result.
--%><%= RemoteCall.callRemoteProcedure(request.getParameter("FuncItemID"), request.getParameter("Params")) %>
