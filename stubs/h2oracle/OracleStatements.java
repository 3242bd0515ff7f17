/*
 * Stand-in for two parts of Oracle that H2 (the database's replacement here) lacks, for the query
 * engine's cross-tab (ComputerCross), as the stand-in driver (OuterJoinDriver) hands them out:
 * - a prepared statement of Oracle's driver runs the SQL given to its execute(String) (as the driver
 *   turns it);
 * - the procedure p_calu_cross, called through Oracle's OracleCallableStatement with two REF CURSOR
 *   out parameters (H2 has neither PL/SQL nor such parameters): after execute, cursor 6 holds the
 *   rows (the row angle's value, the total, one value per value of the column angle, 0 where there
 *   is none) and cursor 7 the column angle's values with their order (1, 2, ...).
 */
package h2oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

public class OracleStatements {
	private static final Pattern CALL = Pattern.compile("\\s*\\{\\s*call\\s+p_calu_cross\\s*\\(.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/** The statement that the connection's method m makes as Oracle's driver does, or null where H2's serves. */
	static Object prepare(final Connection conn, Method m, Object[] args) throws Throwable {
		if (m.getName().equals("prepareStatement")) {
			final PreparedStatement ps = (PreparedStatement) call(m, conn, args);
			return Proxy.newProxyInstance(OracleStatements.class.getClassLoader(), new Class[] { PreparedStatement.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
					if (!m.getName().equals("execute") || args == null || !(args[0] instanceof String))
						return call(m, ps, args);
					try (Statement st = conn.createStatement()) {
						return st.execute(OuterJoinDriver.translate((String) args[0]));
					}
				}
			});
		}
		if (!m.getName().equals("prepareCall") || !CALL.matcher((String) args[0]).matches())
			return null;
		// the caller's class (the application's loader, not always the driver's)
		Class<?> type = Class.forName("oracle.jdbc.OracleCallableStatement", false, Thread.currentThread().getContextClassLoader());
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				new InvocationHandler() {
					private final Map<Object, Object> in = new HashMap<Object, Object>();
					private ResultSet[] cursors;

					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						String name = m.getName();
						if (m.getDeclaringClass() == Object.class)
							return m.invoke(this, args);
						if (name.equals("setString"))
							in.put(args[0], args[1]);
						else if (name.equals("execute"))
							cursors = caluCross(conn, (String) in.get(1), (String) in.get(2), (String) in.get(3), (String) in.get(4),
									(String) in.get(5));
						else if (name.equals("getCursor"))
							return cursors[(Integer) args[0] - 6];
						else if (!name.equals("registerOutParameter") && !name.equals("close"))
							throw new SQLFeatureNotSupportedException(name);
						return name.equals("execute") ? Boolean.TRUE : null;
					}
				});
	}

	/**
	 * The procedure p_calu_cross: value (an aggregate such as "sum(ROW3)") over the rows of table that meet
	 * where, by the row angle (rowField) and the column angle (colField), as two cursors.
	 */
	static ResultSet[] caluCross(Connection conn, String rowField, String colField, String value, String table, String where)
			throws SQLException {
		String from = " FROM " + table + " WHERE " + where;
		// Oracle takes the text columns of TEMP_GROUP as numbers inside SUM and AVG; H2 needs a number there
		value = value.replaceAll("(?i)\\b(sum|avg)\\s*\\(", "$1(0.0 + ");
		SimpleResultSet cols = new SimpleResultSet();
		cols.addColumn("VALUE", Types.VARCHAR, 200, 0);
		cols.addColumn("SEQ", Types.INTEGER, 10, 0);
		Map<String, Integer> order = new HashMap<String, Integer>();
		for (Object[] col : rows(conn, "SELECT DISTINCT " + colField + from + " ORDER BY 1")) {
			order.put(String.valueOf(col[0]), order.size() + 1);
			cols.addRow(col[0], order.size());
		}
		Map<String, Object[]> lines = new LinkedHashMap<String, Object[]>();
		for (Object[] total : rows(conn, "SELECT " + rowField + ", " + value + from + " GROUP BY " + rowField + " ORDER BY 1")) {
			Object[] line = new Object[order.size() + 2];
			Arrays.fill(line, "0");
			line[0] = total[0];
			line[1] = total[1];
			lines.put(String.valueOf(total[0]), line);
		}
		if (lines.isEmpty())
			throw new SQLException("ORA-20200: p_calu_cross: no rows");
		for (Object[] cell : rows(conn, "SELECT " + rowField + ", " + colField + ", " + value + from + " GROUP BY " + rowField + ", "
				+ colField))
			lines.get(String.valueOf(cell[0]))[order.get(String.valueOf(cell[1])) + 1] = cell[2];
		SimpleResultSet table6 = new SimpleResultSet();
		for (int i = 0; i < order.size() + 2; i++)
			table6.addColumn("C" + (i + 1), Types.VARCHAR, 200, 0);
		for (Object[] line : lines.values())
			table6.addRow(line);
		return new ResultSet[] { table6, cols };
	}

	private static Object call(Method m, Object target, Object[] args) throws Throwable {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	private static List<Object[]> rows(Connection conn, String sql) throws SQLException {
		List<Object[]> rows = new ArrayList<Object[]>();
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getString(i + 1);
				rows.add(row);
			}
		}
		return rows;
	}
}
