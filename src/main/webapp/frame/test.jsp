<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- The sample screen of the request pipeline: each button is an event
     /frame/test#<button> that the message router maps to a workflow (config/frame-*.xml). --%>
<html>
<head><title>frame test</title></head>
<body>
<form method="post" action="${pageContext.request.contextPath}/frame/test.do">
  ID <input name="ID" value="${frameTestForm.ID}"/>
  <input type="hidden" name="DM_FLAG" value="1"/>
  <input type="submit" name="b_query" value="square"/>
  <input type="submit" name="b_ejb" value="square (Command EJB)"/>
  <input type="submit" name="b_twoPhase" value="square (Command2Pc EJB)"/>
  <input type="submit" name="b_queue" value="square, queued (MessageServerBean)"/>
  <input type="submit" name="b_1confirm" value="square after confirmation"/>
  <input type="submit" name="b_otp2" value="OTP server 2.0"/>
  <input type="submit" name="b__back" value="back"/>
</form>
<form method="post" action="${pageContext.request.contextPath}/frame/testejb.do">
  <input type="submit" value="add a row of WZ_TEST and list them (Test EJB)"/>
</form>
<p>NAME=<span id="NAME">${frameTestForm.NAME}</span></p>
<p>rows=<span id="rows">${frameTestForm.listForm.list.size()}</span></p>
<p>error=<span id="error">${errordesc}</span></p>
</body>
</html>
