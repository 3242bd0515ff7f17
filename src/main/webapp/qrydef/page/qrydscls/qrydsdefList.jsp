<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8" %>
<%@ taglib prefix="q" tagdir="/WEB-INF/tags/qrydef" %>
<html><head><title>数据集</title></head><body>
<h3>数据集</h3>
<q:msg/>
<form method="post" action="qrydsdef.do">
<q:search bean="${qrydsdefForm}" names="t_dsid,t_dsnme,t_clsid,t_dssql"/>
<input type="submit" name="b_query" value="查询"/> <input type="submit" name="b__add" value="新增"/> <input type="submit" name="b_delete" value="删除"/> <input type="submit" name="b_sqldl" value="导出SQL"/> <input type="submit" name="b_sqldlAll" value="全部导出SQL"/> <input type="submit" name="b_xmldlAll" value="全部导出XML"/>
<q:list rows="${qrydsdefForm.listForm.allList}" cols="DSID,DSNME,CLSID,PRODEF,CALLPROFLAG,SQLEXECTYPE,EXPLAIN,DATASOURCE" key="DSID" links="修改|qrydsdef.do?b_edit=true&t__qryid=;复制|qrydsdef.do?b_clone=true&t__qryid=;统计|qrydsdef.do?b_count=true&t__qryid=;执行|../qrydef/QrydsCountServlet?dsid=;输入参数|qrydsIn.do?b_query=true&tqryid=;输出参数|qrydsOut.do?b_query=true&tqryid=;维度|qrydsAngle.do?b_query=true&tqryid=;维度层级|qrydsAngleLev.do?b_query=true&tqryid=;新建查询|../qrydef/qrydef.do?b__add=true&data_qryid="/>
</form>
</body></html>
