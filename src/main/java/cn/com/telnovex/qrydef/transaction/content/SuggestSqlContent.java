/*
 * Builds the prefixed table names and the LIKE queries that SearchSuggest runs for suggestions.
 * Each query selects an id column and a name column from one table, filters the id by a single
 * bound pattern and sorts by id. These values are static finals computed once when the class
 * loads, so a later QryContent.init does not change them.
 */
package cn.com.telnovex.qrydef.transaction.content;

public class SuggestSqlContent {
	public static final String qrydsclsTableName = 
		QryContent.check("QRYDSCLS");
	public static final String qrydsdefTableName = 
		QryContent.check("QRYDSDEF");
	public static final String qryclsTableName = 
		QryContent.check("QRYCLS");
	public static final String qrydefTableName = 
		QryContent.check("QRYDEF");
	public static final String qryserclsTableName = 
		QryContent.check("QRYSERCLS");
	public static final String qryserdefTableName = 
		QryContent.check("QRYSERDEF");
	/**
	 * Host lookup table, which qryurlSearchSql searches by HOSTCODE.
	 */
	public static final String qryurlTableName = 
		QryContent.check("FR_LINK_HOSTINFO");
	public static final String qryhstserTableName = 
		QryContent.check("FR_LINK_SERVICE");

	/**
	 * Each query's two column labels are the id and name values a client must send to
	 * SearchSuggest, e.g. CLSID and CLSNME here.
	 */
	public static final String qrydsclsSearchSql = "SELECT CLSID,CLSNME FROM "
			+ qrydsclsTableName + " WHERE CLSID LIKE ? ORDER BY CLSID";

	/**
	 * For example, a search value of D1 returns rows whose DSID contains D1, ordered by DSID.
	 */
	public static final String qrydsdefSearchSql = "SELECT DSID,DSNME FROM "
			+ qrydsdefTableName + " WHERE DSID LIKE ? ORDER BY DSID";

	public static final String qryclsSearchSql = "SELECT CLSID,CLSNME FROM "
			+ qryclsTableName + " WHERE CLSID LIKE ? ORDER BY CLSID";

	public static final String qrydefSearchSql = "SELECT QRYID,QRYNME FROM "
			+ qrydefTableName + " WHERE QRYID LIKE ? ORDER BY QRYID";

	public static final String qryserclsSearchSql = "SELECT CLSID,CLSNME FROM "
			+ qryserclsTableName + " WHERE CLSID LIKE ? ORDER BY CLSID";

	/**
	 * The name column here is SERNAME, unlike the NME suffix used by the other queries.
	 */
	public static final String qryserdefSearchSql = "SELECT SERID,SERNAME FROM "
			+ qryserdefTableName + " WHERE SERID LIKE ? ORDER BY SERID";

	public static final String qryurlSearchSql = "SELECT HOSTCODE,HOSTNAME FROM "
			+ qryurlTableName + " WHERE HOSTCODE LIKE ? ORDER BY HOSTCODE";

	public static final String qryhstserSearchSql = "";
}
