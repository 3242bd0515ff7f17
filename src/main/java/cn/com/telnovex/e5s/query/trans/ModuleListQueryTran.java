/*
 * Lists QRYMODULE rows filtered by the optional form entries q_id, q_name and q_type, and returns
 * them wrapped in a PaginationForm under "listForm". execute opens the connection and closes it in
 * finally, while getModuleList builds the SQL with bound parameters, copies each row into a
 * ValueObject, and closes its own rowset. Errors from either level reach the caller as
 * GeneralException.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.struts.action.PaginationForm;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class ModuleListQueryTran extends IBusiness
{
    private transient Category cat = Category.getInstance(this.getClass());
    private Connection conn = null;
    public static final long serialVersionUID = 1;

    public void execute() throws GeneralException
    {
        try
        {
            // The form is created before the connection, so a connection failure leaves the form
            // map without a "listForm" entry.
            PaginationForm listForm = new PaginationForm();
            connectionDB();
            ContentDAO dao = new ContentDAO(this.conn);
            //取出查询条件，取得模块列表
            ArrayList list = getModuleList(dao, this.getFormHM());
            listForm.setList(list);
            getFormHM().put("listForm", listForm);
        }
        catch (Exception e)
        {
            if (cat.isDebugEnabled())
            {
                e.printStackTrace();
                cat.debug(e);
            }
            // Handle converts any exception into the GeneralException that execute declares.
            throw GeneralExceptionHandler.Handle(e);
        }
        finally
        {
            try
            {
                closeDB();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
                // A failure while closing replaces any exception already thrown from the try
                // block.
                throw GeneralExceptionHandler.Handle(e1);
            }
        }
    }

    /**
     * Returns one ValueObject per row in the order the database returns them; the query has no
     * ORDER BY. An empty or filter-free form map selects every row.
     */
    private ArrayList getModuleList(ContentDAO dao, HashMap hm) throws SQLException, GeneralException
    {
        ArrayList ret = new ArrayList();
        RowSet rs = null;
        try
        {
            StringBuffer sb = new StringBuffer("select moduleid,modulename,moduletype,interfacename,classname from QRYMODULE ");
            // The first filter that is present opens the WHERE clause, and every later filter is
            // joined with AND.
            boolean hasWhere = false;
            // 查询条件以参数方式传入
            ArrayList params = new ArrayList();
            
            // Each filter follows the same pattern: a missing key becomes an empty string, the
            // value is trimmed, and a blank value adds no condition.
            String id = "";
            if (hm.get("q_id") != null)
            {
                id = (String)hm.get("q_id");
            }
            id = id.trim();
            if (!id.equals(""))
            {
                if (hasWhere)
                {
                    sb.append(" and moduleid=?");
                }
                else
                {
                    sb.append(" where moduleid=?");
                    hasWhere = true;
                }
                params.add(id);
            }

            String name = "";
            if (hm.get("q_name") != null)
            {
                name = (String)hm.get("q_name");
            }
            name = name.trim();
            if (!name.equals(""))
            {
                if (hasWhere)
                {
                    sb.append(" and modulename like ?");
                }
                else
                {
                    sb.append(" where modulename like ?");
                    hasWhere = true;
                }
                // The value is bound as a parameter and wrapped in % for a substring match, so %
                // or _ typed by the user still act as LIKE wildcards. For example, q_name " pay "
                // with q_type "2" produces "where modulename like ? and moduletype=?" with the
                // parameters "%pay%" and "2".
                params.add("%" + name + "%");
            }

            String type = "";
            if (hm.get("q_type") != null)
            {
                type = (String)hm.get("q_type");
            }
            type = type.trim();
            if (!type.equals(""))
            {
                if (hasWhere)
                {
                    sb.append(" and moduletype=?");
                }
                else
                {
                    sb.append(" where moduletype=?");
                    hasWhere = true;
                }
                params.add(type);
            }

            String sql = sb.toString();
            cat.debug("145 \u884C\uFF1Asql_module_query:" + sql);
            // Every placeholder appended above has a matching entry in params, added in the same
            // order, which keeps them aligned.
            rs = dao.search(sql, params);
            // moduledesc is not selected, so the listed objects carry no description.
            while (rs.next())
            {
                ValueObject rwqd = new ValueObject("QRYMODULE");
                rwqd.setString("moduleid", rs.getString("moduleid"));
                rwqd.setString("modulename", rs.getString("modulename"));
                rwqd.setString("moduletype", rs.getString("moduletype"));
                rwqd.setString("interfacename", rs.getString("interfacename"));
                rwqd.setString("classname", rs.getString("classname"));
                ret.add(rwqd);
            }
        }
        catch (Exception e)
        {
            if (cat.isDebugEnabled())
            {
                e.printStackTrace();
                cat.debug(e);
            }
            throw GeneralExceptionHandler.Handle(e);
        }
        finally
        {
            try
            {
                // Only the rowset is closed here; the connection belongs to execute and is closed
                // in its finally block.
                if (rs != null)
                    rs.close();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
                // A failure while closing replaces any exception already thrown from the try
                // block.
                throw GeneralExceptionHandler.Handle(e1);
            }
        }
        return ret;
    }

    private void connectionDB() throws SQLException, GeneralException
    {
        DBConnectionMgr dbConn = new DBConnectionMgr();
        conn = dbConn.getConnection();
    }

    private void closeDB() throws SQLException
    {
        if (conn != null)
            conn.close();
    }
}
