/*
 * Generates a DAO model configuration XML from live database metadata. main opens a connection
 * from the Constant settings and picks tables, either by regex against every table and view or
 * from a fixed list. genDAOConifgXML then has getTableMetaData read each table's columns and
 * primary keys into TableModel objects, which also records each table's longest column name in
 * maxColumn. format then fetches table and column comments with SQL chosen by Constant.DBMS_NAME
 * and writes the XML in GB2312 to Constant.OUT_FILE. format reads maxColumn, so the metadata step
 * must run first for the same tables.
 */
package cn.com.telnovex.commons.dao.xml;

import cn.com.telnovex.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.commons.dao.tablemodel.TableModel;
import cn.com.telnovex.commons.dao.util.LoggerManager;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * 根据数据库元数据生成DAO模型配置xml
 */
public class GenModelXml {

    /**
     * Maps each table name to an Integer holding the length of its longest column name, used by
     * format to pad field lines into aligned columns; format looks entries up by getModelName(),
     * so that must equal the table name given here.
     */
    private Hashtable maxColumn = new Hashtable();

    /**
     * 常量池
     * 存储所有的TableModel实例
     */
    public Hashtable allTableModels = new Hashtable();

    /**
     * 生成DAOConifg.xml
     *
     * @param tableNames 生成数据字典的表列表
     */
    public void genDAOConifgXML(Connection conn, String[] tableNames) {
        // The order matters: getTableMetaData fills maxColumn, and format throws a
        // NullPointerException on the first field of any table missing from it.
        format(conn, getTableMetaData(conn, tableNames), tableNames);
    }

