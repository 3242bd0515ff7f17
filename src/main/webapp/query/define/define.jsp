<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,java.beans.PropertyDescriptor,org.apache.commons.beanutils.PropertyUtils,org.apache.struts.Globals,org.apache.struts.action.ActionMapping,org.apache.struts.config.ForwardConfig,cn.com.telnovex.frame.action.BaseForm" %>
<%-- The page of every definition screen of the engine (/query/define/*.do, frame BaseAction): the
     rows the last event left (select[i] marks rows for b_delete, b_release ...), the form's text
     fields, and one button per event of the mapping. A row is opened with a link event carrying its
     keys as a_ parameters, e.g. dzcxParain.do?a_QRYID=DEMO01&a_QRYNME=..&a_ParainFlag=1. --%>
<% ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
   BaseForm f = (BaseForm) session.getAttribute(mapping.getName());
   List rows = f.getListForm() == null ? new ArrayList() : f.getListForm().getAllList(); %>
<html>
<head><title><%= mapping.getPath() %></title></head>
<body>
<h3 id="title"><%= mapping.getPath() %></h3>
<p id="error"><%= request.getAttribute("errordesc") == null ? "" : request.getAttribute("errordesc") %></p>
<form method="post" action="<%= request.getContextPath() %><%= mapping.getPath() %>.do">
<table id="rows" border="1">
<% for (int i = 0; i < rows.size(); i++) { %>
  <tr class="row"><td><input type="checkbox" name="listForm.select[<%= i %>]" value="true"/></td><td><%= rows.get(i) %></td></tr>
<% } %>
</table>
<table id="fields">
<% PropertyDescriptor[] props = PropertyUtils.getPropertyDescriptors(f);
   for (int i = 0; i < props.length; i++) {
     PropertyDescriptor p = props[i];
     if (p.getWriteMethod() == null || p.getReadMethod() == null || p.getPropertyType() != String.class
         || p.getWriteMethod().getDeclaringClass() == BaseForm.class) continue;
     Object v = p.getReadMethod().invoke(f, new Object[0]); %>
  <tr><td><%= p.getName() %></td><td><input type="text" name="<%= p.getName() %>" value="<%= v == null ? "" : v %>"/></td></tr>
<% } %>
</table>
<% ForwardConfig[] events = mapping.findForwardConfigs();
   for (int i = 0; i < events.length; i++) { %>
  <input type="submit" name="<%= events[i].getName() %>" value="<%= events[i].getName() %>"/>
<% } %>
</form>
</body>
</html>
