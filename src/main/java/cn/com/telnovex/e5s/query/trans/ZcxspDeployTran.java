/*
 * Marks the selected records as published by setting RELESTAT to "1". execute takes the
 * ValueObject list under "selectList" in the form map and re-reads each entry by primary key. It
 * updates only the entries still found and skips any missing from the table. The connection is
 * opened before the loop and closed in finally, and any failure becomes a GeneralException.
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

public class ZcxspDeployTran extends IBusiness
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
			ArrayList alist = (ArrayList) getFormHM().get("selectList");
			for (int i = 0; i < alist.size(); i++)
			{
				ValueObject vo = (ValueObject) alist.get(i);
				// The reloaded row replaces the caller's object, so the update writes the stored
				// row with only RELESTAT changed.
				vo = dao.findByPrimaryKey(vo);
				if (vo != null)
				{
					vo.setString("RELESTAT", "1");
					dao.updateValueObject(vo);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
		finally
		{
			try
			{
				if (conn != null)
				{
					conn.close();
				}
				if (rs != null)
				{
					rs.close();
				}
				this.closeDB();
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
