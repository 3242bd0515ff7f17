/*
 * Draws the next value of the named database sequence through the given connection and returns it
 * as a string left-padded with zeros. The sequence name is placed directly into the SQL text, and
 * the statement and result set are closed whether or not the call succeeds.
 */
package cn.com.telnovex.qrydef.utility;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class GenId
{
	public static String getId(String sequenceName, Connection conn)
			throws GeneralException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			String sql = "select "+ sequenceName +".nextval xh from dual";
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			if (rs.next()) {
				String xh = rs.getString("xh");
				// Pads only up to six characters: a value of 42 becomes 000042, while 1234567 is
				// returned unchanged.
				while(xh.length()<6)
					xh = "0".concat(xh);
				return xh;
			}
			else
				throw new GeneralException("","获取数据库ID序列出错，请联系系统管理员！","","");
		}
		catch (GeneralException ge)
		{
			ge.printStackTrace();
			throw ge;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			GeneralExceptionHandler h = new GeneralExceptionHandler();
			// Any other failure, such as an SQL error, is turned into a GeneralException by the
			// handler and rethrown.
			throw h.Handle(e);
		}
		finally
		{
			try
			{
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			}
			catch (Exception eee)
			{
				eee.printStackTrace();
			}
		}

	}
}
