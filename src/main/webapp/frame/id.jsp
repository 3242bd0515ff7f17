<%@ page contentType="text/plain; charset=GBK" import="cn.com.telnovex.frame.utility.IDMgr" %><%--
  The next id of sequence name "seq" (procedure P_XT_GENID, table XT_GENID) through the IDFactory
  EJB; local=1 takes its local view IDFactoryLocal. --%><%=
new IDMgr("1".equals(request.getParameter("local"))).getId(request.getParameter("seq")) %>
