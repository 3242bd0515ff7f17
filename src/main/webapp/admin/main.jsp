<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%-- forward Main of the log-on: the logged-on user and the administration screens --%>
<html>
<head><title>首页</title></head>
<body>
<p class="user">当前用户：<bean:write name="userView" property="userFullName" scope="session" ignore="true"/>
(<bean:write name="userView" property="logonName" scope="session" ignore="true"/>)</p>
<ul>
<li><a href="selfDetailModify.do">个人信息</a></li>
<li><a href="selfPasswordModify.do">修改密码</a></li>
<li><a href="selfDepartDetailModify.do">本部门信息</a></li>
<li><a href="userManage.do">用户管理</a></li>
<li><a href="departManage.do">部门管理</a></li>
<li><a href="roleManage.do">角色管理</a></li>
<li><a href="../param/mdi/code/codeType.do">代码管理</a></li>
<li><a href="../parameter/listparametercategory.do">系统参数</a></li>
</ul>
<a href="<%= request.getContextPath() %>/index.jsp">重新登录</a>
</body>
</html>
