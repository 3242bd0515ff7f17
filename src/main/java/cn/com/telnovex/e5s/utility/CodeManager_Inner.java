/*
 * Keeps one lazily built code table that every lookup shares. Each query method fetches the table
 * through getCodeTable, which loads it under a lock on first use. Loading reads the active CODE
 * rows joined with code_main from the database. Then, for each code type in the system cache, it
 * discards that type's database items and puts the cached rows in their place. setCodeTableToNull
 * makes the next lookup load again, and reLoadCodeTable rebuilds at once. The monitoring methods
 * read the field directly and never start a load.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.frame.monitor.MonitoredObject;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.system.cache.CachedData;
import cn.com.telnovex.system.cache.CachedTableMgr;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * <p>
 * Description: code管理器
 * </p>
 */
public class CodeManager_Inner implements MonitoredObject {
	private static Logger log = Logger.getLogger(CodeManager_Inner.class);

	/**
	 * Volatile, so a table published by one thread is seen fully built by threads reading outside
	 * the lock. Null means the table is not yet loaded or was dropped by setCodeTableToNull.
	 */
	private volatile CodeTable codeTable = null;
	/**
	 * Monitor used only by getCodeTable, so two loads never run at once through that path.
	 */
	private Object lock = new Boolean(false);

	private Category cat = Category
			.getInstance("cn.com.telnovex.e5s.utility.CodeManager");

	/**
	 * <p>
	 * Description:延迟加载codeTable（双重检查）
	 * </p>
	 *
	 * @return 代码表
	 */
	public CodeTable getCodeTable() {
		// The field is read once into a local, so the null check and the returned value refer to
		// the same table even if another thread clears the field meanwhile.
		CodeTable table = codeTable;
		if (table == null)
			synchronized (lock) {
				// Checked again inside the lock: a thread that waited while another loaded finds
				// the table set and skips a second database load.
				table = codeTable;
				if (table == null)
					codeTable = table = loadCodeTable();
			}
		return table;
	}

