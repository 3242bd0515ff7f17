<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/commons-dao" prefix="dao" %>
<%-- The pager of commons.dao over the page object of the sample form bean of frame/test: its
     buttons post pageObject.current, which fills the form as Struts does; the count then brings the
     page back within range (Pagination.init, as the DAO does after its count query). --%>
<%
cn.com.telnovex.frame.test.testForm form = new cn.com.telnovex.frame.test.testForm();
form.getPageObject().setCountOfPage(3);
org.apache.commons.beanutils.BeanUtils.populate(form, request.getParameterMap());
java.util.List rows = new java.util.ArrayList();
for (int i = 1; i <= 7; i++) {
  rows.add("Row " + i);
}
form.getPageObject().init(rows.size());
request.setAttribute("form", form);
request.setAttribute("rows", rows.subList(form.getPageObject().getStart(), form.getPageObject().getEnd()));
%>
<html>
<head><title>commons-dao tags</title></head>
<body>
<form name="daoForm" method="post" action="commonsdao.jsp">
  <ul id="rows"><% for (Object row : (java.util.List) request.getAttribute("rows")) { %><li><%= row %></li><% } %></ul>
  <dao:paginationLink name="form" property="pageObject" buttonName="b_query"/>
</form>
</body>
</html>
