<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- forward roleDetail: one role --%>
<html>
<head><title>角色信息</title></head>
<body>
<h3 class="title">角色信息</h3>
<div class="errors"><html:errors/></div>
<html:form action="/admin/roleDetail">
<table class="fields">
<tr><td>编号</td><td><bean:write name="roleManageForm" property="roleDetail.roleId" ignore="true"/></td></tr>
<tr><td>角色名称</td><td><bean:write name="roleManageForm" property="roleDetail.roleName" ignore="true"/></td></tr>
<tr><td>描述</td><td><bean:write name="roleManageForm" property="roleDetail.roleDesc" ignore="true"/></td></tr>
</table>
<html:submit property="return" value="返回"/>
</html:form>
</body>
</html>
