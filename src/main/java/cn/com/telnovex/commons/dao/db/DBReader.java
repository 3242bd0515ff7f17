/*
 * Runs SELECT queries and stored procedures over the connection inherited from DBAccessor, using
 * the statement and bind values set beforehand. Callers set the connection and call setSql,
 * optionally setConditionValues and setRowCountPerPage, then one of the run methods. For paging,
 * getOraclePageData records the page, and parseSQL counts the rows with a COUNT(*) wrapper and
 * wraps the statement in a ROWNUM range. parseSQL leaves the prepared statement in a field for the
 * caller to run. Each query copies its results into a DaoCachedRowSet, so the result set and
 * statement are closed before returning.
 */
package cn.com.telnovex.commons.dao.db;

import cn.com.telnovex.commons.dao.OverQryRowsException;
import cn.com.telnovex.commons.dao.util.Logger;
import cn.com.telnovex.commons.dao.util.LoggerManager;
import cn.com.telnovex.frame.service.log.LocalSessionLogManager;

import java.io.StringReader;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.RowSet;

import sun.jdbc.rowset.DaoCachedRowSet;

/**
 * 
 * Description:数据库查询，分页查询使用Oracle的ROWNUM
 * 
 */
public class DBReader extends DBAccessor {

    /**
     * Statement run by every method; after getOraclePageData it holds the paged form, so getData
     * or executeProcedureNoOut run that form until setSql is called again.
     */
    private String sql = null;

    /**
     * parseSQL replaces sql with its paged form, rebuilding it from originSql on each call.
     * originSql keeps what setSql was given.
     */
    private String originSql = null;

    /**
     * Prepared by parseSQL, then executed and closed by getOraclePageData; the getData methods
     * reassign it.
     */
    private PreparedStatement pst = null;

    private CallableStatement cst;

    private ResultSet rs = null;

    /**
     * Set by parseSQL when preparation fails, so getOraclePageData can attach it as the cause.
     */
    private SQLException parseError = null;

    /**
     * Bound by position, element i to placeholder i+1; the same list feeds both the count query
     * and the data query.
     */
    private List values = null;

    private int totalRows = 0;

    /**
     * Requested page from getOraclePageData; parseSQL raises values below 1 to 1 when paging
     * applies.
     */
    private int page = -1;

    private int pageCount = -1;

    /**
     * Zero or negative means no paging, and parseSQL then prepares the whole statement as one
     * page.
     */
    private int rowCountPerPage = -1;

    private int pageType = 0;

    private int columnCount = 0;

    private boolean first = true;

    // 设置日志
    protected static Logger logger = LoggerManager.getSelectLogger();

    /**
     * 设定sql语句
     * 
     * @param sql 输入的参数
     * 
     */
    public void setSql(String sql) {
        this.sql = sql;
        // Both are set so parseSQL can rebuild the paged statement from the unwrapped one.
        this.originSql = sql;
    }

