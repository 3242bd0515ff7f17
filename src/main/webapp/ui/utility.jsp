<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/utility" prefix="utility" %>
<%-- The utility tags over the sample form bean of frame/test: code lists and code names from
     the cached table ui_code (/webcached_config.xml, table UI_CODE), a checked text input, formatted
     output, the messages of the request and the link pager of the form's page object (pages of ui_code). --%>
<%
cn.com.telnovex.frame.test.testForm form = new cn.com.telnovex.frame.test.testForm();
form.setADDRESS("02");
form.setNAME("0101");
form.setDM_FLAG("01");
form.getPageObject().setCountOfPage(2);
org.apache.commons.beanutils.BeanUtils.populate(form, request.getParameterMap());
form.getPageObject().init(cn.com.telnovex.system.cache.CachedTableMgr.getCache().getCodeTable("ui_code").size());
request.setAttribute("form", form);
if (form.getID() == null || form.getID().equals("")) {
  org.apache.struts.action.ActionMessages errors = new org.apache.struts.action.ActionMessages();
  errors.add("ID", new org.apache.struts.action.ActionMessage("ui.error.required", "ID"));
  request.setAttribute(org.apache.struts.Globals.ERROR_KEY, errors);
}
%>
<html>
<head><title>utility tags</title></head>
<body>
<form name="utilityForm" method="post" action="utility.jsp">
  <div id="errors"><utility:htmlCtrlErrors/></div>
  City <utility:singleCodeList name="form" property="ADDRESS" codeName="ui_code" blankOption=",-" showList="01,02" showCode="true"/>
  District <span id="district"><utility:showNameById name="form" property="NAME" codeName="ui_code"/></span>
  <%-- linked lists (RelationListCtrl.js): choosing a city fills the districts; the districts come first, so that
       their data array (written once, by the first list) holds every row, not only those of the cities' showList --%>
  Area <utility:relationCodeList name="form" property="NAME" codeName="ui_code" dataArray="ui_code" id="area" parentObjID="province" blankOption=",-"/>
  of <utility:relationCodeList name="form" property="DM_FLAG" codeName="ui_code" dataArray="ui_code" id="province" childObjID="area" showList="01,02"/>
  ID <utility:htmlCtrlText name="form" property="ID" datatype="number" required="true"/>
  Amount <span id="amount"><utility:htmlCtrlWrite value="1234.5" format="#,##0.00"/></span>
  <utility:paginationLink name="form" property="pageObject" navObjectType="link" buttonName="b_query"/>
</form>
</body>
</html>
