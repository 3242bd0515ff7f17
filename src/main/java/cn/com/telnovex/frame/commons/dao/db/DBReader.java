/*
 * Runs one parameterized query and copies its rows into a CachedRowSet, closing the statement and
 * result set before returning. Callers set the connection, the SQL and the condition values first.
 * getData runs the SQL as it stands. getOraclePageData first calls parseSQL, which counts the
 * matching rows with a COUNT(*) wrapper and, when paging applies, wraps the query in an Oracle
 * ROWNUM window for the requested page. parseSQL leaves the prepared statement in pst for
 * getOraclePageData to run and close.
 */
package cn.com.telnovex.frame.commons.dao.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

import sun.jdbc.rowset.CachedRowSet;

/** 数据读取器 */
public class DBReader extends DBAccessor {
    /** sql查询语句 */
    private String sql = null;
    
    /**
     * The SQL as last passed to setSql; parseSQL rebuilds sql from it, so repeated page requests
     * do not wrap an already wrapped query.
     */
    private String originSql = null;

    /**
     * Holds the exception caught in parseSQL so getOraclePageData can attach it as the cause.
     */
    private SQLException parseError = null;

    /** 预编译sql语句执行对象 */
    private PreparedStatement pst = null;

    /** 结果集 */
    private ResultSet rs = null;

    /** 查询条件值列表 */
    private List values = null;

    /** 符合查询条件的记录总和 */
    private int totalRows = 0;

    /** 指定要获取页数 */
    private int page = -1;

    /** 查询结果集的总页数 */
    private int pageCount = -1;

    /** 每页包含的纪录数 */
    private int rowCountPerPage = -1;

    /** 分页类型 0：内存分页 1：oracle数据库分页 */
    private int pageType = 0;

    /** 获取数据的总列数 */
    private int columnCount = 0;

    private boolean first = true;

    /**
     * 设置Sql语句
     * @param sql sql语句
     */
    public void setSql(String sql) {
        this.sql = sql;
        originSql =  sql;
    }

    /**
     * 对要执行的sql语句进行解析
     * @return 1:解析成功 -1:无纪录或不存在当前页 0:解析失败
     */
    private int parseSQL() {
        int iBegin = 0;
        int iEnd = 0;
        int iRet = 0;
        ResultSet rs2 = null;
        PreparedStatement pst2 = null;
        try {
            sql = originSql;
            // The count query binds the same values as the main query, since wrapping adds no
            // placeholders.
            pst2 = conn.prepareStatement("SELECT COUNT(*) FROM (" + sql + ")");
            for (int i = 0; (values != null) && (i < values.size()); i++) {
                pst2.setObject(i + 1, values.get(i));
            }
            // 获取符合查询条件的记录总和
            rs2 = pst2.executeQuery();
            // If the count query yields several rows, the last one wins.
            while (rs2.next()) {
                totalRows = rs2.getInt(1);
            }

            // 无纪录
            if (totalRows == 0) {
                return -1;
            }

            // 不存在当前页
            if ((rowCountPerPage > 0) && (totalRows <= rowCountPerPage) && (page > 1)) {
                return -1;
            }

            // 有纪录
            if ((rowCountPerPage > 0) && (totalRows > rowCountPerPage)) {
                // With 25 rows at 10 per page, pageCount is 3; page 2 then gives iBegin 11 and
                // iEnd 21, which selects rn 11 to 20.
                pageCount = (totalRows / rowCountPerPage) + 1;
                // 特殊处理
                if (page < 1) {
                    page = 1;
                }

                if (page > pageCount) {
                    return -1;
                }

                // 计算记录的起始和终止位置
                iBegin = ((page - 1) * rowCountPerPage) + 1;
                iEnd = iBegin + rowCountPerPage;

                // 根据要获取的页数生成相应的查询sql语句
                sql = "SELECT * FROM (SELECT originTable.*, ROWNUM rn FROM ("
                        + sql + ")" + " originTable) WHERE rn >=" + iBegin;

                // The upper bound is added only when the page ends at or before the last row; page
                // 3 of 25 rows has iEnd 31 and keeps only rn >= 21.
                if (iEnd <= totalRows) {
                    sql += " and rn <" + iEnd;
                }
            }
            // When rowCountPerPage is 0 or less, or all rows fit in one page, sql is still the
            // original query and is prepared unchanged.
            pst = conn.prepareStatement(sql);
            // 准备查询参数
            for (int i = 0; (values != null) && (i < values.size()); i++) {
                pst.setObject(i + 1, values.get(i));
            }
            iRet = 1;
        } catch (SQLException se) {
            // Failures in either statement come back as status 0 instead of being thrown. The
            // count statement is closed in finally, while pst is closed by getOraclePageData.
            parseError = se;
            iRet = 0;
        } finally {
            try {
                closeResultSet(rs2);
                closeStatement(pst2);
            } catch (SQLException se) {
            }
        }
        return iRet;
    }

