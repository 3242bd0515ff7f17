package sun.jdbc.rowset;

import cn.com.telnovex.commons.dao.OverQryRowsException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The DAO's cached row set (DBReader): a CachedRowSet that can also stop at a row limit.
 */
public class DaoCachedRowSet extends CachedRowSet {

	public DaoCachedRowSet() throws SQLException {
		super();
	}

	/**
	 * Copies at most maxRows rows of rs (all of them when maxRows is 0 or less). When rs holds
	 * more and isOverQryRowException is set, throws OverQryRowsException; otherwise the rest is
	 * left unread.
	 */
	public void populate(final ResultSet rs, final int maxRows, boolean isOverQryRowException)
			throws SQLException, OverQryRowsException {
		if (maxRows <= 0) {
			populate(rs);
			return;
		}
		ResultSet limited = (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(),
				new Class[] { ResultSet.class }, new InvocationHandler() {
					private int read = 0;

					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if ("next".equals(method.getName()) && read >= maxRows) {
							return Boolean.FALSE;
						}
						try {
							Object result = method.invoke(rs, args);
							if ("next".equals(method.getName()) && Boolean.TRUE.equals(result)) {
								read++;
							}
							return result;
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
				});
		populate(limited);
		if (isOverQryRowException && rs.next()) {
			throw new OverQryRowsException("the query returns more than " + maxRows + " rows");
		}
	}
}
