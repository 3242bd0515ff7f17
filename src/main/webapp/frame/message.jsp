<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The global pages of BaseAction: confirmation (ENSURE), success, error and
     information. --%>
<html>
<head><title>${title}</title></head>
<body>
<h3>${title}</h3>
<p>${description}</p>
<p>error=<span id="error">${errordesc}</span></p>
<c:if test="${not empty ensureUrl}">
  <form method="post" action="${pageContext.request.contextPath}${ensureUrl}">
    <input type="hidden" name="ensure" value="1"/>
    <input type="submit" value="确认"/>
  </form>
  <a href="${pageContext.request.contextPath}${cancelUrl}">取消</a>
</c:if>
<c:if test="${empty ensureUrl and not empty returnUrl}">
  <a href="${pageContext.request.contextPath}${returnUrl}">返回</a>
</c:if>
</body>
</html>
