/*
 * Stand-in for a part of the Oracle database that H2 (its replacement here) lacks: the grouping with
 * subtotals "GROUP BY ROLLUP (f1,...,fn)" and GROUPING (fi) in its query block.
 * OuterJoinDriver hands every statement through translate: such a block reaches H2 as the UNION ALL
 * of its n+1 groupings (f1..fn, then f1..fn-1, ..., then none, which gives no row over no rows), with
 * GROUPING (fi) 1 and fi null in its select items, HAVING and ORDER BY where fi is rolled up, else 0;
 * its rows come in the order of its ORDER BY (nulls last ascending, first descending, as Oracle sorts
 * them), then each group's details before its subtotal, the grand total last, through sort columns
 * that the result leaves out. Its "?" parameters are numbered, so that each grouping reads the same.
 */
package h2oracle;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Rollup {
	private static final Pattern ROLLUP = Pattern.compile("\\bGROUP\\s+BY\\s+ROLLUP\\s*\\(", Pattern.CASE_INSENSITIVE);
	private static final Pattern ALIAS = Pattern.compile("(?is)(.*[\\w)'\"])(\\s+AS)?\\s+(?!END\\b)(\"[^\"]*\"|[a-z_]\\w*)");
	private static final Pattern TERM = Pattern.compile("(?is)(.*?)(?:\\s+(ASC|DESC))?(\\s+NULLS\\s+(?:FIRST|LAST))?");

	/** The statement with its ROLLUP blocks as unions of their groupings, or the statement as given. */
	public static String translate(String sql) {
		if (!ROLLUP.matcher(sql).find())
			return sql;
		StringBuilder numbered = new StringBuilder();
		boolean quoted = false;
		for (int i = 0, p = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			quoted ^= c == '\'';
			numbered.append(c).append(c == '?' && !quoted ? String.valueOf(++p) : "");
		}
		sql = numbered.toString();
		for (Matcher m = ROLLUP.matcher(sql); m.find(); m = ROLLUP.matcher(sql)) {
			String turned = expand(sql, m);
			if (turned == null)
				break;
			sql = turned;
		}
		return sql;
	}

	/** The statement with the block of this ROLLUP as the union of its groupings, or null. */
	private static String expand(String sql, Matcher rollup) {
		int start = HierarchicalQuery.blockStart(sql, rollup.start()), close = blockEnd(sql, rollup.end()), end = blockEnd(sql, close + 1);
		String block = sql.substring(start, rollup.start()), top = OuterJoinDriver.topLevel(block);
		Matcher select = Pattern.compile("(?i)\\bSELECT\\b").matcher(top), from = Pattern.compile("(?i)\\bFROM\\b").matcher(top);
		int at = -1;
		while (select.find())
			at = select.start();
		if (at < 0 || !from.find(at))
			return null;
		List<String> fields = parts(sql.substring(rollup.end(), close)), items = parts(block.substring(at + 6, from.start()));
		String tail = sql.substring(close + 1, end);
		Matcher order = Pattern.compile("(?i)\\bORDER\\s+BY\\b").matcher(OuterJoinDriver.topLevel(tail));
		Matcher having = Pattern.compile("(?i)\\bHAVING\\b").matcher(OuterJoinDriver.topLevel(tail));
		boolean ordered = order.find();
		String condition = having.find() ? tail.substring(having.end(), ordered ? order.start() : tail.length()) : null;
		List<String> terms = ordered ? parts(tail.substring(order.end())) : new ArrayList<String>();
		int own = terms.size();
		for (String field : fields) {
			terms.add("GROUPING (" + field + ")");
			terms.add(field);
		}
		List<String> hidden = new ArrayList<String>(), names = new ArrayList<String>(), sort = new ArrayList<String>();
		for (int j = 0; j < terms.size(); j++) {
			Matcher t = TERM.matcher(terms.get(j));
			t.matches();
			String ref = j < own && t.group(1).matches("\\d+") ? t.group(1) : null;
			for (String item : items) {
				Matcher alias = ALIAS.matcher(item);
				if (j < own && alias.matches() && alias.group(3).equalsIgnoreCase(t.group(1)))
					ref = alias.group(3);
			}
			if (ref == null) {
				hidden.add(t.group(1));
				names.add(ref = "S" + hidden.size() + "_");
			}
			boolean desc = "DESC".equalsIgnoreCase(t.group(2));
			sort.add(ref + (desc ? " DESC" : "") + (t.group(3) != null ? t.group(3) : desc ? " NULLS FIRST" : " NULLS LAST"));
		}
		StringBuilder union = new StringBuilder(sql.substring(0, start + at) + "SELECT * EXCEPT (" + String.join(", ", names) + ") FROM (");
		for (int k = fields.size(); k >= 0; k--) {
			union.append(k == fields.size() ? "SELECT " : " UNION ALL SELECT ");
			for (String item : items) {
				Matcher alias = ALIAS.matcher(item);
				union.append(alias.matches() ? rolled(alias.group(1), fields, k) + " " + alias.group(3) : rolled(item, fields, k)).append(", ");
			}
			for (int j = 0; j < hidden.size(); j++)
				union.append(rolled(hidden.get(j), fields, k)).append(" ").append(names.get(j)).append(j + 1 < hidden.size() ? ", " : " ");
			union.append(block.substring(from.start())).append(k > 0 ? " GROUP BY " + String.join(", ", fields.subList(0, k)) : "");
			union.append(k == 0 ? " HAVING COUNT(*) > 0" + (condition == null ? "" : " AND (" + rolled(condition, fields, 0) + ")")
					: condition == null ? "" : " HAVING " + rolled(condition, fields, k));
		}
		return union.append(") ORDER BY ").append(String.join(", ", sort)).append(" ").append(sql.substring(end)).toString();
	}

	/** The expression in the grouping by the first k fields: GROUPING (fi) 0 or 1, a rolled-up fi null. */
	private static String rolled(String expression, List<String> fields, int k) {
		for (int i = 0; i < fields.size(); i++)
			expression = expression.replaceAll("(?i)\\bGROUPING\\s*\\(\\s*" + Pattern.quote(fields.get(i)) + "\\s*\\)", i < k ? "0" : "1");
		for (int i = k; i < fields.size(); i++)
			expression = expression.replaceAll("(?i)(?<![\\w.])" + Pattern.quote(fields.get(i)) + "(?!\\w)", "NULL");
		return expression;
	}

	/** The pieces of the text between its commas at the top level, trimmed. */
	private static List<String> parts(String text) {
		List<String> parts = new ArrayList<String>();
		for (String part : OuterJoinDriver.split(text, OuterJoinDriver.topLevel(text), 0, text.length(), ","))
			parts.add(part.trim());
		return parts;
	}

	/** Where the parenthesis that closes the one open before position from stands, or the text's end. */
	private static int blockEnd(String sql, int from) {
		int depth = 0;
		boolean quoted = false;
		for (int i = from; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')' && depth-- == 0)
				return i;
		}
		return sql.length();
	}
}
