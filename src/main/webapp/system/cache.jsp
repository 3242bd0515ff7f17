<%@ page contentType="text/html; charset=GBK" %><%@ page import="javax.naming.InitialContext,javax.rmi.PortableRemoteObject,cn.com.telnovex.system.cache.*" %><%--
  Loads the cached code tables of /webcached_config.xml through the LoadCachedEJB session
  bean (refresh=true reloads a filled cache) and lists each cached table's rows. --%><%
  Object ref = new InitialContext().lookup("LoadCachedEJB");
  LoadCachedEJBHome home = (LoadCachedEJBHome) PortableRemoteObject.narrow(ref, LoadCachedEJBHome.class);
  boolean loaded = home.create().loadCachedData("true".equals(request.getParameter("refresh")));
%><html><body>
<p>loaded: <%= loaded %></p>
<% String[] names = CachedTableMgr.getCache().getTableNames();
   for (int t = 0; t < names.length; t++) {
     CodeTable table = CachedTableMgr.getCache().getCodeTable(names[t]); %>
<table id="<%= names[t] %>">
<% for (int r = 0; r < table.size(); r++) { %>  <tr><td><%= table.getString(r, 0) %></td><td><%= table.getString(r, 1) %></td></tr>
<% } %></table>
<% } %>
</body></html>
