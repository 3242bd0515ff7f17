/*
 * Passes definition SQL, input values, angle and sort through SQLTranslateImpl and checks the SQL
 * it leaves in the query view. It also checks two helpers with their own rewriting rules,
 * SqlParserUtil.updateNullSign and SqlParser.parsePermissionSql. Code and key lookups read from
 * in-memory H2 databases in Oracle mode.
 */
package cn.com.telnovex.e5s.query.module.SQLTranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.module.QueryModuleContextImpl;
import cn.com.telnovex.e5s.query.user.SqlParser;
import cn.com.telnovex.e5s.query.util.SqlParserUtil;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The rules by which module 001 turns a definition's SQL and the inputs into the SQL that runs. */
public class SQLTranslateImplTest {

	/**
	 * Runs the translation on a fresh context and returns the rewritten SQL that the module leaves
	 * in the query view.
	 */
	private static String translate(String sql, String qrytype, String angle, String sort, String... values)
			throws Exception {
		QueryModuleContextImpl context = context(sql, qrytype, angle, sort, values);
		new SQLTranslateImpl().execute(context);
		return context.getQueryConfig().getQueryView().getQueryContent();
	}

	/**
	 * Gives each value an input definition whose parameter number and display number are both its
	 * 1-based position, so value i goes to the marks numbered i.
	 */
	private static QueryModuleContextImpl context(String sql, String qrytype, String angle, String sort, String... values) {
		QueryView view = new QueryView();
		view.setQueryContent(sql);
		view.setQrytype(qrytype);
		// The view's own angle is left empty; the angle under test is set on the config.
		view.setQueryangle("");
		ArrayList defs = new ArrayList();
		for (int i = 0; i < values.length; i++) {
			ParameterOfInDef def = new ParameterOfInDef();
			def.setParameterNumber(i + 1);
			def.setShownum(i + 1);
			defs.add(def);
		}
		QueryConfig config = new QueryConfig();
		config.setQueryView(view);
		config.setParamOfInDefs(defs);
		// The input values are listed in the same order as their definitions.
		config.setParaInValueList(new ArrayList(Arrays.asList(values)));
		config.setAngle(angle);
		config.setSort(sort);
		QueryModuleContextImpl context = new QueryModuleContextImpl();
		context.setQueryConfig(config);
		context.setUser(new UserView());
		return context;
	}

	@Test
	public void anEmptyInputDropsItsConditionAndAGivenOneIsQuoted() throws Exception {
		// The first input "%" counts as empty, so <<A LIKE ?>> becomes " 1 = 1 ". The second input
		// is quoted with its apostrophe doubled, giving 'it''s'.
		assertEquals("SELECT A FROM T WHERE  1 = 1  AND B >= 'it''s'",
				translate("SELECT A FROM T WHERE <<A LIKE ?>> AND <<B >= ?>>", "1", "", "", "%", "it's"));
	}

	@Test
	public void orderTakesTheChosenSortAtItsMarkOrReplacesTheOwnOrderBy() throws Exception {
		// With an [ORDER] mark, the chosen sort replaces the mark. Without one, the definition's
		// ORDER BY is dropped and the sort is appended after a space, which leaves two spaces. The
		// third case shows that a column named ORDERNO is not mistaken for the ORDER BY clause.
		assertEquals("SELECT A FROM T ORDER BY B DESC",
				translate("SELECT A FROM T[ORDER]", "1", "", " ORDER BY B DESC"));
		assertEquals("SELECT A FROM T  ORDER BY B DESC",
				translate("SELECT A FROM T ORDER BY A", "1", "", " ORDER BY B DESC"));
		assertEquals("SELECT ORDERNO FROM T  ORDER BY B DESC",
				translate("SELECT ORDERNO FROM T ORDER BY ORDERNO", "1", "", " ORDER BY B DESC"));
	}

	@Test
	public void numberedMarksTakeTheInputOfTheirNumber() throws Exception {
		// A numbered mark such as 1? takes input 1 as it stands, with no quotes added.
		assertEquals("SELECT A FROM T WHERE N > 5",
				translate("SELECT A FROM T WHERE N > 1?", "1", "", "", "5"));
		// the definition quotes the mark itself: a quote in the input stays inside the literal
		assertEquals("SELECT A FROM T WHERE B = 'it''s'",
				translate("SELECT A FROM T WHERE B = '1?'", "1", "", "", "it's"));
	}

