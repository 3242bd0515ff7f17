/*
 * Stand-in for a part of the Oracle database that H2 (its replacement here) lacks: the hierarchical
 * query "START WITH col = 'v' CONNECT BY PRIOR a = b" over one table, in a query or a subquery, and
 * ROWID in a statement that holds one. OuterJoinDriver hands every statement through
 * translate: such a query block reaches H2 with its tree as a recursive query over the rows' _ROWID_
 * (the rows that START WITH picks, then each row whose b is the a of a row already taken), its WHERE
 * conditions applied to the rows of the tree as Oracle applies them after the walk, and ROWID as
 * H2's _ROWID_. A block whose FROM is more than one table goes to H2 unchanged.
 */
package h2oracle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HierarchicalQuery {
	private static final Pattern TREE = Pattern.compile("\\s+START\\s+WITH\\s+((?:\\w+\\.)?\\w+\\s*=\\s*'(?:[^']|'')*')"
			+ "\\s+CONNECT\\s+BY\\s+PRIOR\\s+(?:\\w+\\.)?(\\w+)\\s*=\\s*(?:\\w+\\.)?(\\w+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern TABLE = Pattern.compile("\\bFROM\\s+(\\w+)(?:\\s+(?!WHERE\\b)(\\w+))?\\s*(WHERE\\b)?",
			Pattern.CASE_INSENSITIVE);

	/** The statement with its hierarchical query blocks as recursive queries, or the statement as given. */
	public static String translate(String sql) {
		Matcher tree = TREE.matcher(sql);
		if (!tree.find())
			return sql;
		int start = blockStart(sql, tree.start());
		String block = sql.substring(start, tree.start());
		Matcher from = TABLE.matcher(OuterJoinDriver.topLevel(block));
		if (!from.find() || from.group(3) == null && block.substring(from.end()).trim().length() > 0)
			return sql;
		String alias = from.group(2) == null ? from.group(1) : from.group(2);
		String row = alias + "._ROWID_, " + alias + "." + tree.group(2) + " FROM " + from.group(1) + " " + alias;
		String rows = alias + "._ROWID_ IN (WITH RECURSIVE TREE_(R, K) AS (SELECT " + row + " WHERE " + tree.group(1)
				+ " UNION SELECT " + row + " JOIN TREE_ ON " + alias + "." + tree.group(3) + " = TREE_.K) SELECT R FROM TREE_)";
		block = from.group(3) == null ? block + " WHERE " + rows
				: block.substring(0, from.end()) + " (" + block.substring(from.end()) + ") AND " + rows;
		return translate(sql.substring(0, start) + block + " " + sql.substring(tree.end())).replaceAll("(?i)\\bROWID\\b", "_ROWID_");
	}

	/** Where the query block that holds position end starts: after its open parenthesis, or at 0. */
	static int blockStart(String sql, int end) {
		Deque<Integer> open = new ArrayDeque<Integer>();
		boolean quoted = false;
		for (int i = 0; i < end; i++) {
			char c = sql.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				open.push(i + 1);
			else if (!quoted && c == ')')
				open.pop();
		}
		return open.isEmpty() ? 0 : open.peek();
	}
}
