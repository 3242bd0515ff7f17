<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<html>
<head><title>登录</title></head>
<body>
<div class="errors"><html:messages id="msg" message="true"><%= msg %></html:messages></div>
<form name="LogonForm" method="post" action="admin/Logon.do">
  <table>
    <tr><td>用户名</td><td><input type="text" name="logonName"/></td></tr>
    <tr><td>密码</td><td><input type="password" name="password"/></td></tr>
  </table>
  <input type="hidden" name="selectAction" value=""/>
  <input type="submit" name="logon" value="登录"/>
</form>
</body>
</html>
