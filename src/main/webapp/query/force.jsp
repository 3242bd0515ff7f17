<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.*,cn.com.telnovex.e5s.query.force.DevForce,cn.com.telnovex.e5s.query.force.NowForce" %>
<%-- Analyses of the current result: forcetype btforce/rtforce/ytforce compare it with an
     earlier period (DevForce: dateBegin/dateEnd name the date inputs, fdateBegin/fdateEnd the earlier
     range of btforce); etforce/topnforce/intensityforce analyse it alone (NowForce). groupBy is a
     dimension column (DITP 1), facetIndex a measure (DITP 2). --%>
<% String type = request.getParameter("forcetype");
   String groupBy = request.getParameter("groupBy");
   String facet = request.getParameter("facetIndex");
   Map result;
   if ("etforce".equals(type)) {
     result = new NowForce(request).etForce(groupBy, facet, request.getParameter("sort"));
   } else if ("topnforce".equals(type)) {
     result = new NowForce(request).topNForce(groupBy, facet, request.getParameter("sort"), request.getParameter("topN"));
   } else if ("intensityforce".equals(type)) {
     result = new NowForce(request).intensityForce(groupBy, request.getParameter("gbValue"));
   } else {
     DevForce force = new DevForce(request);
     result = "btforce".equals(type) ? force.btForce(groupBy, facet)
         : "rtforce".equals(type) ? force.rtForce(groupBy, facet) : force.ytForce(groupBy, facet);
   } %>
<html>
<head><title>分析</title></head>
<body>
<p id="summary"><%= result.get("resStr") %></p>
<pre id="data"><%= result.get("dataList") %></pre>
</body>
</html>
