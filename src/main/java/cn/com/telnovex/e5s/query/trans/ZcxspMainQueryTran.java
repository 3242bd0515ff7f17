/*
 * Lists QRYEXT query records for display, filtered by an optional id prefix, name fragment and
 * release status from the form map. execute builds the SQL and its bound params together and runs
 * them through ContentDAO.search. It copies seven text columns plus RELESTAT of each row into a
 * ValueObject tagged QRYEXT and stores the list under "retulist". The result set and connection
 * are closed in finally, and every failure is rethrown as GeneralException.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

/**
 * 列表展现
 */
public class ZcxspMainQueryTran extends IBusiness
{

	private Connection conn = null;
	private transient Category cat = Category.getInstance(this.getClass());

	public void execute() throws GeneralException
	{
		RowSet rs = null;
		try
		{
			this.connectionDB();
			ContentDAO dao = new ContentDAO(conn);
			this.getFormHM();

			// The always-true QRYID IS NOT NULL condition lets every optional filter start with
			// AND.
			StringBuffer strsql = new StringBuffer(" SELECT * FROM QRYEXT  WHERE QRYID IS NOT NULL ");
			// bound values for the placeholders, in order
			ArrayList params = new ArrayList();
			String t_qryid = (String) this.getFormHM().get("t_qryid");
			String t_qrynme = (String) this.getFormHM().get("t_qrynme");
			String t_relestat = (String) this.getFormHM().get("t_relestat");
			// Blank filters are skipped, but values are not trimmed, so " Q1" is matched with its
			// leading space. Example: t_qryid "Q1" and t_qrynme "tax" bind ["Q1%", "%tax%"],
			// matching ids starting with Q1 and names containing tax.
			if (t_qryid != null && !"".equals(t_qryid))
			{
				strsql.append(" AND QRYID LIKE ? ");
				params.add(t_qryid + "%");
			}
			if (t_qrynme != null && !"".equals(t_qrynme))
			{
				strsql.append(" AND NAME LIKE ? ");
				params.add("%" + t_qrynme + "%");
			}
			// 1 表示已经发布 0表示未发布 2表示注销
			if (t_relestat != null && t_relestat.length() > 0)
			{
				// Status filters use literals rather than params; any value other than "0", "1" or
				// "2" adds no status condition.
				if (t_relestat.equals("0"))
				{
					strsql.append(" AND (RELESTAT is null or relestat = '0' ) ");
				}
				if (t_relestat.equals("1"))
				{
					strsql.append(" AND relestat = '1'  ");
				}
				if (t_relestat.equals("2"))
				{
					strsql.append(" AND relestat = '2'  ");
				}
			}

			strsql.append(" ORDER BY QRYID ");
			cat.debug("查询的语句为:" + strsql.toString());
			rs = dao.search(strsql.toString(), params);
			ArrayList retulist = new ArrayList();
			while (rs.next())
			{
				ValueObject vo = new ValueObject("QRYEXT");
				vo.setString("EXTQRYID", rs.getString("EXTQRYID"));
				vo.setString("QRYID", rs.getString("QRYID"));
				vo.setString("TRANPARA", rs.getString("TRANPARA"));
				vo.setString("NAME", rs.getString("NAME"));
				vo.setString("LOCAN", rs.getString("LOCAN"));
				vo.setString("TYPE", rs.getString("TYPE"));
				vo.setString("URL", rs.getString("URL"));
				String relestat = rs.getString("RELESTAT");
				// A null status is shown as "0", which agrees with the "0" filter, since that
				// filter also selects null rows.
				if (relestat == null)
					relestat = "0";
				vo.setString("RELESTAT", relestat);
				retulist.add(vo);
			}
			rs.close();
			this.getFormHM().put("retulist", retulist);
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
				if (rs != null)
				{
					rs.close();
				}
				if (conn != null)
				{
					conn.close();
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

		}
	}

	private void connectionDB() throws Exception
	{
		DBConnectionMgr dbConn = new DBConnectionMgr();
		conn = dbConn.getConnection();
	}

	private void closeDB() throws Exception
	{
		if (conn != null)
			conn.close();
	}

}
