<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- global forward ERROR: the errors of the action, or a result page with title, description and
     the address to return to --%>
<html>
<head><title>提示</title></head>
<body>
<h3 class="title"><logic:present name="title" scope="request"><bean:write name="title" scope="request"/></logic:present><logic:notPresent name="title" scope="request">错误</logic:notPresent></h3>
<div class="errors"><html:errors/></div>
<p class="errordesc"><bean:write name="errordesc" scope="request" ignore="true"/></p>
<p class="description"><bean:write name="description" scope="request" ignore="true"/></p>
<logic:present name="returnUrl" scope="request">
<bean:define id="returnUrl" name="returnUrl" scope="request" type="java.lang.String"/>
<html:link page="<%= returnUrl %>">返回</html:link>
</logic:present>
<a href="<%= request.getContextPath() %>/admin/Main.do">首页</a>
</body>
</html>
