<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/otp" prefix="otp" %>
<%-- The otp tag library (issue 5): Ext widgets bound to client datasets; commands post to otpajax/ajaxServlet --%>
<html>
<head><title>otp tags</title>
<otp:resourcesImport/>
</head>
<body>
<otp:ajaxMessage/>
<otp:dataSet name="ui.org" id="orgs"/>
<otp:dataSet name="ui.query"/>
<otp:command id="queryOrgs" serviceId="ui.org.query" requestDataSet="ui.query" responseDataSet="ui.org" commandType="query"/>
<div id="toolbarDiv"></div>
<otp:toolbar id="mainToolbar" renderTo="toolbarDiv">
  <otp:toolbarItem id="tbRefresh" text="Refresh"/>
</otp:toolbar>
<otp:panel id="mainPanel" title="Organisations" width="600" renderTo="panelDiv">
  <otp:form id="orgForm" dataset="ui.query" labelWidth="80" layout="form">
    <otp:textField id="orgName" name="orgName" fieldLabel="Name"/>
    <otp:dateField id="createDate" name="createDate" fieldLabel="Created"/>
    <otp:checkbox id="leaf" name="leaf" fieldLabel="Leaf"/>
    <otp:combox id="orgType" name="type" fieldLabel="Type">
      <otp:option value="1">中国</otp:option>
      <otp:option value="2">计算机</otp:option>
    </otp:combox>
  </otp:form>
  <otp:grid id="orgGrid" dataset="ui.org" height="200" title="List">
    <otp:column header="Id" dataIndex="orgId"/>
    <otp:column header="Name" dataIndex="orgName"/>
  </otp:grid>
</otp:panel>
<div id="panelDiv"></div>
<otp:commandButton id="queryButton" text="Query" serviceId="ui.org.query" requestDataSet="ui.query" responseDataSet="ui.org" commandType="query"/>
<%-- Ajax round trip: dataset ID goes to the service /ui/otp#b_square (config/ui-EventFunc.xml), NAME comes back --%>
<otp:dataSet name="ID"/>
<otp:dataSet name="NAME"/>
<otp:form id="squareForm" dataset="ID" title="Square" renderTo="squareDiv">
  <otp:textField id="squareId" name="ID" fieldLabel="ID"/>
</otp:form>
<div id="squareDiv"></div>
<otp:commandButton id="squareButton" text="Square" serviceId="/ui/otp#b_square" requestDataSet="ID" responseDataSet="NAME" commandType="query"/>
<otp:grid id="squareGrid" dataset="NAME" height="60" title="Square of ID" renderTo="squareGridDiv">
  <otp:column header="NAME" dataIndex="NAME"/>
</otp:grid>
<div id="squareGridDiv"></div>
<%-- Upload: the form's fields and files go to otpajax/ajaxUploadFileServlet.jsp; its ID is the request dataset --%>
<form id="uploadForm" enctype="multipart/form-data"><input type="text" name="ID"/><input type="file" name="file"/></form>
<otp:commandButton id="uploadButton" text="Upload" commandType="upload" uploadFormId="uploadForm" serviceId="/ui/otp#b_square" requestDataSet="ID" responseDataSet="NAME"/>
<otp:tabPanel id="tabs" width="600" height="120">
  <otp:panel id="tab1" title="One"/>
  <otp:panel id="tab2" title="Two"/>
</otp:tabPanel>
<otp:window id="win" title="Window" width="300" height="200" hidden="true"/>
<otp:tree id="orgTree" title="Tree" rootText="Root" width="300" height="200"/>
<otp:drawIn id="draw" title="Draw-in">Drawn-in content</otp:drawIn>
<otp:helpInfo id="help">Help text</otp:helpInfo>
<otp:calendar id="day"/>
<otp:link id="back" href="../index.jsp" value="Back">Back</otp:link>
<otp:text id="note" name="note"/>
</body>
</html>
