<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/otp" prefix="otp" %>
<%@ taglib uri="/otpstruts" prefix="otpstruts" %>
<%-- Fields bound to a bean of the request, as to a Struts form bean: name and property --%>
<%
cn.com.telnovex.otptag.sample.data.OrgBean org = new cn.com.telnovex.otptag.sample.data.OrgBean();
org.setOrgName(request.getParameter("orgName") == null ? "Head office" : request.getParameter("orgName"));
org.setType("2");
request.setAttribute("org", org);
%>
<html>
<head><title>otpstruts tags</title>
<otp:resourcesImport forStruts="true"/>
</head>
<body>
<otp:form id="orgForm" renderTo="formDiv" title="Organisation">
  <otp:textField id="orgName" name="org" property="orgName" fieldLabel="Name"/>
  <otpstruts:comboxStruts id="orgType" name="org" property="type" fieldLabel="Type">
    <otp:option value="1">中国</otp:option>
    <otp:option value="2">计算机</otp:option>
  </otpstruts:comboxStruts>
</otp:form>
<div id="formDiv"></div>
</body>
</html>