	@Test
	public void keyTransferKeepsTheRowsOfTheSavedKeys() throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:keys;MODE=Oracle;DB_CLOSE_DELAY=-1");
		conn.createStatement().execute("CREATE TABLE QRYPERSONDES (USER_ID VARCHAR2(40), TYPE VARCHAR2(10), EXT VARCHAR2(100))");
		// The saved key row for u1 has EXT PAYER, which equals the paraid given to the first input
		// below. That match ties the key condition to that input's field T.PAYER.
		conn.createStatement().execute("INSERT INTO QRYPERSONDES VALUES ('u1', '101', 'PAYER')");
		// Input "b" fills <<B = ?>>, while "%" counts as empty and drops <<C = ?>>.
		QueryModuleContextImpl context = context("SELECT A FROM T WHERE <<B = ?>> AND <<C = ?>>[keytransfer]", "1", "", "", "b", "%");
		ParameterOfInDef payer = (ParameterOfInDef) context.getQueryConfig().getParamOfInDefs().get(0);
		payer.setParaid("PAYER");
		payer.setField("T.PAYER");
		context.getQueryConfig().setKeytransfer(true);
		context.getUser().setUserId("u1");
		context.setConnection(conn);
		new SQLTranslateImpl().execute(context);
		// The key condition takes the place of [keytransfer]: T.PAYER must be among the n1 values
		// of QRYPERSON for the user's id and the type stored in the saved key row.
		assertEquals("SELECT A FROM T WHERE B = 'b' AND  1 = 1  and T.PAYER in (select n1 from QRYPERSON where user_id = 'u1' and type = '101') ",
				context.getQueryConfig().getQueryView().getQueryContent());
		conn.close();
	}

	/**
	 * The timeout makes a rewrite that never finishes fail the test after ten seconds instead of
	 * hanging it.
	 */
	@Test(timeout = 10000)
	public void isNullMarksBecomeIsNullConditions() {
		// ISNULL inside the quoted literal stays as written. Only ISNULL after an operand becomes
		// "is null", including when it ends the last condition before ORDER BY.
		assertEquals("SELECT 'ISNULL' M FROM T WHERE TRIM(A) is null AND B = 1",
				SqlParserUtil.updateNullSign("SELECT 'ISNULL' M FROM T WHERE TRIM(A) ISNULL AND B = 1"));
		// the last condition, with no AND after it
		assertEquals("SELECT A FROM T WHERE B = 1 AND A is null ORDER BY A",
				SqlParserUtil.updateNullSign("SELECT A FROM T WHERE B = 1 AND A ISNULL ORDER BY A"));
	}

	@Test
	public void aCodeOutputBecomesOneColumnForEachCodeOfItsType() throws Exception {
		final Connection h2 = DriverManager.getConnection("jdbc:h2:mem:codes;MODE=Oracle;DB_CLOSE_DELAY=-1");
		h2.createStatement().execute("CREATE TABLE CODE (CODETYPE VARCHAR2(40), CODENO VARCHAR2(20), CODENAME VARCHAR2(100))");
		// SZ gets two codes inserted out of order, 02 then 01; the XB code must not appear in the
		// output.
		h2.createStatement().execute("INSERT INTO CODE VALUES ('SZ', '02', 'two'), ('SZ', '01', 'one'), ('XB', '1', 'm')");
		// the code lookups get a connection that keeps the statements it hands out
		final ArrayList statements = new ArrayList();
		// Every call is passed to the H2 connection, and each statement it creates is recorded so
		// the test can later check that it was closed.
		Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Connection.class},
				(proxy, method, args) -> {
					Object made = method.invoke(h2, args);
					if (made instanceof Statement)
						statements.add(made);
					return made;
				});
		// The mark [CASEWHEN:SZ:template] expands into one copy of the template per SZ code. In
		// each copy, {CODE_VALUE} becomes the code and the alias gets the copy's 0-based index as
		// a suffix.
		String sql = "SELECT P, [CASEWHEN:SZ:SUM(CASE WHEN T='{CODE_VALUE}' THEN X ELSE 0 END) as STATE_DM_], COUNT(*) FROM T GROUP BY P";
		QueryModuleContextImpl context = context(sql, "1", "", "");
		ParameterOfOutDef codes = new ParameterOfOutDef();
		codes.setHasCode("3");
		// sort(CODENO=asc) orders the copies 01 then 02, the reverse of insertion order.
		codes.setCodeType("SZ(sort(CODENO=asc))");
		// an output after it without a code type
		ParameterOfOutDef count = new ParameterOfOutDef();
		// An output with code flag 2 and no code type comes after the CASEWHEN output, and the
		// translation must still succeed with it present.
		count.setHasCode("2");
		context.getQueryConfig().setParamOfOutDefs(new ArrayList(Arrays.asList(codes, count)));
		context.setConnection(conn);
		new SQLTranslateImpl().execute(context);
		assertEquals("SELECT P, SUM(CASE WHEN T='01' THEN X ELSE 0 END) as STATE_DM_0,SUM(CASE WHEN T='02' THEN X ELSE 0 END) as "
				+ "STATE_DM_1, COUNT(*) FROM T GROUP BY P", context.getQueryConfig().getQueryView().getQueryContent());
		// The first statement handed out for the code lookup is closed by the time the translation
		// returns.
		assertTrue(((Statement) statements.get(0)).isClosed());
		// a lookup that fails on the code table fails the translation
		codes.setCodeType("SZ(KIND=1)");
		// The content is reset to the marked SQL because the previous run replaced it with the
		// expanded SQL.
		context.getQueryConfig().getQueryView().setQueryContent(sql);
		try {
			// The CODE table has no KIND column, and the expected outcome is a RuntimeException
			// thrown out of execute.
			new SQLTranslateImpl().execute(context);
			fail("no error for a failed code lookup");
		} catch (RuntimeException expected) {
		}
		h2.close();
	}

	@Test
	public void angleTakesTheGroupingFieldsOfAClassifyingQuery() throws Exception {
		// For query type 2, the angle "ORG~@~TYPE" is split on ~@~ and joined with commas into
		// every [ANGLE] mark, in both the select list and GROUP BY.
		assertEquals("SELECT ORG,TYPE, SUM(X) FROM T GROUP BY ORG,TYPE",
				translate("SELECT [ANGLE], SUM(X) FROM T GROUP BY [ANGLE]", "2", "ORG~@~TYPE", ""));
	}

	@Test
	public void dataPermissionBecomesAConditionOnTheMarkedColumn() {
		SqlParser parser = new SqlParser();
		// ${ORG} becomes a parenthesized group that starts from 1=2 and adds "or ORG like" one
		// permission value.
		assertEquals("SELECT A FROM T WHERE (1=2  or ORG like '137%' ) ",
				parser.parsePermissionSql("SELECT A FROM T WHERE ${ORG}", new ArrayList(Arrays.asList("137%"))));
		// An empty ${} becomes 1=1, which puts no restriction on the rows.
		assertEquals("SELECT A FROM T WHERE  1=1 ",
				parser.parsePermissionSql("SELECT A FROM T WHERE ${}", new ArrayList(Arrays.asList("137%"))));
		// the whole province's code, all zeros, and the marker of a query without a marked column
		assertEquals("SELECT A FROM T WHERE (1=2  or ORG like '000000' ) ",
				parser.parsePermissionSql("SELECT A FROM T WHERE ${ORG}", new ArrayList(Arrays.asList("000000"))));
		// The {{DATA_PERMISSION form follows another rule than ${...}: there is no 1=2 group, just
		// one LIKE on DATA_PERMISSION, which for the value 110000 is '%110%'.
		assertEquals("SELECT A FROM T WHERE DATA_PERMISSION LIKE '%110%'",
				parser.parsePermissionSql("SELECT A FROM T WHERE {{DATA_PERMISSION", new ArrayList(Arrays.asList("110000"))));
	}
}