    /**
     * 初始化tableModel对象
     */
    public ArrayList getTableMetaData(Connection conn, String[] tableNames) {
        // One ResultSet variable serves both metadata queries in turn, so the finally block can
        // only close whichever set was open when an exception struck.
        ResultSet rs = null;
        int maxColumnLen = 0;
        ArrayList fields = null;
        ArrayList primaryKeys = null;
        ArrayList tableModels = new ArrayList();

        //格式化输出进度
        int completed = 0;
        int completedBefore = 0;
        try {
            DatabaseMetaData databaseMeta = conn.getMetaData();
            for (int i = 0; i < tableNames.length; i++) {
                // Reset per table so each table's padding width depends only on its own columns.
                maxColumnLen = 0;
                //获数据库的主键名称
                rs = databaseMeta.getPrimaryKeys(Constant.CATALOG, Constant.SCHEMA, tableNames[i]);
                primaryKeys = new ArrayList();
                while (rs.next()) {
                    primaryKeys.add(rs.getString("COLUMN_NAME"));
                }
                rs.close();

                //获取数据库的字段名称
                rs = databaseMeta.getColumns(Constant.CATALOG, Constant.SCHEMA, tableNames[i], null);
                fields = new ArrayList();
                while (rs.next()) {
                    String tempColumn = rs.getString("COLUMN_NAME");
                    // The comment from REMARKS is stored on the field, but format takes comments
                    // from its own dictionary queries instead.
                    ModelField field = new ModelField(rs.getString("REMARKS"), tempColumn, 0);
                    fields.add(field);
                    if (maxColumnLen < tempColumn.length()) {
                        maxColumnLen = tempColumn.length();
                    }
                }
                rs.close();

                //存储tableModel
                TableModel tableModel = new TableModel(tableNames[i],
                        tableNames[i],
                        null,
                        (ModelField[]) fields.toArray(new ModelField[fields.size()]),
                        null,
                        null, (String[]) primaryKeys.toArray(new String[primaryKeys.size()]),
                        null,
                        null,
                        null);
                tableModels.add(tableModel);
                //缓存tableModel,同时将tableModel放入缓存
                allTableModels.put(tableModel.getModelName(), tableModel);
                maxColumn.put(tableNames[i], new Integer(maxColumnLen));
                //统一输出进度[......10%..20%..30%..40%..50%..60%..70%..80%..90%...100%]
                completedBefore = completed;
                // Integer percentage of tables done. With 3 tables, i=0 gives 33 and prints 33%,
                // i=1 gives 66, and i=2 gives 100, which ends the line because 100 % 10 == 0. With
                // 200 tables, i=0 gives 0, which equals the previous value and prints ... instead.
                completed = ((i + 1) * 100) / tableNames.length;
                if (completed == completedBefore) {
                    LoggerManager.getLogger().print("...");
                } else {
                    if (completed % 10 == 0) {
                        LoggerManager.getLogger().println(completed + "%");
                    } else {
                        LoggerManager.getLogger().print(completed + "%");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards the partly built list and aborts the whole run.
            throw new RuntimeException("init tableModels error");
        } finally {
            try {
                // Under JDBC, closing an already closed ResultSet has no effect, so this only
                // matters when an exception left a set open.
                closeResultSet(rs);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return tableModels;
    }

    /**
     * 获取数据库的表名
     */
    public String[] getAllTables(Connection conn) {
        ResultSet rs = null;
        ArrayList tableNames = new ArrayList();

        try {
            DatabaseMetaData databaseMeta = conn.getMetaData();

            // A null name pattern with types TABLE and VIEW returns every table and view in the
            // configured catalog and schema.
            rs = databaseMeta.getTables(Constant.CATALOG, Constant.SCHEMA, null, new String[]{"TABLE", "VIEW"});

            while (rs.next()) {
                tableNames.add(rs.getString("TABLE_NAME"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("get all table name error");
        } finally {
            try {
                closeResultSet(rs);
            } catch (SQLException e) {
                e.printStackTrace();
            }


        }

        return (String[]) tableNames.toArray(new String[tableNames.size()]);
    }

    /**
     * 获取字段注释
     *
     * @return TAB_NAME COL_NAME
     * @throws SQLException,Exception
     */
    public HashMap getDbColbDictionary(Connection conn, String[] tableNames) throws SQLException, Exception {
        ResultSet rs = null;
        Statement statement = null;
        HashMap modelFieldList = new HashMap();
        //if have no see tables
        if (tableNames == null || tableNames.length == 0) return modelFieldList;

        try {
            StringBuffer inSql = new StringBuffer(" in ( ");
            ArrayList inParams = new ArrayList();
            // Adds one placeholder per table. Sybase gets the name lowercased; for a DBMS_NAME
            // outside the three known values no placeholders are added and querySql stays empty.
            for (int i = 0; i < tableNames.length; i++) {
                if (Constant.DBMS_NAME.equals("oracle")) {
                    inSql.append("? , ");
                    inParams.add(tableNames[i]);
                } else if (Constant.DBMS_NAME.equals("sybase")) {
                    inSql.append("? , ");
                    inParams.add(tableNames[i].toLowerCase());
                } else if (Constant.DBMS_NAME.equals("mysql")) {
                    inSql.append("? , ");
                    inParams.add(tableNames[i]);
                }
            }
            // The quoted empty literal gives the trailing "? , " an element to follow, so the IN
            // list stays valid for any number of names.
            inSql.append(" '' ) ");
            String querySql = "";
            if (Constant.DBMS_NAME.equals("oracle")) {
                // ALL_col_comments covers every owner the user can see, so identical table and
                // column names from different owners overwrite each other in the map, and the last
                // row wins.
                querySql = "select table_name , column_name,comments from sys.ALL_col_comments where table_name "
                        + inSql.toString();
            } else if (Constant.DBMS_NAME.equals("sybase")) {
                querySql = " select dbo.pbcattbl.pbt_tnam as table_name , "
                        + "dbo.pbcatcol.pbc_cnam as  column_name , "
                        + "dbo.pbcatcol.pbc_hdr  as  comments  "
                        + "FROM dbo.pbcatcol ,     dbo.pbcattbl    "
                        + "WHERE ( dbo.pbcatcol.pbc_tid = dbo.pbcattbl.pbt_tid ) and    "
                        + "( dbo.pbcatcol.pbc_tnam   "
                        + inSql.toString() + "  )  ";
            } else if (Constant.DBMS_NAME.equalsIgnoreCase("mysql")) {

                querySql = "select table_name,column_name,column_comment as comments  from information_schema.COLUMNS where table_name "
                        + inSql.toString();
            }
            //query database
            PreparedStatement preparedStatement = conn.prepareStatement(querySql);
            statement = preparedStatement;
            for (int i = 0; i < inParams.size(); i++) {
                preparedStatement.setString(i + 1, (String) inParams.get(i));
            }
            // Query failures are printed and swallowed, so the caller gets whatever was collected
            // and format falls back to the placeholder text.
            try {
                rs = preparedStatement.executeQuery();
                while (rs.next()) {
                    // The key is table name plus column name with no separator, for example T_USER
                    // and NAME give T_USERNAME; format builds its lookup key the same way.
                    modelFieldList.put(rs.getString("table_name").trim() + rs.getString("column_name").trim(), rs.getString("comments"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (SQLException se) {
            // Failures in prepareStatement or in binding propagate, and format turns them into a
            // RuntimeException.
            throw se;
        } finally {
            try {
                closeResultSet(rs);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                closeStatement(statement);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return modelFieldList;
    }


    /**
     * 获取表注释
     *
     * @return TAB_NAME
     * @throws SQLException,Exception
     */
    public HashMap getDbTabDictionary(Connection conn, String[] tableNames) throws SQLException, Exception {
        ResultSet rs = null;
        Statement statement = null;
        HashMap tableModelList = new HashMap();
        //if have no see tables
        if (tableNames == null || tableNames.length == 0) return tableModelList;

        try {
            StringBuffer inSql = new StringBuffer(" in ( ");
            ArrayList inParams = new ArrayList();
            for (int i = 0; i < tableNames.length; i++) {
                if (Constant.DBMS_NAME.equals("oracle")) {
                    inSql.append("? , ");
                    inParams.add(tableNames[i]);
                } else if (Constant.DBMS_NAME.equals("sybase")) {
                    inSql.append("? , ");
                    inParams.add(tableNames[i].toLowerCase());
                } else if (Constant.DBMS_NAME.equals("mysql")) {
                    inSql.append("? , ");
                    inParams.add(tableNames[i]);
                }
            }
            inSql.append(" '' ) ");
            String querySql = "";
            if (Constant.DBMS_NAME.equals("oracle")) {
                // USER_TAB_COMMENTS covers only the connected user's own tables, unlike the ALL_
                // view used for column comments.
                querySql = "SELECT TABLE_NAME,COMMENTS FROM USER_TAB_COMMENTS where TABLE_NAME  "
                        + inSql.toString();
            } else if (Constant.DBMS_NAME.equals("sybase")) {
                querySql = "SELECT dbo.pbcattbl.pbt_tnam as table_name , "
                        + "dbo.pbcattbl.pbt_cmnt as comments "
                        + "FROM dbo.pbcattbl "
                        + "where dbo.pbcattbl.pbt_tnam "
                        + inSql.toString();
            } else if (Constant.DBMS_NAME.equals("mysql")) {

                querySql = "SELECT table_name,table_comment as comments FROM INFORMATION_SCHEMA.TABLES where table_name "
                        + inSql.toString();

            }
            // Prints the dialect and the final SQL to standard output, separate from
            // LoggerManager.
            System.out.println(Constant.DBMS_NAME);
            System.out.println("DbTable query Sql = " + querySql);
            //query database
            PreparedStatement preparedStatement = conn.prepareStatement(querySql);
            statement = preparedStatement;
            for (int i = 0; i < inParams.size(); i++) {
                preparedStatement.setString(i + 1, (String) inParams.get(i));
            }
            try {
                rs = preparedStatement.executeQuery();
                while (rs.next()) {
                    if (Constant.DBMS_NAME.equalsIgnoreCase("mysql")) {
                        String comments = "";
                        // For MySQL a null comment becomes empty, and text from the first
                        // semicolon onward is cut, for example "Users; InnoDB free" becomes
                        // "Users". A semicolon at index 0 is kept because the check is > 0.
                        comments = rs.getString("comments") == null ? "" : rs.getString("comments");
                        if (comments.indexOf(";") > 0) {//将mysql生成sql语句去掉
                            comments = comments.substring(0, comments.indexOf(";"));
                        }
                        tableModelList.put(rs.getString("table_name").trim(), comments);
                        continue;
                    } else {
                        tableModelList.put(rs.getString("table_name").trim(), rs.getString("comments"));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (SQLException se) {
            throw se;
        } finally {
            try {
                closeResultSet(rs);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                closeStatement(statement);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        return tableModelList;
    }

    /**
     * 格式化xml文件并输出
     */
    private void format(Connection conn, ArrayList tableModels, String[] tableNames) {
        StringBuffer sb = new StringBuffer();
        int maxColumnLen = 0;
        PrintWriter out = null;
        try {
            // Both comment maps are loaded before any output is built, so a propagated
            // SQLException stops the run before the file is opened.
            HashMap tabmap = getDbTabDictionary(conn, tableNames);
            HashMap tabColMap = getDbColbDictionary(conn, tableNames);
            // The declared GB2312 encoding must match the writer charset used below, or Chinese
            // text in the file would not decode.
            sb.append("<?xml version=\"1.0\" encoding=\"GB2312\" ?>\n");
            sb.append("<daoModels    remark=\"这是  模块的数据访问集合\">\n\n");
            int size = tableModels.size();
            for (int i = 0; i < size; i++) {
                TableModel tableModel = (TableModel) tableModels.get(i);
                sb.append("  <model name=\"");
                sb.append(tableModel.getTableName());
                sb.append("\"");
                sb.append("  remark=\"这是表：");
                // In the remark attribute, -- becomes : and newlines become spaces; escapeAttr
                // then escapes &, < and double quotes so the value cannot end the attribute.
                sb.append(escapeAttr((tabmap.get(tableModel.getTableName()) == null) ? "(系统没有定义表注释，请补充!)" : (tabmap.get(tableModel.getTableName()) + "").replaceAll("--", ":").replaceAll("\n", " ")));
                sb.append(" 的访问集合\">\n");
                sb.append("  ");
                sb.append("  <table>");
                sb.append(tableModel.getTableName());
                sb.append("</table>");
                sb.append("<!--");
                // The same text inside an XML comment is not entity-escaped, but -- has to be
                // replaced because XML does not allow it inside comments.
                sb.append((tabmap.get(tableModel.getTableName()) == null) ? "系统没有定义注释，请补充!" : (tabmap.get(tableModel.getTableName()) + "").replaceAll("--", ":").replaceAll("\n", " "));
                sb.append("-->\n");
                sb.append("    <fields>\n");

                ModelField[] fields = tableModel.getFields();
                for (int j = 0; j < fields.length; j++) {
                    sb.append("      <field name=\"");
                    sb.append(fields[j].getTableField());
                    sb.append("\"");
                    //获取字段名称的最大长度
                    maxColumnLen = ((Integer) maxColumn.get(tableModel.getModelName())).intValue();
                    // Pads to one space past the longest name. With a maximum of 10 and field ID,
                    // 10 - 2 + 1 = 9 spaces, so every tabField attribute in the model starts in
                    // the same column.
                    for (int m = 0; m < (maxColumnLen - fields[j].getTableField().length() + 1); m++) {
                        sb.append(" ");
                    }
                    sb.append("tabField=\"");
                    sb.append(fields[j].getTableField());
                    sb.append("\"/> ");
                    // The same padding lines up the trailing comments.
                    for (int m = 0; m < (maxColumnLen - fields[j].getTableField().length() + 1); m++) {
                        sb.append(" ");
                    }
                    sb.append("<!--");
                    sb.append((tabColMap.get(tableModel.getModelName() + fields[j].getTableField()) == null) ? "系统没有定义注释，请补充!" : (tabColMap.get(tableModel.getModelName() + fields[j].getTableField()) + "").replaceAll("--", ":").replaceAll("\n", " "));
                    sb.append("-->");
                    sb.append("\n");

                }
                sb.append("    </fields>\n");
                sb.append("    <primaryKeys>\n");
                String[] primaryKeys = tableModel.getPrimaryKeys();
                for (int j = 0; j < primaryKeys.length; j++) {
                    sb.append("      <primaryKey tabField=\"");
                    sb.append(primaryKeys[j]);
                    sb.append("\"/>\n");
                }
                sb.append("    </primaryKeys>\n");
                // The uniques element is always written empty.
                sb.append("    <uniques>\n");
                sb.append("    </uniques>\n");
                sb.append("  </model>\n\n");

            }
            sb.append("</daoModels>\n");
            // FileOutputStream overwrites any existing file at OUT_FILE.
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Constant.OUT_FILE), "GB2312")));
            out.println(sb);
            // Logs the whole generated XML, with the count of requested table names rather than
            // the count of models written.
            LoggerManager.getLogger().println(sb + "\n\n 本次生成表共计：" + tableNames.length);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("format " + Constant.OUT_FILE + " error");
        } finally {
            // Closing the PrintWriter flushes the buffered writer; without it the file could be
            // left empty or truncated.
            if (out != null) out.close();
        }

    }

    private static String escapeAttr(String s) {
        // & must be replaced first, otherwise the & in the &lt; and &quot; added later would be
        // escaped again.
        return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
    }

    private void closeConn(Connection c) throws SQLException {
        if (c != null) c.close();
    }

    /**
     * Loads the driver class by name, then connects with the URL, user and password from Constant;
     * any failure becomes a RuntimeException.
     */
    private Connection getConn() throws SQLException {
        Connection c = null;
        try {
            Class.forName(Constant.DRIVER_NAME);
            c = DriverManager.getConnection(Constant.DB_URL, Constant.USER, Constant.PASSWORD);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("get Connection error");
        }
        return c;
    }

    private void closeResultSet(ResultSet result) throws SQLException {
        if (result != null) result.close();
    }

    protected void closeStatement(Statement st) throws SQLException {
        if (st != null) st.close();

    }

    /**
     * Expects at least one argument; with none it only logs a usage message.
     */
    public static void main(String[] args) {

        GenModelXml genxml = new GenModelXml();
        Connection conn = null;
        try {
            conn = genxml.getConn();
            if (args != null && args.length > 0) {
                // Only the first argument is compared with All. Otherwise every argument is a
                // regex that String.matches tests against the whole name, so tab_.* selects
                // tab_user but not my_tab_user.
                if (!args[0].equalsIgnoreCase("All")) {
                    ArrayList list = new ArrayList();
                    String[] allTabs = genxml.getAllTables(conn);
                    for (int i = 0; i < allTabs.length; i++) {
                        for (int j = 0; j < args.length; j++) {
                            if (allTabs[i].matches(args[j])) {
                                list.add(allTabs[i]);
                            }
                        }
                    }
                    genxml.genDAOConifgXML(conn, (String[]) list.toArray(new String[list.size()]));
                } else {
                    // All, in any case, selects this fixed pair of tables instead of scanning the
                    // database.
                    String[] tableNames = {"tab_user_info", "tab_org_info"};
                    genxml.genDAOConifgXML(conn, tableNames);
                }
            } else {
                StringBuffer strbuffer = new StringBuffer();
                strbuffer.append("Usage: java -classpath \"jconn2.jar;commons-dao.jar\"");
                strbuffer.append(" cn.com.telnovex.commons.dao.xml.GenModelXml [all|All]");
                strbuffer.append(" table1,table2......");
                LoggerManager.getLogger().println(strbuffer);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // The connection is closed here whether generation succeeded or failed.
                genxml.closeConn(conn);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
