<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="/e5s" prefix="e5s" %>
<%-- forward Main of the log-on: the logged-on user and the administration screens; the links of
     users, departments and roles only for a user with the permission of their operation, the link of
     the code tables as the parameter LinkControl says (the e5s link tag appends the window id with
     "&", so each link carries a parameter) --%>
<html>
<head><title>首页</title>
<script src="<%= request.getContextPath() %>/otpajax/extjs/otp.js"></script></head>
<body>
<p class="user">当前用户：<bean:write name="userView" property="userFullName" scope="session" ignore="true"/>
(<bean:write name="userView" property="logonName" scope="session" ignore="true"/>)</p>
<ul>
<li><a href="selfDetailModify.do">个人信息</a></li>
<li><a href="selfPasswordModify.do">修改密码</a></li>
<li><a href="selfDepartDetailModify.do">本部门信息</a></li>
<li><e5s:link page="/admin/userManage.do?from=main" operation="admin.viewUser">用户管理</e5s:link></li>
<li><e5s:link page="/admin/departManage.do?from=main" operation="admin.viewDepartment">部门管理</e5s:link></li>
<li><e5s:link page="/admin/roleManage.do?from=main" operation="admin.viewRole">角色管理</e5s:link></li>
<li><e5s:link page="/param/mdi/code/codeType.do?from=main">代码管理</e5s:link></li>
<li><a href="../parameter/listparametercategory.do">系统参数</a></li>
</ul>
<a href="<%= request.getContextPath() %>/index.jsp">重新登录</a>
</body>
</html>
