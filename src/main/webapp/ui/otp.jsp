<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="/otp" prefix="otp" %>
<%-- The otp tag library: Ext widgets bound to client datasets; commands post to otpajax/ajaxServlet --%>
<html>
<head><title>otp tags</title>
<otp:resourcesImport/>
</head>
<body>
<otp:ajaxMessage/>
<%-- Query: the search form (dataset input) to the cqap paged query /cqap/cqap#b_query, its page of insured persons
     into the grid (dataset output); Export posts the same to otpajax/fileDownLoad.jsp with the grid's columns --%>
<otp:dataSet name="input"/>
<otp:dataSet name="output"/>
<otp:command id="queryInsured" serviceId="/cqap/cqap#b_query" requestDataSet="input" responseDataSet="output" commandType="query"/>
<div id="toolbarDiv"></div>
<otp:toolbar id="mainToolbar" renderTo="toolbarDiv">
  <otp:toolbarItem id="tbRefresh" text="Refresh"/>
</otp:toolbar>
<otp:panel id="mainPanel" title="Insured persons" width="600" renderTo="panelDiv">
  <otp:form id="insuredForm" dataset="input" labelWidth="80" layout="form">
    <otp:textField id="unit" name="DWSBH" fieldLabel="Unit"/>
    <otp:textField id="taxpayer" name="NSR_MC" fieldLabel="Taxpayer"/>
    <otp:combox id="unitType" name="SB_DWLX_DM" fieldLabel="Unit type">
      <otp:option value="1">企业</otp:option>
      <otp:option value="2">事业单位</otp:option>
    </otp:combox>
    <otp:radioGroup id="city" name="city" fieldLabel="City" codetype="ui_city"/>
    <otp:checkGroup id="cities" name="cities" fieldLabel="Cities" codetype="ui_city"/>
  </otp:form>
  <%-- more conditions and the grid's columns from the fields of the table models CQAP_INPUT and OUTPUT
       (config/cqap-dao.xml: labels, inputs); the paging toolbar pages the grid through command queryInsured --%>
  <otp:commonForm id="moreForm" configId="CQAP_INPUT" dataset="input" labelWidth="100"/>
  <otp:form id="otherForm" labelWidth="80" layout="form">
    <otp:dateField id="createDate" name="createDate" fieldLabel="Created"/>
    <otp:checkbox id="leaf" name="leaf" fieldLabel="Leaf"/>
  </otp:form>
  <otp:commonGrid id="insuredGrid" configId="OUTPUT" dataset="output" height="200" title="List">
    <otp:pagingToolbar id="insuredPages" pageSize="2" command="queryInsured" dataset="output"/>
  </otp:commonGrid>
</otp:panel>
<div id="panelDiv"></div>
<otp:commandButton id="queryButton" text="Query" serviceId="/cqap/cqap#b_query" requestDataSet="input" responseDataSet="output" commandType="query"/>
<otp:commandButton id="exportButton" text="Export" url="../otpajax/fileDownLoad.jsp?fileform=xls&title=insured" serviceId="/cqap/cqap#b_query" requestDataSet="input,gridheader" responseDataSet="output" commandType="request"/>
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