    /**
     * 解析sql：统计总行数，按当前页拼装分页sql并生成PreparedStatement
     * 
     * @return 1 成功；-1 无数据或页码超出范围；0 出错
     */
    private int parseSQL() {
        int iBegin = 0, iEnd = 0, iRet = 0;
        ResultSet countRs = null;
        PreparedStatement countPst = null;
        try {
            // Restarting from originSql keeps repeated calls from nesting one ROWNUM wrapper
            // inside another.
            sql = originSql;
            // 根据sql语句返回的数据集取得总条数totalRows
            countPst = conn.prepareStatement("SELECT COUNT(*) FROM ("
                    + sql + ")");
            // The count query wraps the original statement, so its placeholders take the same
            // values.
            for (int i = 0; values != null && i < values.size(); i++) {
                countPst.setObject(i + 1, values.get(i));
            }
            countRs = countPst.executeQuery();
            while (countRs.next()) {
                totalRows = countRs.getInt(1);
            }
            if (totalRows == 0)// 没有
            {
                // getOraclePageData turns -1 into an empty row set.
                return -1;
            }
            // When every row fits on one page, only page 1 or lower is served; 8 rows at 10 per
            // page with page 2 gives -1.
            if (rowCountPerPage > 0 && totalRows <= rowCountPerPage && page > 1) {
                return -1;// 不存在当前页
            }
            // Paging applies only when a positive page size is set and rows exceed one page;
            // otherwise the full query is page 1. Example: 25 rows at 10 per page gives pageCount 3.
            if (rowCountPerPage > 0 && totalRows > rowCountPerPage) {
                pageCount = totalRows / rowCountPerPage + 1;
                // 设置最小值
                if (page < 1) {
                    page = 1;
                }
                if (page > pageCount) {
                    return -1;// 操作的界面页数大于所查询的总页最大值
                }
                // Page 3 at 10 per page gives iBegin 21 and iEnd 31, so rows 21 to 30 are kept.
                iBegin = (page - 1) * rowCountPerPage + 1;
                iEnd = iBegin + rowCountPerPage;
                // 用ROWNUM限定当前页的行范围
                sql = "SELECT * FROM (SELECT originTable.*, ROWNUM rn FROM ("
                        + sql + ")" + " originTable) WHERE rn >=" + iBegin;
                // The upper bound is left off when iEnd passes the last row; with 25 rows, page 3
                // keeps rn >= 21 only and returns rows 21 to 25.
                if (iEnd <= totalRows) {
                    sql += " and rn <" + iEnd;
                }
            }
            // Left open here; getOraclePageData executes and closes it.
            pst = conn.prepareStatement(sql);
            for (int i = 0; values != null && i < values.size(); i++) {
                pst.setObject(i + 1, values.get(i));
            }
            iRet = 1;
        } catch (SQLException se) {
            // The error is kept and 0 returned instead of thrown, so the caller decides how to
            // report it.
            parseError = se;
            return 0;
        } finally {
            try {
                // The count statement is closed on every path, and close failures are ignored so
                // they do not replace the method's result or exception.
                closeResultSet(countRs);
                closeStatement(countPst);
            } catch (SQLException e1) {
            }
        }
        return iRet;
    }

    /**
     * 设置每页显示的数量
     * 
     * @param rowCount 输入参数
     */
    public void setRowCountPerPage(int rowCount) {
        rowCountPerPage = rowCount;
    }

    /**
     * 设置查询值
     * 
     * @param values 输入参数
     */
    public void setConditionValues(List values) {
        this.values = values;
    }

    /**
     * 取得每页数据
     * 
     * @param page 查询页码
     * @return 指定页
     * @throws SQLException SQL异常
     */
    public RowSet getOraclePageData(int page) throws SQLException {
        LocalSessionLogManager.addTimestamp("查询执行开始");
        DaoCachedRowSet rset = new DaoCachedRowSet();
        // Stored before parseSQL reads it; parseSQL may raise it to 1.
        this.page = page;
        int iParseStatus = parseSQL();
        if (iParseStatus == -1) {
            return rset;
        } else if (iParseStatus == 0) {
            // initCause returns Throwable, hence the cast back to SQLException.
            throw (SQLException) new SQLException("Sql parsing failed").initCause(parseError);
        }
        // parseSQL()返回结果为1
        try {
            rs = pst.executeQuery();
            LocalSessionLogManager.addTimestamp("查询执行结束");
            // populate copies the rows, so rset stays usable after the finally block closes rs and
            // pst.
            rset.populate(rs);
        } catch (SQLException e) {
            // Logs the statement that failed, which may be the paged form, with its bind values
            // before rethrowing.
            logger.error(sql, values, e);
            throw e;
        } finally {
            try {
                closeResultSet(rs);
                closeStatement(pst);
            } catch (SQLException e1) {
            }
        }
        return rset;
    }

