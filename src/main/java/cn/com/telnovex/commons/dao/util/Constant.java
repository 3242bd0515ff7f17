/*
 * Holds DAO-wide settings as public static fields with built-in defaults, overwritten once at
 * class load from the dao-config resource bundle. The static block reads keys in a fixed order
 * (xmlpaths, qrymaxrows, batchcommitrows, dbmsname, dbmsversion, pagetype), and the first
 * exception stops the sequence, after which readName recovers only the name and page-type
 * settings. isDB2 compares against whatever DBMS_NAME ends up holding.
 */
package cn.com.telnovex.commons.dao.util;

import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 平台常量定义.主要包括：
 * <ol>
 * <li>日志记录Logger</li>
 * </ol>
 */
public class Constant {
	/** 日志记录logger对象定义 */
	private static transient Log log = LogFactory.getLog(Constant.class);

	/**
	 * 模型类型:简单数据对象
	 */
	public static String MODEL_TYPE_SIM = "simple";

	/**
	 * 模型类型:复杂数据对象
	 */
	public static String MODEL_TYPE_COM = "complex";

	/**
	 * 数据访问权限附加逻辑关系类型:and
	 */
	public static String AUTH_FIELDS_RELATIONTYPE_AND = "and";

	/**
	 * 数据访问权限附加逻辑关系类型:or
	 */
	public static String AUTH_FIELDS_RELATIONTYPE_OR = "or";

	/**
	 * 描述数据模型的配置文件路径
	 */
	public static ArrayList XML_PATHS = null;

	/**
	 * 查询操作提取数据行时的缺省提取数据行数
	 */
	public static int DEFAULT_QRY_FETCH_SIZES = 100;

	/**
	 * 查询操作最大返回记录数,不设置时的缺省值为1000
	 */
	public static int DEFAULT_QRY_MAX_ROWS = 1000;

	/**
	 * 使用batch方式更新/插入数据时,每个批次最大记录数
	 */
	public static int DEFAULT_BATCH_COMMINT_MAX_ROWS = 100;

	public final static int FATAL_INT = 50000;

	public final static int ERROR_INT = 40000;

	public final static int WARN_INT = 30000;

	public final static int INFO_INT = 20000;

	public final static int DEBUG_INT = 10000;

	public static String DBMS_NAME = "oracle"; // 默认数据库oracle

	public static int DBMS_VERSION = 9;

	public static String PAGETYPE = "db";

	private static ResourceBundle resourceBundle = null;
	static {
		try {
			resourceBundle = ResourceBundle.getBundle("dao-config");
			String xmlpaths = resourceBundle.getString("xmlpaths");
			// Splits on ';' with empty segments dropped, e.g. "a.xml;;b.xml" gives [a.xml, b.xml].
			StringTokenizer st = new StringTokenizer(xmlpaths, ";");
			XML_PATHS = new ArrayList();
			while (st.hasMoreTokens()) {
				XML_PATHS.add(st.nextToken());
			}
			// Values are trimmed before parsing, so " 500 " is accepted; non-numeric text throws
			// and ends the block here.
			DEFAULT_QRY_MAX_ROWS = Integer.parseInt(resourceBundle.getString(
					"qrymaxrows").trim());
			DEFAULT_BATCH_COMMINT_MAX_ROWS = Integer.parseInt(resourceBundle
					.getString("batchcommitrows").trim());
			// A literal "null" value, after trimming, means the default; otherwise the name is
			// lowercased, e.g. "DB2" becomes "db2".
			DBMS_NAME = resourceBundle.getString("dbmsname") != null
					&& !resourceBundle.getString("dbmsname").trim().equals(
							"null") ? resourceBundle.getString("dbmsname").trim()
					.toLowerCase()
					: "oracle";
			String version = resourceBundle.getString("dbmsversion") != null
					&& !resourceBundle.getString("dbmsversion").trim().equals(
							"null") ? resourceBundle.getString("dbmsversion")
					.trim() : "9";

			// DBMS_VERSION keeps 9 if the block fails before this point, since the catch does not
			// read it again.
			DBMS_VERSION = Integer.parseInt(version);
			PAGETYPE = resourceBundle.getString("pagetype") != null
					&& !resourceBundle.getString("pagetype").trim().equals(
							"null") ? resourceBundle.getString("pagetype")
					.trim().toLowerCase() : "db";
		} catch (Exception mre) {
			// Values set before the failing key are kept. DBMS_NAME and PAGETYPE are read again on
			// their own, with defaults, and XML_PATHS stays null if the bundle or xmlpaths is missing.
			DBMS_NAME = readName("dbmsname", "oracle");
			PAGETYPE = readName("pagetype", "db");
			log
					.warn("dao-config.properties配置缺失或格式错误,部分配置将使用平台默认值: " + mre.getMessage());
		}
	}

	/**
	 * Returns def when the bundle is null, the key is missing or its value is "null"; otherwise
	 * the trimmed, lowercased value.
	 */
	private static String readName(String key, String def) {
		try {
			String v = resourceBundle.getString(key).trim();
			return v.equals("null") ? def : v.toLowerCase();
		} catch (Exception e) {
			return def;
		}
	}

	public static boolean isDB2() {
		// Case-insensitive, so a DBMS_NAME assigned elsewhere without lowercasing still matches.
		return DBMS_NAME.equalsIgnoreCase("db2");
	}

}