	/** 从数据库及缓存加载代码表 */
	private CodeTable loadCodeTable() {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Filled completely before it is returned, so no caller sees a half-built table through
		// the field.
		CodeTable initcodeTable = new CodeTable();
		try {
			DBConnectionMgr db = new DBConnectionMgr();
			conn = db.getConnection();

			// Only rows with yx_bz '1' are read. Sorting by type and then code number adds each
			// type's items in code-number order.
			String sql = "select * from CODE,code_main where CODE.yx_bz = '1' and codetype=code_type order by CODETYPE,CODENO ";

			ps = conn.prepareStatement(sql);

			rs = ps.executeQuery();

			CodeItem item = null;

			while (rs.next()) {
				rs.getString("ID");
				String codeType = rs.getString("CODETYPE");
				String codeNo = rs.getString("CODENO");
				String codeName = rs.getString("CODENAME");
				String codeId = rs.getString("CODEID");
				String n1 = rs.getString("N1");
				String n2 = rs.getString("N2");
				String n3 = rs.getString("N3");
				String n4 = rs.getString("N4");
				String n5 = rs.getString("N5");
				String n6 = rs.getString("N6");
				String n7 = rs.getString("N7");
				String n8 = rs.getString("N8");

				// 加上fatherno关联表
				String fatherno = "";
				// If reading FATHERNO fails, the error is logged and the item keeps an empty
				// father number; the load goes on.
				try {
					fatherno = rs.getString("FATHERNO");
				} catch (SQLException ex) {
					cat.error("<Error>CodeManager(100) CODE\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u672a\u951f\u63ed\u7889\u62f7\u951f\u65a4\u62f7FATHERNO\u951f\u65a4\u62f7");
				}

				// This constructor leaves codeType null, so the type exists only as the key passed
				// to addCodeItem.
				item = new CodeItem(codeNo, codeName, codeId, n1, n2, n3, n4,
						n5, n6, n7, n8, fatherno);

				if ("Host_Ip".equals(codeType)) {
					initcodeTable.addCodeItem(codeType, item);
				} else {
					initcodeTable.addCodeItem(codeType, item);
				}
			}
		} catch (Exception ee) {
			// A database failure is logged and not rethrown. The table keeps the rows added before
			// it, and the cache overlay below still runs.
			cat.error("load code error.", ee);
			ee.printStackTrace();
		} finally {
			// Each close has its own try, so a failure closing one resource does not leave the
			// others open.
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// 用缓存中的代码表覆盖同类别的代码
		try {
			// Cached types replace, rather than merge with, the database items of the same type.
			// Types absent from the cache keep their database rows.
			CachedData cacheData = CachedTableMgr.getCache();
			Iterator iterator = cacheData.keySet().iterator();
			while (iterator.hasNext()) {
				String codetype = (String) iterator.next();
				cn.com.telnovex.system.cache.CodeTable codeTable = CachedTableMgr
						.getCache().getCodeTable(codetype);
				// The clearing comes before the null check below. A cached type with no table
				// therefore ends up with its database items removed and nothing added.
				CodeItem codeItem = null;
				// 清空过期code
				if (initcodeTable.getCodes(codetype) != null)
					initcodeTable.getCodes(codetype).clear();
				if (codeTable != null) {
					Iterator iterator2 = codeTable.iterator();
					while (iterator2.hasNext()) {
						Vector codeVector = (Vector) iterator2.next();
						// Each cached row is a Vector of value, name and optional flags. A row
						// with fewer than two columns is logged and skipped.
						if (codeVector.size() < 2) {
							log.error(codetype + " \u951f\u65a4\u62f7\u5e94\u951f\u65a4\u62f7sql\u53ea\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u4e00\u951f\u65a4\u62f7\u503c"
									+ Thread.currentThread());
						} else if (codeVector.size() == 2) {
							// A two-column row becomes an item with codeNo and codeName from the
							// two columns, and n6 and n7 both set to Y. For example, the row 01,
							// Alpha gives codeNo 01 and codeName Alpha.
							codeItem = new CodeItem(String.valueOf(codeVector
									.get(0)), String.valueOf(codeVector.get(1)),
									(String) null, (String) null, (String) null,
									(String) null, (String) null, (String) null,
									"Y", "Y", (String) null);
							initcodeTable.addCodeItem(codetype, codeItem);
						} else if (codeVector.size() >= 3) {
							// The third column goes to n6. The fourth goes to n7 only when the row
							// has exactly four columns; otherwise n7 is Y. A row whose third
							// column is N is dropped: 01, Alpha, N is skipped, while 01, Alpha, Y,
							// N gives n6 Y and n7 N.
							String yxbz = String.valueOf(codeVector.get(2));
							String xybz = "Y";
							if (codeVector.size() == 4)
								xybz = String.valueOf(codeVector.get(3));
							if (!"N".equals(yxbz)) {
								codeItem = new CodeItem(
										String.valueOf(codeVector.get(0)),
										String.valueOf(codeVector.get(1)),
										(String) null, (String) null,
										(String) null, (String) null,
										(String) null, (String) null, yxbz,
										xybz, (String) null);
								initcodeTable.addCodeItem(codetype, codeItem);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Never null: after any failure, the partial or empty table is still returned, and
		// getCodeTable stores it.
		return initcodeTable;
	}

	/**
	 * 功能描述：根据类别得到所有的code项，返回一个内容为codeitem的数据集合
	 * <p>
	 * 当CodeTable尚未加载时，会先加载再返回.
	 * </p>
	 *
	 * @param codetype
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code名称</em>》
	 *            </p>
	 * @return java.util.Collection
	 */
	public Collection getCodes(String codetype) {
		return getCodeTable().getCodes(codetype);
	}

	/**
	 * 功能描述：根据类别得到code项，返回一个内容为arraylist的数据集合
	 *
	 * @param codetype
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code名称</em>》
	 *            </p>
	 * @return java.util.ArrayList 当查找无记录时，返回<strong>Null</strong>值。
	 */
	public ArrayList getCodesList(String codetype) {
		// Null for a type the table does not hold; otherwise the same collection, typed as
		// ArrayList.
		Collection temp = getCodeTable().getCodes(codetype);
		if (temp == null)
			return null;
		else
			return (ArrayList) temp;
	}

	/**
	 * 功能描述：根据代码类别和其中一项的‘代码ID’，得到该项的‘代码值’.
	 *
	 * @param codetype
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code名称</em>》
	 *            </p>
	 * @param codeid
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code中项的ID</em>》
	 *            </p>
	 * @return java.lang.String
	 */
	public String getCodeNo(String codetype, String codeid) {
		return getCodeTable().getCodeNo(codetype, codeid);
	}

	/**
	 * 功能描述：根据代码类别和其中一项的代码值,得到该项的‘代码名称’。
	 *
	 * @param codetype
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code名称</em>》
	 *            </p>
	 * @param codeno
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code内容值</em>》
	 *            </p>
	 * @return java.lang.String 名称为空时返回代码值本身。
	 */
	public String getCodeName(String codetype, String codeno) {
		// The item is never null here because getCodeItemByNo substitutes a placeholder. A code
		// that is not found therefore falls back to returning codeno, like an item with an empty
		// name.
		CodeItem item = getCodeItemByNo(codetype, codeno);
		if (EbisStringUtils.isEmpty(item.getCodeName()))
			return codeno;
		else
			return item.getCodeName();
	}

	/**
	 * 功能描述：根据代码类别和其中一项的‘代码ID’，得到该项的‘代码记录’.
	 *
	 * @param codetype
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code名称</em>》
	 *            </p>
	 * @param codeid
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code中项的ID</em>》
	 *            </p>
	 * @return CodeItem 找不到时返回各字段为空串的CodeItem
	 */
	public CodeItem getCodeItem(String codetype, String codeid) {
		CodeItem item = getCodeTable().getCodeItem(codetype, codeid);
		// A missing item is replaced by one whose twelve string fields are empty, so callers can
		// use its getters without a null check. Its codeType stays null.
		if (item == null) {
			item = new CodeItem("", "", "", "", "", "", "", "", "", "", "",
					"");
		}
		return item;
	}

	/**
	 * 功能描述：根据代码类别和其中一项的‘代码值’，得到该项的‘代码记录’.
	 *
	 * @param codetype
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code名称</em>》
	 *            </p>
	 * @param codeno
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code中项的代码值</em>》
	 *            </p>
	 * @return CodeItem 找不到时返回各字段为空串的CodeItem
	 */
	public CodeItem getCodeItemByNo(String codetype, String codeno) {
		CodeItem item = getCodeTable().getCodeItemByNo(codetype, codeno);

		if (item == null) {
			item = new CodeItem("", "", "", "", "", "", "", "", "", "", "",
					"");
		}
		return item;
	}

	/**
	 * 功能描述：通知CodeTable把自己设为null(刷新)
	 */
	public void setCodeTableToNull() {
		// Only drops the reference. The next lookup through getCodeTable reloads, while
		// getLinkObject and getValue report null and 0 until then.
		codeTable = null;
	}

	public String getId() {
		// Yields "cn.com.telnovex.e5s.utility.CodeManager_Inner#cache"; getName returns the
		// same.
		return getClass().getName() + "#cache";
	}

	public Object getLinkObject() {
		// Reads the field directly, so it gives null before the first load instead of starting
		// one.
		return codeTable == null ? null : codeTable.getCode();
	}

	public String getName() {
		return getId();
	}

	public long getValue() {
		// The size of the table's getCode collection, or 0 when no table or collection exists;
		// this also never starts a load.
		return codeTable == null
				|| codeTable.getCode() == null ? 0
				: codeTable.getCode().size();
	}

	/**
	 * <p>
	 * Description:查找下级代码
	 * </p>
	 *
	 * @param fatherNo 上级代码
	 * @return 下级代码列表
	 */
	public List getSubCodeListByFather(String codetype, String fatherNo) {
		return getCodeTable().getSubCodeListByFather(codetype, fatherNo);
	}


	/** 重新加载codeTable */
	public void reLoadCodeTable() {
		try {
			// Assigned directly, without the lock. Lookups that already read the field finish on
			// the old table.
			codeTable = loadCodeTable();
		} catch (Exception e) {

			e.printStackTrace();
		}
		codeTable.getCode().size();
	}
}