    /**
     * 设置每页包含的纪录条数(用于数据库分页)
     * @param rowCount 每页包含的纪录条数
     */
    public void setRowCountPerPage(int rowCount) {
        rowCountPerPage = rowCount;
    }

    /**
     * 设置查询条件值列表
     * @param values 查询条件值列表
     */
    public void setConditionValues(List values) { 
        this.values = values; 
    } 

    /**
     * ORACLE分页数据获取方法
     * @param page 指定要获取页数
     * @return 符合查询条件的指定数据
     * @exception SQLException
     */
    public RowSet getOraclePageData(int page) throws SQLException {
        CachedRowSet rset = new CachedRowSet();
        // The page number is stored for parseSQL. The empty CachedRowSet is returned as it is when
        // there are no rows or the page does not exist.
        this.page = page;
        int iParseStatus = parseSQL();

        if (iParseStatus == -1) { // 没有纪录或不存在当前页,返回空数据的resultset
            return rset;
        }

        if (iParseStatus == 0) { // 解析失败
            // initCause returns Throwable, hence the cast back to SQLException.
            throw (SQLException) new SQLException("Sql parsing failed").initCause(parseError);
        }
        //有纪录执行查询语句

        try {
            rs = pst.executeQuery();
            // populate copies all rows into memory, so the result set and statement can be closed
            // before the RowSet is returned.
            rset.populate(rs);
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                closeResultSet(rs);
                closeStatement(pst);
            } catch (SQLException e) {

            }

        }
        return rset;
    }

    /**
     * 根据设置的查询语句和查询条件值列表返回查询结果
     * @return 查询结果
     * @exception SQLException
     */
    public RowSet getData() throws SQLException {
        // Runs whatever sql currently holds; after a getOraclePageData call that is the paged
        // wrapper until setSql is called again.
        CachedRowSet rset = new CachedRowSet();
        try {
            // A null or closed connection raises an SQLException here.
            if ((conn != null) && (!conn.isClosed())) {
                 pst = conn.prepareStatement(sql,
                 ResultSet.TYPE_SCROLL_INSENSITIVE,
                 ResultSet.CONCUR_READ_ONLY);

                // 统计sql语句中占位符的个数
                int start = 0;
                ArrayList newvaluelist = new ArrayList();
                int count = 0;
                // Counts '?' occurrences found from index 1 onward.
                while ((start = sql.indexOf("?", start + 1)) != -1) {
                    if (count < values.size()) {
                        newvaluelist.add(values.get(count));
                    }
                    count++;
                }
                // Binds at most min(values.size(), count) values, with positions starting at 1.
                for (int i = 0; (values != null) && (i < values.size()) && (i < count);
                        i++) {
                	pst.setObject(i + 1, values.get(i));
                }

                rs = pst.executeQuery();
                rset.populate(rs);
            } else {
                throw new SQLException("与数据库的连接已经关闭！");
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                closeResultSet(rs);
                closeStatement(pst);
            } catch (SQLException se) {
                se.printStackTrace();
            }
        }
        return rset;
    }

    public int getSequence(String tableName) throws SQLException {
        return 1;
    }
}
