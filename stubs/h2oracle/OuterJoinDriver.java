/*
 * Stand-in for a part of the Oracle database that H2 (its replacement here) lacks: Oracle's outer
 * join marker "(+)" in a WHERE clause. The container's DataSource opens its H2 connections through
 * this driver; a statement with "(+)" reaches H2 as the same query with LEFT JOINs, a hierarchical
 * query and a ROLLUP as HierarchicalQuery and Rollup turn them, a call as OracleStatements makes
 * it, every other statement as it is. A query that it can't turn (a "(+)" in a subquery, beside an
 * OR, or in a condition with a "?" parameter) goes to H2 unchanged.
 */
package h2oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OuterJoinDriver implements Driver {
	private final Driver h2 = new org.h2.Driver();

	public Connection connect(String url, Properties info) throws SQLException {
		Connection conn = h2.connect(url, info);
		return conn == null ? null : (Connection) wrap(conn, Connection.class);
	}

	/** Statements and connections hand their SQL text through translate. */
	private static Object wrap(final Object target, Class type) {
		return Proxy.newProxyInstance(OuterJoinDriver.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				if (args != null && args.length > 0 && args[0] instanceof String && !m.getName().startsWith("set")
						&& !m.getName().startsWith("get"))
					args[0] = translate((String) args[0]);
				Object oracle = target instanceof Connection ? OracleStatements.prepare((Connection) target, m, args) : null;
				if (oracle != null)
					return oracle;
				try {
					Object r = m.invoke(target, args);
					return m.getName().equals("createStatement") ? wrap(r, Statement.class) : r;
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
		});
	}

	private static final Pattern END = Pattern.compile("\\b(ORDER\\s+BY|GROUP\\s+BY|HAVING|UNION|MINUS|INTERSECT|CONNECT\\s+BY|START\\s+WITH|FOR\\s+UPDATE)\\b");
	private static final Pattern MARKED = Pattern.compile("(\\w+)\\.\\w+\\s*\\(\\+\\)");
	private static final Pattern COLUMN = Pattern.compile("(\\w+)\\.\\w+");

	/** The query with its hierarchical blocks and ROLLUP blocks as HierarchicalQuery and Rollup turn them and its "(+)" conditions as LEFT JOINs. */
	public static String translate(String sql) {
		return Rollup.translate(outerJoins(HierarchicalQuery.translate(sql)));
	}

	/** The query with its "(+)" conditions as LEFT JOINs, or the query as given. */
	private static String outerJoins(String sql) {
		if (sql.indexOf("(+)") < 0)
			return sql;
		String top = topLevel(sql).toUpperCase();
		Matcher from = Pattern.compile("\\bFROM\\b").matcher(top), where = Pattern.compile("\\bWHERE\\b").matcher(top);
		if (!from.find() || !where.find(from.end()) || Pattern.compile("\\bOR\\b").matcher(top).find())
			return sql;
		Matcher end = END.matcher(top);
		int stop = end.find(where.end()) ? end.start() : sql.length();
		if (top.substring(from.end(), where.start()).contains(" JOIN "))
			return sql;
		Map<String, String> tables = new LinkedHashMap<String, String>();
		for (String item : split(sql, top, from.end(), where.start(), ",")) {
			String[] words = item.trim().split("\\s+");
			if (item.indexOf('(') >= 0 || words.length > 2)
				return sql;
			tables.put(words[words.length - 1].toUpperCase(), item.trim());
		}
		Map<String, List<String>> on = new LinkedHashMap<String, List<String>>();
		Map<String, Set<String>> needs = new LinkedHashMap<String, Set<String>>();
		List<String> rest = new ArrayList<String>();
		for (String cond : split(sql, top, where.end(), stop, "AND")) {
			cond = cond.trim();
			if (cond.indexOf("(+)") < 0) {
				rest.add(cond);
				continue;
			}
			String plain = cond.replace("(+)", "");
			Matcher m = MARKED.matcher(cond);
			if (plain.indexOf('(') >= 0 || plain.indexOf('?') >= 0 || !m.find())
				return sql;
			String outer = m.group(1).toUpperCase();
			while (m.find())
				if (!m.group(1).equalsIgnoreCase(outer))
					return sql;
			if (!tables.containsKey(outer))
				return sql;
			if (!on.containsKey(outer)) {
				on.put(outer, new ArrayList<String>());
				needs.put(outer, new LinkedHashSet<String>());
			}
			on.get(outer).add(plain.trim());
			for (Matcher c = COLUMN.matcher(plain); c.find();)
				if (!c.group(1).equalsIgnoreCase(outer))
					needs.get(outer).add(c.group(1).toUpperCase());
		}
		StringBuilder joins = new StringBuilder();
		Set<String> placed = new LinkedHashSet<String>();
		for (String alias : tables.keySet())
			if (!on.containsKey(alias)) {
				joins.append(placed.isEmpty() ? "" : " CROSS JOIN ").append(tables.get(alias));
				placed.add(alias);
			}
		while (placed.size() < tables.size()) {
			String next = null;
			for (String alias : on.keySet())
				if (!placed.contains(alias) && placed.containsAll(needs.get(alias)) && next == null)
					next = alias;
			if (next == null || placed.isEmpty())
				return sql;
			joins.append(" LEFT JOIN ").append(tables.get(next)).append(" ON ").append(String.join(" AND ", on.get(next)));
			placed.add(next);
		}
		return sql.substring(0, from.end()) + " " + joins + (rest.isEmpty() ? " " : " WHERE " + String.join(" AND ", rest) + " ")
				+ sql.substring(stop);
	}

	/** The text with what is inside quotes or parentheses blanked out. */
	static String topLevel(String sql) {
		StringBuilder s = new StringBuilder(sql);
		int depth = 0;
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth == 0)
				continue;
			s.setCharAt(i, ' ');
		}
		return s.toString();
	}

	/** The pieces of sql between start and end, cut where the separator stands at the top level. */
	static List<String> split(String sql, String top, int start, int end, String separator) {
		List<String> parts = new ArrayList<String>();
		Matcher m = Pattern.compile(separator.equals(",") ? "," : "\\b" + separator + "\\b").matcher(top.substring(0, end));
		int from = start;
		while (m.find(from)) {
			parts.add(sql.substring(from, m.start()));
			from = m.end();
		}
		parts.add(sql.substring(from, end));
		return parts;
	}

	public boolean acceptsURL(String url) throws SQLException {
		return h2.acceptsURL(url);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return h2.getPropertyInfo(url, info);
	}

	public int getMajorVersion() {
		return h2.getMajorVersion();
	}

	public int getMinorVersion() {
		return h2.getMinorVersion();
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return h2.getParentLogger();
	}
}
