<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/struts-ext" prefix="ext" %>
<%@ taglib uri="/frame" prefix="frame" %>
<%-- The paging and tab tags of struts.taglib over the list of the sample form bean of frame/test:
     tab Iterator pages with pageIterator (parameters currentpage and action), tab Pager with the list
     form's own paging (PaginationForm.pagination: current, paginationAction, pageSelect) and
     paginationLinkTag4HNDS; rows edited through extendIterate get indexed field names. --%>
<%
cn.com.telnovex.frame.test.testForm form = new cn.com.telnovex.frame.test.testForm();
java.util.ArrayList rows = new java.util.ArrayList();
for (int i = 1; i <= 7; i++) {
  cn.com.telnovex.otptag.sample.data.OrgBean org = new cn.com.telnovex.otptag.sample.data.OrgBean();
  org.setOrgId(String.valueOf(i));
  org.setOrgName("Org " + i);
  rows.add(org);
}
form.getListForm().setList(rows);
form.getListForm().setPageCount(3);
form.getListForm().pagination(request);
request.setAttribute("form", form);
%>
<html>
<head><title>struts-ext tags</title>
<script type="text/javascript" src="<%= request.getContextPath() %>/otpajax/extjs/otp.js"></script>
</head>
<body>
<form name="form" method="post" action="strutsext.jsp">
<ext:tabpage columns="Iterator;Pager" width="600">
  <ext:tabpageContent index="0">
    <table id="iterator">
    <ext:pageIterator name="form" property="listForm.allList" id="org" rowId="row" length="3">
      <tr><td><%= pageContext.getAttribute("row") %></td><td><%= ((cn.com.telnovex.otptag.sample.data.OrgBean) pageContext.getAttribute("org")).getOrgName() %></td></tr>
    </ext:pageIterator>
    </table>
    <a href="strutsext.jsp?action=previous&currentpage=${currentpage}">previous</a>
    <a href="strutsext.jsp?action=next&currentpage=${currentpage}">next</a>
  </ext:tabpageContent>
  <ext:tabpageContent index="1">
    <table id="pager">
    <ext:extendIterate name="form" property="listForm.list" id="org">
      <tr><td><frame:validityCheckText name="org" property="orgName" indexed="true"/></td></tr>
    </ext:extendIterate>
    </table>
    <ext:paginationLinkTag4HNDS name="form" property="listForm.pagination"/>
  </ext:tabpageContent>
</ext:tabpage>
</form>
</body>
</html>
