/*
 * Runs a batch of commands taken from the form map's "list" entry, each an Object[] whose first
 * element is a command tag and whose second is its argument. All commands run in list order
 * through one ContentDAO on one connection, which is opened at the start and closed in the finally
 * block. The tag selects one of three kinds of work: raw SQL (search, update, insert or delete),
 * value-object operations (add, update or find), or id generation through IDMgr. Results go back
 * into the form map under a key named after the tag, and a tag that matches no branch is skipped
 * silently. Any failure reaches the caller as a GeneralException built by
 * GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.utility.IDMgr;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

/**
 * 该事务是处理核心系统业务的统一接口
 */
public class HxxtRmiTran extends IBusiness
{
    /**
     * Kept as a field so closeDB can reach the connection opened by connectionDB.
     */
    private Connection conn = null;
    /**
     * Holds the most recent search rowset so closeDB can close it if an exception left it open.
     */
    private RowSet rs = null;
    /**
     * 建立日志
     */
    private transient Category cat = Category.getInstance(this.getClass());

    /**
     * 该方法完成业务逻辑实现的主体过程。
      * @throws GeneralException
     */
    public void execute() throws GeneralException
    {
        // Any exception in this block, including a missing "list" entry or a bad cast, is caught
        // below and rethrown as a GeneralException.
        try
        {
            connectionDB();
            ContentDAO dao = new ContentDAO(conn);
            cat.debug("核心系统接口交易开始执行......");
            
            //业务参数
            ArrayList list = (ArrayList) this.getFormHM().get("list"); 
            // Entries run strictly in list order on the same DAO, so a later entry can read rows
            // written by an earlier one.
            for (int i = 0; i < list.size(); i++)
            {
                // value[0] must be non-null, because each tag test calls equals on it.
                Object[] value = (Object[]) list.get(i);
                cat.debug("------value:  " + value[0]);
                cat.debug("------sql:  " + value[1]);
                
                // 查询sql语句
                if (value[0].equals("searchSql"))
                {
                    ArrayList searchList = new ArrayList();
                    // The parameter list is empty, so the SQL string must be complete, with its
                    // values written inline.
                    rs = dao.search((String)value[1], new ArrayList());
                    
                    //语句操作的列的个数
                    ResultSetMetaData rsmd = rs.getMetaData();
                    // For example, "select a, b from t" returning two rows gives two maps, each
                    // with keys a and b whose values are read as strings.
                    while (rs.next())
                    {
                       HashMap hm = new HashMap();
                       // Columns are 1-based in JDBC. If two columns share a name, the later one
                       // overwrites the earlier one in the map.
                       for (int j = 1; j <= rsmd.getColumnCount(); j++)
                        {
                            //列名
                            String colname = rsmd.getColumnName(j);
                            //取值
                            hm.put(colname, rs.getString(j));
                            
                        }
                        searchList.add(hm);
                    }
                    // The field still refers to this rowset, so closeDB closes it again later;
                    // closing an already closed ResultSet is a no-op in JDBC.
                    rs.close();
                    // Each searchSql entry replaces this key, so only the last search in the batch
                    // is visible to the caller.
                    this.getFormHM().put("searchList", searchList);
                }
                // 更新sql语句
                else if (value[0].equals("updateSql"))
                {
                    dao.update((String)value[1], new ArrayList());
                }
                // 插入sql语句
                else if (value[0].equals("insertSql"))
                {
                    dao.insert((String)value[1], new ArrayList());
                }
                // 删除sql语句
                else if (value[0].equals("deleteSql"))
                {
                    dao.delete((String)value[1], new ArrayList());
                }
                // 添加value（单个或List）
                else if (value[0].equals("addValue"))
                {
                    // An argument that is neither a ValueObject nor an ArrayList does nothing in
                    // this branch.
                    if (value[1] instanceof ValueObject)
                    {
                        cat.debug("starting addvalue(value)......");
                        dao.addValueObject((ValueObject)value[1]);
                    }
                    else if (value[1] instanceof ArrayList)
                    {
                        cat.debug("starting addvalue(list)......");
                        dao.addValueObject((ArrayList)value[1]);
                    }
                }
                // 更新value（单个）
                else if (value[0].equals("updateValue"))
                {
                    dao.updateValueObject((ValueObject) value[1]);
                }
                // 查询value（单个）
                else if (value[0].equals("findValue"))
                {
                    // The lookup result also replaces the key object in the caller's array, as
                    // well as being stored in the form map below.
                    value[1] = dao.findByPrimaryKey((ValueObject) value[1]);
                    this.getFormHM().put("findValue", (ValueObject) value[1]);
                }
                // 获得id（getid("key")）
                else if (value[0].equals("getId"))
                {
                    IDMgr idMgr = new IDMgr();
                    // Several getId entries in one batch overwrite each other under the same key.
                    this.getFormHM().put("getId", idMgr.getId((String) value[1]));
                }
                else if (value[0].equals("getId2"))
                {
                    IDMgr idMgr = new IDMgr();
                    // The argument must be a String[] with at least two elements; a shorter array
                    // throws and the error is wrapped below.
                    String[] ids = (String[]) value[1];
                    this.getFormHM().put("getId2", idMgr.getId(ids[0],ids[1]));
                }               
            }
        }
        catch (Exception e)
        {
            if (cat.isDebugEnabled())
            {
                cat.debug(e);
            }
            new GeneralExceptionHandler();
            // Handle converts any exception into the GeneralException that execute declares.
            throw GeneralExceptionHandler.Handle(e);
        }
        finally
        {
            try
            {
                closeDB();
            }
            catch (SQLException e1)
            {
                if (cat.isDebugEnabled())
                {
                    cat.debug(e1);
                }
                new GeneralExceptionHandler();
                // An exception thrown here replaces whatever exception the try block was already
                // throwing.
                throw GeneralExceptionHandler.Handle(e1);
            }
        }
    }

    /**
     * 得到数据库的连接
     * @throws java.sql.SQLException
     * 产生详细的SQL语法异常。
     * @throws cn.com.telnovex.frame.exception.GeneralException
     * 执行过程中的异常将都通过该异常反映。
     */
    private void connectionDB() throws SQLException, GeneralException
    {
        // A new manager is created on every call, and the connection it returns is stored for
        // closeDB.
        DBConnectionMgr dbConn = new DBConnectionMgr();
        conn = dbConn.getConnection();
    }

    /**
     * 关闭结果集和数据库连接
     * @throws java.sql.SQLException
     * 产生详细的SQL语法异常。
     */
    private void closeDB() throws SQLException
    {
        // Both null checks are needed because a failure can happen before the connection or the
        // rowset is assigned.
        if (rs != null)
        {
            rs.close();
        }
        if (conn != null)
        {
            conn.close();
        }
    }
}
