/*
 * Builds a downloadable SQL script that recreates the stored definition of one or more queries,
 * read from six definition tables whose names come from QryContent.check. For each id, sqlDownload
 * first emits DELETE statements for all six tables and then one INSERT per row it reads back, so
 * running the script replaces the target rows rather than duplicating them. The query text column
 * is read separately through getQueryView and passed through the inherited transform, as is the
 * stored-procedure column. All statements share one StringBuffer, end with a single commit, and go
 * to the HTTP response as an attachment. The inherited connection is opened once before the loop
 * and released in the finally block.
 */
package cn.com.telnovex.qrydef.actionform.qrydef;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * Overrides the inherited sqlDownload and relies on the base class for the conn field and for
 * dbConnection, closeDB, checknull and transform.
 */
public class SqlDownload extends cn.com.telnovex.qrydef.transaction.content.SqlDownload {

    /**
     * Transient, so the logger is left out if the object is serialized; only debug messages are
     * written through it.
     */
    private transient Category cat = Category.getInstance(getClass());

    //查询定义表
    private String qrydefTableName = QryContent.check("QRYDEF");

    //查询输入定义表
    private String parainTableName = QryContent.check("PARAIN");

    //查询输出定义表
    private String paraoutTableName = QryContent.check("PARAOUT");

    //查询按钮定义
    private String buttonTableName = QryContent.check("QRYBUTTON");

    //查询角度表
    private String qryangleTableName = QryContent.check("QRYANGLE");

    //输出参数分组表
    private String paraout_groupTableName = QryContent.check("PARAOUT_GROUP");

    /* (non-Javadoc)
     * @see cn.com.telnovex.qrydef.transaction.content.SqlDownload#sqlDownload(java.lang.String, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public void sqlDownload(String id, HttpServletRequest request,
            HttpServletResponse response) {
        // Each call builds a fresh script and file name, so no request state is kept in fields
        // between calls.
        cat.debug("------" + this.getClass() + "------");
        // Declared before the try so the finally block can flush and close the writer if the
        // success path did not reach its own close.
        PrintWriter out = null;
        String filename = "";
        StringBuffer sqlScript = new StringBuffer();

        Split splitter = new Split();
        // The id argument may hold several query ids; Split breaks it on commas, and each element
        // is later cast to String and handled in turn. For example "A01,B02" is expected to give
        // two elements, each producing a full block of DELETEs and INSERTs.
        Vector qryIds = splitter.split(id, ",");
        // Every checked exception in the export, from database reads to the response writer, ends
        // in one of the two catch blocks below instead of reaching the caller.
        try {
            /** 交易初始化（分配conn）*/
            dbConnection();

