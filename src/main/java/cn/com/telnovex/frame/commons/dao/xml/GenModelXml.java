/*
 * Reads table and column metadata over JDBC and writes a DAO model XML file describing each
 * table's columns and primary keys. main picks the table list from its arguments, from a default
 * table name when none are given, or from every table and view when the first argument is All,
 * then hands it to genDAOConifgXML, which runs getTableMetaData and then format. getTableMetaData
 * builds one TableModel per table and also records the longest column name per table in maxColumn;
 * format reads that map by model name to align attributes, so both must run in that order on the
 * same instance. Each step opens its own connection and reloads settings through a new Constant.
 */
package cn.com.telnovex.frame.commons.dao.xml;

import cn.com.telnovex.frame.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.frame.commons.dao.tablemodel.TableModel;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Category;

/**
 * 根据oracle数据库表生成表的模型xml文件
 * 
 */
public class GenModelXml implements Serializable 
{
    /**
     * log4j Category for debug tracing; transient, so serialization skips it.
     */
    protected transient Category cat = Category.getInstance(getClass());
    
    /**
     * Maps table name to the length of its longest column name as an Integer; filled by
     * getTableMetaData, read by format, and entries stay for the life of the instance.
     */
    private Hashtable maxColumn = new Hashtable();
    
    public GenModelXml(){}
   
    /**
     * Collects metadata, then writes the XML; a failure in either step surfaces as a
     * RuntimeException.
     */
    public void genDAOConifgXML(String[] tableNames){
        //生成xml
        GenModelXml.this.format(getTableMetaData(tableNames));
    }
    
