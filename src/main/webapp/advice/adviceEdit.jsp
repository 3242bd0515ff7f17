<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%-- One feedback record (advice.actionform.AdviceForm.do1) with its attached text file. --%>
<% cn.com.freecom.frame.core.dao.DataObject do1 = ((cn.com.telnovex.advice.actionform.AdviceForm) session.getAttribute("adviceForm")).getDo1();
   String[] cols = {"XMID", "XMMC", "TIME", "BT", "REMARK", "ZT", "XGR", "XGSJ", "COMMITOR"};
   String[] labels = {"项目编号", "项目名称", "时间", "标题", "内容", "状态", "修改人", "修改时间", "提交人"}; %>
<html><head><title>意见反馈</title></head><body>
<h3>意见反馈</h3>
<p class="error">${errordesc}</p>
<form method="post" action="advice.do" enctype="multipart/form-data">
  <input type="hidden" name="do1.object(ID)" value="<%= do1.getString("ID") == null ? "" : do1.getString("ID") %>"/>
<% for (int i = 0; i < cols.length; i++) { String v = do1.getString(cols[i]); %>
  <%= labels[i] %> <input name="do1.object(<%= cols[i] %>)" id="<%= cols[i] %>" value="<%= v == null ? "" : v %>"/><br/>
<% } %>
  附件 <input type="file" name="templateFile"/> <%= do1.getString("FILENAME") == null ? "" : do1.getString("FILENAME") %><br/>
  <span id="ID"><%= do1.getString("ID") == null ? "" : do1.getString("ID") %></span>
  <input type="submit" name="b_save" value="保存"/>
</form>
<a href="advice.do?b_query=1">返回</a>
</body></html>