            // 循环对查询条件ID序列
            for (int vi = 0; vi < qryIds.size(); vi++) {
                // The raw element keeps any surrounding spaces; it is trimmed for the SQL text
                // below, but the untrimmed first element is what names a single-id file.
                String qryId = (String) qryIds.get(vi);
                // 转义单引号，防止拼接查询语句时被注入
                String quotedQryId = qryId.trim().replace("'", "''");

                // A new data manager is built for each id on the shared connection, carrying the
                // user view taken from the request.
                DataManagerWapper dm = new DataManagerWapper(conn,
                        (UserView) ContextHelper.getUserView(request));
                //声明删除记录
                sqlScript.append("DELETE " + qrydefTableName + " WHERE QRYID='"
                        + quotedQryId.trim() + "';\r\n");
                // The DELETEs cover the same six tables, in the same order, as the SELECT blocks
                // further down, so any table added to the export needs both a DELETE here and its
                // own INSERT block.
                sqlScript.append("DELETE " + parainTableName + " WHERE QRYID='"
                        + quotedQryId.trim() + "';\r\n");
                sqlScript.append("DELETE " + paraoutTableName + " WHERE QRYID='"
                        + quotedQryId.trim() + "';\r\n");
                sqlScript.append("DELETE " + buttonTableName + " WHERE QRYID='"
                        + quotedQryId.trim() + "';\r\n");
                sqlScript.append("DELETE " + qryangleTableName + " WHERE QRYID='"
                        + quotedQryId.trim() + "';\r\n");
                // The extra blank line separates the DELETE group from the INSERTs that follow for
                // the same id.
                sqlScript.append("DELETE " + paraout_groupTableName + " WHERE QRYID='"
                        + quotedQryId.trim() + "';\r\n\r\n");

                //定义查询定义信息
                String sql = "SELECT * FROM " + qrydefTableName
                        + " WHERE QRYID='" + quotedQryId + "'";
                // The id is embedded in escaped form, so an id such as A'1 reaches the database as
                // 'A''1'.
                ArrayList qrydefList = (ArrayList) dm.find(sql);
                // When no definition row exists, no INSERT is written here, but the DELETEs above
                // are already in the script and the other five tables are still read.
                for (int ri = 0; ri < qrydefList.size(); ri++) {
                    DataObject do1 = (DataObject) qrydefList.get(ri);

                    sqlScript.append("INSERT INTO " + qrydefTableName + "("
                            + " QRYID , QRYNME , REMARK,  SQLEXECTYPE , QRYCNT , PGENME , CLSID, HASDTL\r\n"
                            + "                 , LNELMT , PAGETYPE , PRODEF , CALLPROFLAG , USEEXTCOND , QRYFLAG, CHKFLAG\r\n "
                            + "                 , DTLURL , SHOWTYPE , CHARTSHOWTYPE, CHARTTYPE , CHARTWIDTH , CHARTHEIGHT,SHOWURL , QRYTYPE\r\n "
                            + "                 , RUNTYPE , CONLAYTYPE , SHOWLAYTYPE , PAGINATIONTYPE,RELESTAT,CREATOR,APPROVER\r\n "
                            + "                 , DATA_PART_ID , CALMOD , VALCLASS , EXPLAIN , DSID,BZ_SHOW)\r\n "

                            + "           VALUES("
                            + "\r\n  /*查询标识          */  "
                            + checknull(do1.getString("QRYID"))
                            + " ,\r\n"
                            + "                   /*查询名称          */  "
                            + checknull(do1.getString("QRYNME"))
                            + " ,\r\n"
                            + "                   /*备注              */  "
                            + checknull(do1.getString("REMARK"))
                            + " ,\r\n"
                            + "                   /*SQL执行方式          */  "
                            + checknull(do1.getString("SQLEXECTYPE"))
                            + " ,\r\n"
                            + "                   /*查询语句内容      */   \r\n");

                    // QRYCNT is read from the row data here rather than from do1 and then passed
                    // through transform. getQueryView escapes quotes on its own, so it takes the
                    // trimmed raw id instead of quotedQryId to avoid escaping twice.
                    String qryCnt = getQueryView(qryId.trim(), conn);
                    // The same transform step is applied to PRODEF below; other columns are
                    // written without it.
                    qryCnt = this.transform(qryCnt);

                    // The query text is appended on its own after the SQL comment label, because
                    // the string above ends right after that label instead of carrying a value.
                    sqlScript.append(checknull(qryCnt));
                    sqlScript.append(",\r\n");

                    // The remaining 31 values continue the column order from PGENME through
                    // BZ_SHOW, and the last one closes the statement with a semicolon.
                    sqlScript.append("                   /*输出页面名称      */  "
                            + checknull(do1.getString("PGENME"))
                            + " ,\r\n"
                            + "                   /*分类标识          */  "
                            + checknull(do1.getString("CLSID"))
                            + " ,\r\n"
                            + "                   /*是否详细页面链接   */  "
                            + checknull(do1.getString("HASDTL"))
                            + " ,\r\n"
                            + "                   /*结果行数限制       */  "
                            + checknull(do1.getString("LNELMT"))
                            + " ,\r\n"
                            + "                   /*报表纸型          */  "
                            + checknull(do1.getString("PAGETYPE"))
                            + " ,\r\n"
                            + "                   /*调用存储过程名     */  "
                            + checknull(this.transform(do1.getString("PRODEF")))
                            + " ,\r\n"
                            + "                   /*调用存储过程标志   */  "
                            + checknull(do1.getString("CALLPROFLAG"))
                            + " ,\r\n"
                            + "                   /*是否条件扩充       */  "
                            + checknull(do1.getString("USEEXTCOND"))
                            + " ,\r\n"
                            + "                   /*是否在列表显示     */  "
                            + checknull(do1.getString("QRYFLAG"))
                            + " ,\r\n"
                            + "                   /*是否有选择框       */  "
                            + checknull(do1.getString("CHKFLAG"))
                            + " ,\r\n"
                            + "                   /*明细表单          */  "
                            + checknull(do1.getString("DTLURL"))
                            + " ,\r\n"
                            + "                   /*显示模式          */  "
                            + checknull(do1.getString("SHOWTYPE"))
                            + " ,\r\n"
                            + "                   /*图表展现类型         */  "
                            + checknull(do1.getString("CHARTSHOWTYPE"))
                            + " ,\r\n"
                            + "                   /*图表模式          */  "
                            + checknull(do1.getString("CHARTTYPE"))
                            + " ,\r\n"
                            + "                   /*图表宽            */  "
                            + checknull(do1.getString("CHARTWIDTH"))
                            + " ,\r\n"
                            + "                   /*图表高            */  "
                            + checknull(do1.getString("CHARTHEIGHT"))
                            + " ,\r\n"
                            + "                   /*自定义显示URL      */  "
                            + checknull(do1.getString("SHOWURL"))
                            + " ,\r\n"
                            + "                   /*查询类别          */  "
                            + checknull(do1.getString("QRYTYPE"))
                            + " ,\r\n"
                            + "                   /*运行方式          */  "
                            + checknull(do1.getString("RUNTYPE"))
                            + " ,\r\n"
                            + "                   /*条件布局方式      */  "
                            + checknull(do1.getString("CONLAYTYPE"))
                            + " ,\r\n"
                            + "                   /*显示布局方式      */  "
                            + checknull(do1.getString("SHOWLAYTYPE"))
                            + " ,\r\n"
                            + "                   /*分页方式          */  "
                            + checknull(do1.getString("PAGINATIONTYPE"))
                            + " ,\r\n"
                            + "                   /*发布状态          */  "
                            + checknull(do1.getString("RELESTAT"))
                            + " ,\r\n"
                            + "                   /*创建人            */  "
                            + checknull(do1.getString("CREATOR"))
                            + " ,\r\n"
                            + "                   /*发布人            */  "
                            + checknull(do1.getString("APPROVER"))
                            + " ,\r\n"
                            + "                   /*数据分区            */  "
                            + checknull(do1.getString("DATA_PART_ID"))
                            + " ,\r\n"
                            + "                   /*统计方式            */  "
                            + checknull(do1.getString("CALMOD"))
                            + " ,\r\n"
                            + "                   /*校验实现类            */  "
                            + checknull(do1.getString("VALCLASS"))
                            + " ,\r\n"
                            + "                   /*说明            */  "
                            + checknull(do1.getString("EXPLAIN"))
                            + " ,\r\n"
                            + "                   /*数据集标识            */  "
                            + checknull(do1.getString("DSID"))
                            + " ,\r\n"
                            + "                   /*明细            */  "
                            + checknull(do1.getString("BZ_SHOW")) + "  );\r\n\r\n");
                }

                //定义查询条件定义信息
                String parainsql = "SELECT * FROM " + parainTableName
                        + " WHERE QRYID='" + quotedQryId + "'";
                // Query-condition rows are exported next, one INSERT each, with no ordering
                // requested in the SELECT, so the INSERTs follow the order the database returns
                // the rows in.
                ArrayList parainlist = (ArrayList) dm.find(parainsql);

                for (int ri = 0; ri < parainlist.size(); ri++) {
                    DataObject paraindo = (DataObject) parainlist.get(ri);

                    // The 17 listed columns match the 17 appended values in order; the statement
                    // text uses the same layout as the other blocks, with SQL comment labels
                    // before each value.
                    sqlScript.append("INSERT INTO "
                            + parainTableName
                            + "( QRYID , PARANUM , PARATP , PARANM , HASCODE , DFTVLU , CODETP , PARAFMT\r\n "
                            + "                , ISNEED , PROPARA , ISHIDDEN, PARAID,ALLOWSELECTALL,INPUTTYPE,INPUTATTR,EXTFLAG,FIELD)\r\n"
                            + "            VALUES(\r\n /*查询标识          */  "
                            + checknull(paraindo.getString("QRYID"))
                            + " ,\r\n"
                            + "                    /*参数序号          */  "
                            + checknull(paraindo.getString("PARANUM"))
                            + " ,\r\n"
                            + "                    /*参数类型          */  "
                            + checknull(paraindo.getString("PARATP"))
                            + " ,\r\n"
                            + "                    /*参数名称          */  "
                            + checknull(paraindo.getString("PARANM"))
                            + " ,\r\n"
                            + "                    /*是否代码项        */  "
                            + checknull(paraindo.getString("HASCODE"))
                            + " ,\r\n"
                            + "                    /*缺省值            */  "
                            + checknull(paraindo.getString("DFTVLU"))
                            + " ,\r\n"
                            + "                    /*代码类型          */  "
                            + checknull(paraindo.getString("CODETP"))
                            + " ,\r\n"
                            + "                    /*输入格式          */  "
                            + checknull(paraindo.getString("PARAFMT"))
                            + " ,\r\n"
                            + "                    /*是否必输项        */  "
                            + checknull(paraindo.getString("ISNEED"))
                            + " ,\r\n"
                            + "                    /*存储过程参数标志   */  "
                            + checknull(paraindo.getString("PROPARA"))
                            + " ,\r\n"
                            + "                    /*是否输出隐藏       */  "
                            + checknull(paraindo.getString("ISHIDDEN"))
                            + " ,\r\n"
                            + "                    /*参数标识          */  "
                            + checknull(paraindo.getString("PARAID"))
                            + " ,\r\n"
                            + "                    /*下拉框全选标志     */  "
                            + checknull(paraindo.getString("ALLOWSELECTALL"))
                            + " ,\r\n"
                            + "                    /*控件类型          */  "
                            + checknull(paraindo.getString("INPUTTYPE"))
                            + " ,\r\n"
                            + "                    /*控件属性          */  "
                            + checknull(paraindo.getString("INPUTATTR"))
                            + " ,\r\n"
                            + "                    /*扩展条件标志          */  "
                            + checknull(paraindo.getString("EXTFLAG"))
                            + " ,\r\n"
                            + "                    /*数据库字段     */  "
                            + checknull(paraindo.getString("FIELD")) + "  );\r\n\r\n");

                }

                // Output-column rows for the same id are read and written with the same pattern.
                String paraoutsql = "SELECT * FROM " + paraoutTableName
                        + " WHERE QRYID='" + quotedQryId + "'";
                ArrayList paraoutlist = (ArrayList) dm.find(paraoutsql);

                // An empty result simply adds nothing for this table; the DELETE above still
                // clears any existing rows when the script is run.
                for (int ri = 0; ri < paraoutlist.size(); ri++) {
                    DataObject paraoutdo = (DataObject) paraoutlist.get(ri);

                    // The 22 listed columns, from QRYID through ALLOWWRAP, are matched one for one
                    // by the appended values in the same order.
                    sqlScript.append("INSERT INTO "
                            + paraoutTableName
                            + "( QRYID, PARANUM, PARATP, PARANM, HASCODE, HASLIST, CODETP, PARAFMT\r\n"
                            + "                    , ISSUM, SUMTYPE, CHARTDATATP, ISSORT, FIELD, SORTFIELD,DITP,PARAID\r\n"
                            + "                    , CSSID, CHILDQAID, REPORTWIDTH, CALNAME,KEYFLAG,ALLOWWRAP )\r\n"
                            + "             VALUES(\r\n  /*查询标识             */  "
                            + checknull(paraoutdo.getString("QRYID"))
                            + " ,\r\n"
                            + "                    /*参数序号             */  "
                            + checknull(paraoutdo.getString("PARANUM"))
                            + " ,\r\n"
                            + "                    /*参数类型             */  "
                            + checknull(paraoutdo.getString("PARATP"))
                            + " ,\r\n"
                            + "                    /*参数名称             */  "
                            + checknull(paraoutdo.getString("PARANM"))
                            + " ,\r\n"
                            + "                    /*是否代码项           */  "
                            + checknull(paraoutdo.getString("HASCODE"))
                            + " ,\r\n"
                            + "                    /*是否在列表中显示该行 */  "
                            + checknull(paraoutdo.getString("HASLIST"))
                            + " ,\r\n"
                            + "                    /*代码类型             */  "
                            + checknull(paraoutdo.getString("CODETP"))
                            + " ,\r\n"
                            + "                    /*输入格式             */  "
                            + checknull(paraoutdo.getString("PARAFMT"))
                            + " ,\r\n"
                            + "                    /*是否统计             */  "
                            + checknull(paraoutdo.getString("ISSUM"))
                            + " ,\r\n"
                            + "                    /*统计类型             */  "
                            + checknull(paraoutdo.getString("SUMTYPE"))
                            + " ,\r\n"
                            + "                    /*图表类型             */  "
                            + checknull(paraoutdo.getString("CHARTDATATP"))
                            + " ,\r\n"
                            + "                    /*按该列排序           */  "
                            + checknull(paraoutdo.getString("ISSORT"))
                            + " ,\r\n"
                            + "                    /*字段名              */  "
                            + checknull(paraoutdo.getString("FIELD"))
                            + " ,\r\n"
                            + "                    /*排序字段名           */  "
                            + checknull(paraoutdo.getString("SORTFIELD"))
                            + " ,\r\n"
                            + "                    /*分析字段类型         */  "
                            + checknull(paraoutdo.getString("DITP"))
                            + " ,\r\n"
                            + "                    /*参数标识             */  "
                            + checknull(paraoutdo.getString("PARAID"))
                            + " ,\r\n"
                            + "                    /*样式参数标识         */  "
                            + checknull(paraoutdo.getString("CSSID"))
                            + " ,\r\n"
                            + "                    /*子查询参数标识        */  "
                            + checknull(paraoutdo.getString("CHILDQAID"))
                            + " ,\r\n"
                            + "                    /*报表宽              */  "
                            + checknull(paraoutdo.getString("REPORTWIDTH"))
                            + " ,\r\n"
                            + "                    /*报表宽              */  "
                            + checknull(paraoutdo.getString("CALNAME"))
                            + " ,\r\n"
                            + "                    /*统计名称              */  "
                            + checknull(paraoutdo.getString("KEYFLAG"))
                            + " ,\r\n"
                            + "                    /*键值传递标志           */  "
                            + checknull(paraoutdo.getString("ALLOWWRAP"))
                            + "  );\r\n\r\n");

                }

                // Button definitions for the id follow, again selected by the escaped id.
                String qrybuttonsql = "SELECT * FROM " + buttonTableName
                        + " WHERE QRYID='" + quotedQryId + "'";
                ArrayList qrybuttonlist = (ArrayList) dm.find(qrybuttonsql);
                for (int ri = 0; ri < qrybuttonlist.size(); ri++) {
                    DataObject qrybuttondo = (DataObject) qrybuttonlist.get(ri);

                    // Seven columns and seven values, written in matching order.
                    sqlScript.append("INSERT INTO "
                            + buttonTableName
                            + "( QRYID , PROPERTY , VALUE , FUNCID , SUCCESSFORWARD , FAILUREFORWARD , TYPE)\r\n"
                            + "            VALUES(\r\n /*查询标识          */  "
                            + checknull(qrybuttondo.getString("QRYID"))
                            + " ,\r\n"
                            + "                    /*属性          */  "
                            + checknull(qrybuttondo.getString("PROPERTY"))
                            + " ,\r\n"
                            + "                    /*值          */  "
                            + checknull(qrybuttondo.getString("VALUE"))
                            + " ,\r\n"
                            + "                    /*功能ID          */  "
                            + checknull(qrybuttondo.getString("FUNCID"))
                            + " ,\r\n"
                            + "                    /*成功页面 */  "
                            + checknull(qrybuttondo.getString("SUCCESSFORWARD"))
                            + " ,\r\n"
                            + "                    /*失败页面        */  "
                            + checknull(qrybuttondo.getString("FAILUREFORWARD"))
                            + " ,\r\n"
                            + "                    /*类型          */  "
                            + checknull(qrybuttondo.getString("TYPE"))
                            + "  ); \r\n\r\n");
                }

                // Dimension rows for the id are exported after the buttons.
                String qryanglesql = "SELECT * FROM " + qryangleTableName
                        + " WHERE QRYID='" + quotedQryId + "'";
                ArrayList anglelist = (ArrayList) dm.find(qryanglesql);
                for (int ri = 0; ri < anglelist.size(); ri++) {
                    DataObject angledo = (DataObject) anglelist.get(ri);

                    // Eight columns and eight values in matching order, each value passed through
                    // checknull like the other blocks.
                    sqlScript.append("INSERT INTO "
                            + qryangleTableName
                            + "( QRYID,ANGLENUM,ANGLENM,CODETP,DFTLEV,DFTFLAG,FIELD,PARAID)\r\n"
                            + "            VALUES(\r\n /*查询标识          */  "
                            + checknull(angledo.getString("QRYID"))
                            + " ,\r\n"
                            + "                    /*角度序号          */  "
                            + checknull(angledo.getString("ANGLENUM"))
                            + " ,\r\n"
                            + "                    /*角度名称          */  "
                            + checknull(angledo.getString("ANGLENM"))
                            + " ,\r\n"
                            + "                    /*角度维表          */  "
                            + checknull(angledo.getString("CODETP"))
                            + " ,\r\n"
                            + "                    /*默认级别          */  "
                            + checknull(angledo.getString("DFTLEV"))
                            + " ,\r\n"
                            + "                    /*默认标志          */  "
                            + checknull(angledo.getString("DFTFLAG"))
                            + " ,\r\n"
                            + "                    /*字段              */  "
                            + checknull(angledo.getString("FIELD"))
                            + " ,\r\n"
                            + "                    /*参数标识          */  "
                            + checknull(angledo.getString("PARAID"))
                            + "  ); \r\n\r\n");
                }

                // Output-group rows come last for each id, which matches the order of the DELETE
                // statements at the top of the loop.
                String paraout_groupsql = "SELECT * FROM "
                        + paraout_groupTableName + " WHERE QRYID='" + quotedQryId
                        + "'";
                ArrayList paraout_grouplist = (ArrayList) dm
                        .find(paraout_groupsql);
                for (int ri = 0; ri < paraout_grouplist.size(); ri++) {
                    DataObject paraout_groupdo = (DataObject) paraout_grouplist
                            .get(ri);

                    // Four columns and four values; after this block the loop moves on to the next
                    // id, adding to the same buffer.
                    sqlScript.append("INSERT INTO "
                            + paraout_groupTableName
                            + "( QRYID , PARAID , PARAFATID , PARANAME)\r\n"
                            + "            VALUES(\r\n                    /*查询标识          */  "
                            + checknull(paraout_groupdo.getString("QRYID"))
                            + " ,\r\n"
                            + "                    /*语义ID            */  "
                            + checknull(paraout_groupdo.getString("PARAID"))
                            + " ,\r\n"
                            + "                    /*上级语义ID        */  "
                            + checknull(paraout_groupdo.getString("PARAFATID"))
                            + " ,\r\n"
                            + "                    /*语义中文注释      */  "
                            + checknull(paraout_groupdo.getString("PARANAME"))
                            + "  ); \r\n\r\n");
                }
            }
            // A single commit follows the statements for every id, so when the script is run, all
            // queries in one download are applied together.
            sqlScript.append("commit;");
            // The file name depends on how many ids were given. One id "A01" gives "A01.sql".
            // Several ids use Vector.toString, so "A01,B02" gives "[A01, B02].sql".
            if (qryIds.size() == 1) {
                filename = (String) qryIds.get(0) + ".sql";
            }
            else {
                filename = qryIds.toString() + ".sql";
            }
            // Carriage returns and line feeds are removed so the Content-Disposition header built
            // from the file name stays on one line.
            filename = filename.replaceAll("[\\r\\n]", "");

