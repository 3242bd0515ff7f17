<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="cn.com.telnovex.e5s.query.smartclient.CubeGrid" %>
<%-- The current result as the data of a SmartClient cube: fields, facets, rows. --%>
<% CubeGrid cube = new CubeGrid(request); %>
<html>
<head><title>多维分析</title></head>
<body>
<pre id="fields"><%= cube.getFields() %></pre>
<pre id="facets"><%= cube.getFacetSetting() %></pre>
<pre id="rows"><%= cube.getDefaultRows() %></pre>
<pre id="columns"><%= cube.getDefaultColumns() %></pre>
<pre id="data"><%= cube.getDataList() %></pre>
</body>
</html>
