<%@ page contentType="text/html; charset=GBK" %><%--
  The tree data of SYS_TREECONFIG's tree treeId under node menuId, as the Ext tree's
  JSON array (tree.TreeForm). --%><jsp:useBean id="treeForm" class="cn.com.telnovex.tree.TreeForm"/><%= treeForm.getTreeData(request) %>
