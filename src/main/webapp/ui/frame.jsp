<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/frame" prefix="frame" %>
<%-- The validity-check inputs of the frame tags, bound to the sample form bean of frame/test:
     data types and messages from datatype.properties, checked on submit by Validator (otpajax/extjs/otp.js) --%>
<%
cn.com.telnovex.frame.test.testForm form = new cn.com.telnovex.frame.test.testForm();
form.setID(request.getParameter("ID") == null ? "12" : request.getParameter("ID"));
form.setNAME("secret");
form.setADDRESS("<b>Head office</b>");
request.setAttribute("form", form);
%>
<html>
<head><title>frame tags</title>
<script type="text/javascript" src="<%= request.getContextPath() %>/otpajax/extjs/otp.js"></script>
</head>
<body>
<form name="frameForm" method="post" action="frame.jsp" onsubmit="return Validator.validate(this)">
  ID <frame:validityCheckText name="form" property="ID" styleId="ID" dataType="Number" require="true"/>
  Password <frame:validityCheckPassword name="form" property="NAME" styleId="NAME"/>
  Repeat <frame:validityCheckPassword name="form" property="jls" styleId="jls" repeatTo="NAME"/>
  Begin <frame:dateTime name="form" property="begintime" id="begintime" style="width:8em"/>
  Month <frame:dateTime name="form" property="begintime" id="month" format="yyyy-mm"/>
  Address <frame:textArea name="form" property="ADDRESS" styleId="ADDRESS" rows="2" cols="30" max="40"/>
  <input type="submit" value="OK"/>
</form>
</body>
</html>
