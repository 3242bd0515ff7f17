<%@ page contentType="text/html; charset=GBK" %><%@ page import="cn.com.telnovex.leostudio.auth.bean.RoleBean,cn.com.telnovex.leostudio.database.CachedRowSet" %><%--
  LeoStudio roles (leostudio.auth.bean.RoleBean over SYS_ROLE): op=add|modify|delete with
  roleid, rolename, remark and state gives the rows changed; then the roles whose id contains find. --%><%
  request.setCharacterEncoding("GBK");
  RoleBean roles = new RoleBean();
  String op = request.getParameter("op");
  String id = request.getParameter("roleid");
  String name = request.getParameter("rolename");
  String remark = request.getParameter("remark");
  String state = request.getParameter("state");
  int changed = "add".equals(op) ? roles.addRole(id, name, remark, state)
      : "modify".equals(op) ? roles.modifyRole(id, name, remark, state)
      : "delete".equals(op) ? roles.deleteRole(id) : 0;
  CachedRowSet rows = roles.getRole(request.getParameter("find"), null);
%><html><body>
<p class="changed"><%= changed %></p>
<table id="roles"><% while (rows != null && rows.next()) { %><tr><td><%= rows.getString("ROLEID") %></td><td><%= rows.getString("ROLENAME") %></td><td><%= rows.getString("STATE") %></td></tr><% } %></table>
</body></html>
