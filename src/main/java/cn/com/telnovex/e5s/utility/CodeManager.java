package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.frame.monitor.MonitoredObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * Description: code管理器
 * </p>
 */
public class CodeManager implements MonitoredObject {
	/**
	 * All code data lives in this one static CodeManager_Inner. Both the static methods and the
	 * MonitoredObject methods of the singleton delegate to it.
	 */
	private static CodeManager_Inner codeTable = new CodeManager_Inner();

	private CodeManager() {
	}

	/**
	 * <p>
	 * Description:代码表的单例模式
	 * </p>
	 */

	static CodeManager codemgr = new CodeManager();

	/**
	 * 功能描述：获得单例对象
	 *
	 * @return 类对象
	 */
	public static CodeManager getInstance() {
		// A handle for callers that use instance syntax; the static methods work without it.
		return codemgr;
	}

	/**
	 * 获得CodeTable对象
	 *
	 * @return 对象
	 */
	public static CodeTable getCodeTable() {
		// The first call loads the table, from the database and then from the cache.
		return codeTable.getCodeTable();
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
	public static Collection getCodes(String codetype) {
		return codeTable.getCodes(codetype);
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
	public static ArrayList getCodesList(String codetype) {
		// Returns null when the type has no entries.
		return codeTable.getCodesList(codetype);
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
	public static String getCodeNo(String codetype, String codeid) {
		return codeTable.getCodeNo(codetype, codeid);
	}

	/**
	 * 功能描述：根据代码类别和其中一项的代码值,得到该项的‘代码名称’。
	 *
	 * @param codetype
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code名称</em>》
	 *            </p>
	 * @param codevalue
	 *            java.lang.String
	 *            <p>
	 *            《<em>Code内容值</em>》
	 *            </p>
	 * @return java.lang.String 名称为空时返回代码值本身。
	 */
	public static String getCodeName(String codetype, String codevalue) {
		// Falls back to codevalue itself when the entry is missing or its name is empty.
		return codeTable.getCodeName(codetype, codevalue);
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
	 * @return CodeItem
	 */
	public static CodeItem getCodeItem(String codetype, String codeid) {
		// Returns an item with empty-string fields instead of null when nothing matches.
		return codeTable.getCodeItem(codetype, codeid);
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
	 * @return CodeItem
	 */
	public static CodeItem getCodeItemByNo(String codetype, String codeno) {
		// Returns an item with empty-string fields instead of null when nothing matches.
		return codeTable.getCodeItemByNo(codetype, codeno);
	}

	/**
	 * 功能描述：通知CodeTable把自己设为null(刷新)
	 */
	public static void setCodeTableToNull() {
		// Drops the loaded table, and the next lookup reloads it. Copies held elsewhere, such as
		// the servlet-context attribute set in ActionBase, are not refreshed.
		codeTable.setCodeTableToNull();
	}

	public String getId() {
		return codeTable.getId();
	}

	public Object getLinkObject() {
		return codeTable.getLinkObject();
	}

	public String getName() {
		return codeTable.getName();
	}

	public long getValue() {
		return codeTable.getValue();
	}

	/**
	 * <p>
	 * Description:查找下级代码
	 * </p>
	 *
	 * @param fatherNo 上级代码
	 * @return 下级代码列表
	 */
	public static List getSubCodeListByFather(String codetype, String fatherNo) {
		return codeTable.getSubCodeListByFather(codetype, fatherNo);
	}


	/** 重新加载codeTable */
	public static void reLoadCodeTable() {
		// Reloads now instead of at the next lookup.
		codeTable.reLoadCodeTable();
	}
}
