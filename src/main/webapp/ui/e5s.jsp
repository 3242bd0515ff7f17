<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/e5s" prefix="e5s" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- The e5s tags over the sample form bean of frame/test: navigation, tabs, the message of
     the request, buttons, links ({ADDRESS} from the map of name) and submits, an iframe, dates, the
     code table (CODE, type ui_city) and the tree selector over UI_CODE (stubs/webapp/js/ctreeselector.js). --%>
<%
cn.com.telnovex.frame.test.testForm form = new cn.com.telnovex.frame.test.testForm();
form.setADDRESS("02");
form.setNAME("0101");
form.setBegintime("2024-03-05 10:20:30");
org.apache.commons.beanutils.BeanUtils.populate(form, request.getParameterMap());
request.setAttribute("form", form);
request.setAttribute("codeType", "ui_city");
request.setAttribute("params", java.util.Collections.singletonMap("ADDRESS", form.getADDRESS()));
if ("true".equals(request.getParameter("fail"))) {
  cn.com.telnovex.frame.exception.GeneralException message = new cn.com.telnovex.frame.exception.GeneralException("ui.e5s.failed");
  message.setErrorCode("Not saved");
  message.setErrorDescription("The city is unknown");
  request.setAttribute("otp.ajax.message", message);
}
%>
<html>
<head><title>e5s tags</title>
<script src="<%= request.getContextPath() %>/otpajax/extjs/otp.js"></script>
<script src="<%= request.getContextPath() %>/js/ctreeselector.js"></script>
</head>
<body>
<e5s:navigator navigatorName="UI,e5s tags"/>
<e5s:messageInfo/>
<e5s:lockDiv>
<form name="e5sForm" method="post" action="e5s.jsp">
<e5s:tabDiv defaultTabId="0" tabNames="Codes,Actions">
  <e5s:tabContent index="0">
    City <e5s:writeStar/>
    <e5s:importCodeItems collection="cities" codeType="ui_city" hasAll="true"/>
    <select name="ADDRESS" id="cities"><logic:iterate id="city" name="cities" type="cn.com.telnovex.e5s.utility.CodeItem">
      <option value="<%= city.getCodeNo() %>"><%= city.getCodeName() %></option></logic:iterate></select>
    <span id="cityName"><e5s:writeCodeName typeName="codeType" noName="form" noProperty="ADDRESS" scope="request"/></span>
    Begin <span id="begin"><e5s:dateStyleWrite name="form" property="begintime" format="yyyy-MM-dd"/></span>
    District <e5s:ctreeSelector property="NAME" name="form" treeName="districts" div_id="districtDiv"
      sql="select DM, DMZW_MC, SJDM from UI_CODE order by DM" labelmainValue="DM" labelProperty="DMZW_MC" labelFrontValue="SJDM"/>
  </e5s:tabContent>
  <e5s:tabContent index="1">
    <e5s:button property="b_back" value="Back" onclick="history.back()"/>
    <e5s:link href="utility.jsp?ID={ADDRESS}" name="params" operation="/ui/e5s#link">Utility tags</e5s:link>
    <e5s:submit property="b_save" value="Save" validateArea="e5sForm" operation="admin.viewUser"/>
  </e5s:tabContent>
</e5s:tabDiv>
</form>
<e5s:iframe name="frame" src="frame.jsp" style="width:600px;height:80px"/>
</e5s:lockDiv>
</body>
</html>