            // The full script is logged at debug level, which can be large when many ids or rows
            // are exported.
            cat.debug("SQL脚本===" + sqlScript);

            // The gb2312 charset decides how the Chinese SQL comment labels and any non-ASCII
            // values are encoded in the downloaded file.
            response.setContentType("text/html; charset=gb2312");
            // The attachment disposition makes the browser save the response under the computed
            // file name instead of displaying it.
            response.setHeader("Content-Disposition", "attachment; filename=\""
                    + filename + "\"");
            // The writer is taken only after the whole script has been built, so a database
            // failure earlier still lets the catch block set a status on an uncommitted response.
            out = response.getWriter();
            out.write(sqlScript.toString());
            out.flush();
            out.close();
        }
        catch (IOException e) {
            // A failure while writing the response is only printed; the status is left unchanged,
            // since output may already have been sent.
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any other failure, such as a database error while reading the definitions, marks the
            // response as a server error and sends no script.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
        finally {
            // Closing a PrintWriter a second time has no effect, so this is harmless after the
            // normal path has already closed it.
            if (out != null) {
                out.flush();
                out.close();
            }

            // The inherited connection is released only when it was opened, and a failure while
            // closing is printed instead of replacing the outcome of the export.
            if (conn != null) {
                try {
                    closeDB();
                }
                catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /** 获得原Sql语句内容
     * @param qryid 查询标识，
     * @return Sql语句内容*/
    private String getQueryView(String qryid, Connection conn)
            throws GeneralException {
        // Reads through a plain DataManager on the caller's connection instead of the user-aware
        // wrapper used in sqlDownload.
        DataManager dataManager = DataManager.getInstance(conn);
        DataObject do1 = new DataObject(qrydefTableName);

        String qrycnt = "";
        // The id is escaped here, so callers must pass the unescaped id; a value already escaped
        // would have its quotes doubled again.
        String sql = "SELECT QRYCNT FROM " + qrydefTableName
                + " WHERE  QRYID='" + qryid.replace("'", "''") + "'";
        try {
            ArrayList al = (ArrayList) dataManager.find(sql);

            // If several rows share the id, the loop keeps overwriting qrycnt, so the value
            // returned is the QRYCNT of the last row read.
            if (al != null && al.size() > 0) {
                for (int i = 0; i < al.size(); i++) {
                    do1 = (DataObject) al.get(i);
                    qrycnt = do1.getString("QRYCNT");
                }
            }
            // Three cases all give an empty string: no row or a null column, an empty value, and
            // the literal text "null". Any other text is returned unchanged.
            if (qrycnt != null && !qrycnt.equals("")) {
                if (qrycnt.equals("null")) {
                    qrycnt = "";
                }
            }
            else {
                qrycnt = "";
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            // Any failure during the lookup is converted by GeneralExceptionHandler.Handle and
            // rethrown, so sqlDownload sees it in its general catch and answers with a server
            // error.
            throw GeneralExceptionHandler.Handle(e);
        }

        // Never returns null, which lets the caller pass the result straight to transform and
        // checknull.
        return qrycnt;
    }

}
