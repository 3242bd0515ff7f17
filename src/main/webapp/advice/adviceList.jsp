<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- The feedback list (advice.actionform.AdviceForm): search, add, edit, delete, and the
     attached file of each record (download.jsp). --%>
<html><head><title>意见反馈</title></head><body>
<h3>意见反馈</h3>
<p class="error">${errordesc}</p>
<form method="post" action="advice.do">
  项目编号 <input name="t_xmid" value="${adviceForm.t_xmid}"/> 项目名称 <input name="t_xmmc" value="${adviceForm.t_xmmc}"/>
  标题 <input name="t_bt" value="${adviceForm.t_bt}"/> 状态 <input name="t_zt" value="${adviceForm.t_zt}"/>
  提交人 <input name="t_commitor" value="${adviceForm.t_commitor}"/>
  <input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/>
  <input type="submit" name="b_delete" value="删除"/>
  <table id="list">
<%  java.util.List rows = ((cn.com.telnovex.advice.actionform.AdviceForm) session.getAttribute("adviceForm")).getListForm().getList();
    for (int i = 0; rows != null && i < rows.size(); i++) {
      cn.com.freecom.frame.core.dao.DataObject row = (cn.com.freecom.frame.core.dao.DataObject) rows.get(i); %>
    <tr><td><input type="checkbox" name="listForm.select[<%= i %>]" value="true"/></td><td><%= row.getString("XMID") %></td>
      <td><%= row.getString("BT") %></td><td><%= row.getString("ZT") %></td><td><%= row.getString("COMMITOR") %></td>
      <td><a href="advice.do?b_edit=1&amp;t_id=<%= row.getString("ID") %>">修改</a></td>
      <td><% if (row.getString("FILENAME") != null) { %><a href="download.jsp?t_id=<%= row.getString("ID") %>"><%= row.getString("FILENAME") %></a><% } %></td></tr>
<%  } %>
  </table>
</form>
</body></html>