    /**
     * 取得所有数据
     * 
     * @return 数据集
     * @throws SQLException sql异常
     */
    public RowSet getData() throws SQLException {
        LocalSessionLogManager.addTimestamp("查询执行开始");
        DaoCachedRowSet rset = new DaoCachedRowSet();
        try {
            // Runs sql as set, with no count query or ROWNUM range, and returns every row.
            pst = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; values != null && i < values.size(); i++) {
                Object o = values.get(i);
                if (o == null) {
                    // A null carries no type, so it is bound as a VARCHAR null.
                    pst.setNull(i + 1, java.sql.Types.VARCHAR);
                } else {
                    // 超过1000个字符的文本以字符流方式设置
                    if (o instanceof String) {
                        String value = (String) o;
                        // A 1001-character string goes in as a character stream of that length;
                        // 1000 characters or fewer use setString.
                        if (value != null && value.length() > 1000) {
                            StringReader reader = new StringReader(value);
                            pst.setCharacterStream(i + 1, reader, value.length());
                        } else {
                            pst.setString(i + 1, value);
                        }
                    } else {
                        pst.setObject(i + 1, o);
                    }

                }
            }
            rs = pst.executeQuery();
            LocalSessionLogManager.addTimestamp("查询执行结束");
            rset.populate(rs);
        } catch (SQLException e) {
            logger.error(sql, values, e);
            throw e;
        } finally {
            try {
                closeResultSet(rs);
                closeStatement(pst);
            } catch (SQLException e1) {
            }
        }
        return rset;
    }

    /**
     * 调用无返回参数的存储过程
     * 
     * @throws SQLException SQL异常
     */
    public void executeProcedureNoOut() throws SQLException {

        LocalSessionLogManager.addTimestamp("存储过程执行开始");
        try {
            // Wrapped in the JDBC call escape, so sql names the procedure with its argument list,
            // for example proc(?, ?).
            cst = conn.prepareCall("{ call " + sql + " }");
            for (int i = 0; values != null && i < values.size(); i++) {
                Object o = values.get(i);

                if (o == null) {
                    // Nulls here are bound as DECIMAL, not as VARCHAR as in the queries.
                    cst.setNull(i + 1, java.sql.Types.DECIMAL);
                } else {
                    cst.setObject(i + 1, o);
                }
            }
            cst.execute();
            LocalSessionLogManager.addTimestamp("存储过程执行结束");

        } catch (SQLException se) {
            logger.error(sql, values, se);
            throw se;
        } finally {
            // Unlike the query methods, a failure to close the statement here is thrown to the
            // caller.
            closeStatement(cst);
        }
    }

    /**
     * 取得给定最大记录数的数据
     * 
     * @param maxRows
     *            最大数目
     * @return 数据集
     * @throws SQLException SQL异常
     * @throws OverQryRowsException 超出异常
     */
    public RowSet getData(int maxRows, boolean isOverQryRowException)
            throws SQLException, OverQryRowsException {
        LocalSessionLogManager.addTimestamp("查询执行开始");
        DaoCachedRowSet rset = new DaoCachedRowSet();
        try {
            pst = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; values != null && i < values.size(); i++) {
                Object o = values.get(i);
                if (o == null) {
                    pst.setNull(i + 1, java.sql.Types.VARCHAR);
                } else {
                    // 超过1000个字符的文本以字符流方式设置
                    if (o instanceof String) {
                        String value = (String) o;
                        if (value != null && value.length() > 1000) {
                            StringReader reader = new StringReader(value);
                            pst.setCharacterStream(i + 1, reader, value.length());
                        } else {
                            pst.setString(i + 1, value);
                        }
                    } else {
                        pst.setObject(i + 1, o);
                    }
                }
            }
            rs = pst.executeQuery();
            LocalSessionLogManager.addTimestamp("查询执行结束");
            // maxRows and isOverQryRowException go to the row set's populate, which decides how
            // the row limit is applied.
            rset.populate(rs, maxRows, isOverQryRowException);
        } catch (SQLException e) {
            logger.error(sql, values, e);
            throw e;
        } finally {
            try {
                closeResultSet(rs);
                closeStatement(pst);
            } catch (SQLException e1) {
            }
        }
        return rset;
    }

    /**
     * Sequence获取方法，固定返回1
     * 
     * @param tableName
     *            表名
     * @return 序列值
     * @throws SQLException
     *             SQL异常
     */
    public int getSequence(String tableName) throws SQLException {
        // Neither tableName nor the connection is used.
        int seq = 1;
        return seq;
    }

}