    /**
     * Opens one connection for all tables and, per table, reads primary keys and then columns
     * through DatabaseMetaData; any exception aborts the whole run with a RuntimeException, while
     * the finally block closes the result set and connection.
     */
    private ArrayList getTableMetaData(String[] tableNames){
        Connection conn = null;
        ResultSet rs = null;
        int maxColumnLen = 0;
        ArrayList fields=null;
        ArrayList primaryKeys=null;
        ArrayList tableModels = new ArrayList() ;

        int completed = 0;
        int completedBefore = 0;
        
        Constant cc=new Constant();
        try {
            conn = GenModelXml.this.getConn();
            // Only the standard JDBC metadata calls are used, so any driver's metadata serves.
            DatabaseMetaData databaseMeta = conn.getMetaData();

            if (databaseMeta == null) {
                cat.debug("Database meta data not available");
            }

            /*获取每张表的字段和主键信息*/
            for (int i = 0; i < tableNames.length; i++) {
		
                cat.debug("------ i = "+i+"-------["+tableNames[i]+"]");

                // Reset per table so each table gets its own padding width.
                maxColumnLen = 0;

                /*获取主键信息*/
                rs = databaseMeta.getPrimaryKeys(cc.getCATALOG(), cc.getSCHEMA(), tableNames[i]);
                // By the JDBC contract primary key rows come ordered by column name, not key
                // sequence, so the list follows that order.
                primaryKeys=new ArrayList();
                while(rs.next()){
                    String cn=rs.getString("COLUMN_NAME");
                    cat.debug("key: "+cn);
                    primaryKeys.add(cn);
                }
                // Closed before rs is reused for the column query; the finally block closes rs
                // again, which JDBC treats as a no-op on a closed result set.
                rs.close();

                /*获取字段信息*/
                rs = databaseMeta.getColumns(cc.getCATALOG(),cc.getSCHEMA(),tableNames[i], null);  
                // getColumns returns rows ordered by ordinal position, so fields follow table
                // column order; the null column pattern matches all columns.
                fields=new ArrayList();
                while (rs.next()) {
                    String tempColumn = rs
                            .getString("COLUMN_NAME");
                    // Each column becomes a type 0 field built from its REMARKS text and its name;
                    // type 0 is the plain-column type that TableModel's insert and update builders
                    // accept.
                    ModelField field = new ModelField(
                            rs.getString("REMARKS"), 
                            tempColumn,
                            0);
                    fields.add(field);
                    // Keeps the longest column name for the padding in format, e.g. columns ID and
                    // USER_NAME give 9.
                    if (maxColumnLen < tempColumn.length()) {
                        maxColumnLen = tempColumn.length();
                    }
                    cat.debug("column: "+tempColumn);
                    
                }
                rs.close();
                
                //生成tableModel
                TableModel tableModel = new TableModel(tableNames[i],tableNames[i],
                        null,(ModelField[]) fields.toArray(new ModelField[fields.size()]),null,null,
                        (String[])primaryKeys.toArray(new String[primaryKeys.size()]),
                        null,null,null);
                
                // Each model uses the table name as both model and table name, with no alias,
                // relations, queries, unique keys or sync field.
                tableModels.add(tableModel);

                //保存每个table对应的字段的最大长度，用于日后的格式化处理
                maxColumn.put(tableNames[i], new Integer(maxColumnLen));

                completedBefore = completed;
                completed = (i + 1) * 100 / tableNames.length;
            }    
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("init tableModels error");
        } finally {
            try {
                // rs holds only the most recent result set, since earlier ones were closed inside
                // the loop; close failures are printed, not thrown, so the built list is still
                // returned.
                closeResultSet(rs);
                closeConn(conn);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        
        return tableModels;
    }
    
    /**
     * Lists every TABLE and VIEW under the configured catalog and schema; the null name pattern
     * matches all names, which are then passed unchanged to getTableMetaData.
     */
    private String[] getAllTables() {
        Connection conn = null;
        ResultSet rs = null;
        ArrayList tableNames=new ArrayList();
        Constant cc=new Constant();
        try{
            conn=GenModelXml.this.getConn();
            //获取表名
            DatabaseMetaData databaseMeta=conn.getMetaData();
            rs=databaseMeta.getTables(cc.getCATALOG(),cc.getSCHEMA(),null, new String[]{"TABLE","VIEW"});
            while (rs.next()) {
                tableNames.add(rs.getString("TABLE_NAME"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("get all table name error");
        } finally {
            try {
                closeResultSet(rs);
                closeConn(conn);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return (String[])tableNames.toArray(new String[tableNames.size()]);
    }
    
   /**
    * 格式化数据库模式表对象
    * @param tableModels
    */
    private void format(ArrayList tableModels) {
        // Builds the whole document in memory and writes it once to OUT_FILE as UTF-8; unlike
        // TableModel.toString, it has fixed indentation, aligned attributes, no table-alias or
        // sync elements, and empty relations, querys and uniques sections.
        StringBuffer sb = new StringBuffer();
        int maxColumnLen = 0;
        Constant cc=new Constant();
        try {
            sb.append("<?xml version='1.0' encoding='utf-8' ?>\n");
            sb.append("<daoModels>\n\n");
            //格式化成xml文件
            for (int i=0;i<tableModels.size();i++) {
                TableModel tableModel=(TableModel)tableModels.get(i);
                sb.append("  ");
                sb.append("<model name=\"");
                sb.append(tableModel.getTableName());
                sb.append("\">\n");
                sb.append("  ");
                sb.append("  ");
                sb.append("<table>");
                sb.append(tableModel.getTableName());
                sb.append("</table>\n");

                sb.append("    <fields>\n");
                ModelField[] fields=tableModel.getFields();
                for(int j=0;j<fields.length;j++){
                    sb.append("      <field type=\"0\" name=\"");
                    sb.append(fields[j].getTableField());
                    sb.append("\"");
                    
                    // Width comes from maxColumn under the model name, which getTableMetaData set
                    // to the table name, so format needs that map filled on this instance first.
                    maxColumnLen=((Integer) maxColumn.get(tableModel.getModelName())).intValue();  
                    // Pads so tabField attributes line up, with the longest name getting one
                    // space, e.g. width 9 and column ID give 9 - 2 + 1 = 8 spaces.
                    for (int m = 0; m < (maxColumnLen
                            - fields[j].getTableField().length() + 1); m ++)
                    {
                        sb.append(" ");
                    }
                    sb.append("tabField");
                    sb.append("=\"");
                    sb.append(fields[j].getTableField());
                    sb.append("\"/> ");
                    // getAttribute, when non-null, is written as an XML comment after the element.
                    if(fields[j].getAttribute()!=null){
                        sb.append("<!--");
                        sb.append(fields[j].getAttribute());
                        sb.append("-->");                        
                    }
                    sb.append("\n");
                }
                sb.append("    </fields>\n");

                sb.append("    <relations>\n");
                sb.append("    </relations>\n");

                sb.append("    <primaryKeys>\n");
                String[] primaryKeys=tableModel.getPrimaryKeys();
                for(int j=0;j<primaryKeys.length;j++){
                    sb.append("      <primaryKey tabField=\"");
                    sb.append(primaryKeys[j]);
                    sb.append("\"/>\n");
                }
                sb.append("    </primaryKeys>\n");

                sb.append("    <querys>\n");
                sb.append("    </querys>\n");

                sb.append("    <uniques>\n");
                sb.append("    </uniques>\n");

                sb.append("  </model>\n\n");
            }
            sb.append("</daoModels>\n");
            //向文件中写
            PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(cc.getOUT_FILE()), "utf-8")));
            // println adds a trailing line separator, and close flushes the buffered writer, so
            // the file is complete only after this call.
            out.println(sb);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("format "
                    + cc.getOUT_FILE() + " error");
        }
    }
    
    /**
     * 关闭数据库连接
     * 
     * @param c
     * @throws SQLException
     */
    private void closeConn(Connection c) throws SQLException {
		if (c != null) {
			c.close();
		}
    }
    
    
    /**
     * <p>Description: 获得数据库连接</p>
     * <p></p>
     * @return Connection
     * @throws SQLException
     */
    private Connection getConn() throws SQLException{
        // Loads the driver class by name and opens a new connection with the configured
        // credentials, masking the password in the debug log; driver or connection failures become
        // a RuntimeException.
        Connection c = null;
        Constant cc=new Constant();

        cat.debug("------DRIVER_NAME---"+cc.getDRIVER_NAME());
        cat.debug("------DB_URL---"+cc.getDB_URL());
        cat.debug("------USER---"+cc.getUSER());
        cat.debug("------PASSWORD---"+"******");
        cat.debug("------CATALOG---"+cc.getCATALOG());
        cat.debug("------SCHEMA---"+cc.getSCHEMA());

        try {
            Class.forName(cc.getDRIVER_NAME());
            c = DriverManager.getConnection(cc.getDB_URL(), cc.getUSER(), cc.getPASSWORD());
            
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("get Connection error");
        }

        return c;
    }

    /**
     * closes a ResultSet
     */
    private void closeResultSet(ResultSet result) throws SQLException {
        if (result != null) {
            result.close();
        }
    }
    /**
     * closes a Statement
     */
    protected void closeStatement(Statement st) throws SQLException {
        if (st != null) {
            st.close();
        }
    }
    
    
    /**
     * 生成模型xml文件的入口
     * 
     * @param args
     */
    public static void main(String[] args) {
        /**使用方法：
          需要在连接数据库的配置文件目录下准备一个genModelXml.properties属性文件
        */
        
        /*默认将表FDC_FDCJBXX输出到genModelXml.properties中定义的OUT_FILE*/
        if(args==null||args.length==0){
            // With no arguments the run falls back to a single default table name.
            args=new String[1];
            args[0]="FDC_FDCJBXX";
        }

        //生成模型
        GenModelXml genxml = new GenModelXml();
        
        if (args != null && args.length > 0) {
            // "All" in any letter case exports every table and view; otherwise each argument is
            // taken as one table name.
            if (args[0].equalsIgnoreCase("All")) {
                genxml.genDAOConifgXML(genxml.getAllTables());
            }else{              
                genxml.genDAOConifgXML(args);
            }
        }else{
            StringBuffer strbuffer = new StringBuffer();
            strbuffer.append("Usage: java -classpath \"jconn2.jar;commons-dao.jar\"");
            strbuffer.append(" cn.com.telnovex.frame.commons.dao.xml.GenModelXml [all|All]");
            strbuffer.append(" table1,table2......");
        }
    }
}
