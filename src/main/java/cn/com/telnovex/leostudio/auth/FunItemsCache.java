/*
 * Loads active rows of SYS_FUNITEM into memory and answers lookups by function id or by service
 * id. Rows whose FUNID contains "99" go into the separate super maps, and all other rows go into
 * the main maps. The constructor and reload both run the two loads in order. Each load fills new
 * local maps and assigns the volatile fields only at the end, so readers never see a map while it
 * is being filled. getInstance lazily creates one shared instance.
 */
package cn.com.telnovex.leostudio.auth;

import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;
import cn.com.telnovex.leostudio.log.JLog;
import cn.com.telnovex.leostudio.log.JLogFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * <b>功能模块信息管理</b>
 * </p>
 * <p>
 * 将所有功能信息读入内存，在系统功能模块被修改时重新同步
 * </p>
 */


public class FunItemsCache{

	/**
	 * Keyed by SERVICEID, so a later row with the same service id replaces an earlier one; with
	 * ORDER BY FUNID the highest funid wins.
	 */
	private volatile HashMap itemsByServiceID = null;
	private volatile HashMap itemsByFunID = null;

	private volatile HashMap superItemsByServiceID = null;
	private volatile HashMap superItemsByFunID = null;
	/**
	 * The public constructor still lets callers build separate caches that getInstance does not
	 * know about.
	 */
	private static FunItemsCache _instance = null ;
	private JLog jlog = JLogFactory.getDefault().getJLog();

	public FunItemsCache() {

		loadAllFunItems();
		loadSuperFunItems();

	}
	public static FunItemsCache getInstance(){

		if(_instance == null) {
			_instance = new FunItemsCache();
		}

		return _instance;

	}
	/**
	 * Serializes reloads only; readers take no lock and rely on the volatile field swap.
	 */
	public synchronized void reload() {

		loadAllFunItems();
		loadSuperFunItems();

	}
	private void loadAllFunItems(){

		HashMap itemsByServiceID = new HashMap();
		HashMap itemsByFunID = new HashMap();

		DBBean dbbean = new DBBean();
		try {
			StringBuffer sbSql = new StringBuffer();

			sbSql.append("SELECT FUNID,SERVICEID,FUNNAME,STATE,ISMENU,REMARK,LEVELNO,FATFUNID ");
			sbSql.append("FROM SYS_FUNITEM ");//功能表

			// INSTR(...)=0 keeps ids with no "99" anywhere, e.g. "0109" is kept while "0199" and
			// "9901" go to the super maps.
			sbSql.append("WHERE STATE='1' and INSTR(FUNID,'99')= 0 ORDER BY FUNID ");

			CachedRowSet crs = dbbean.querySQL(sbSql.toString());
			crs.beforeFirst();

			while( crs.next() ) {

				String funid = crs.getString("FUNID");
				String serviceid = crs.getString("SERVICEID");
				String funname = crs.getString("FUNNAME");
				String state = crs.getString("STATE");
				String ismenu = crs.getString("ISMENU");
				String remark = crs.getString("REMARK");
				int levelno = crs.getInt("LEVELNO");
				String fatfunid = crs.getString("FATFUNID");

				FunItemVO vo = new FunItemVO(funid, serviceid, funname, state, ismenu, remark, levelno, fatfunid);

				itemsByServiceID.put(serviceid,vo);
				itemsByFunID.put(funid, vo);
			}

		} catch (SQLException ex) {
			// The error is logged and not rethrown, and any rows read before the failure are still
			// installed below.
			jlog.logException(ex);
		}

		// Runs after the catch, so the connection is closed whether or not an SQLException
		// occurred.
		dbbean.close();

		this.itemsByServiceID = itemsByServiceID;
		this.itemsByFunID = itemsByFunID;

	}

	private void loadSuperFunItems(){

		HashMap superItemsByFunID = new HashMap();
		HashMap superItemsByServiceID = new HashMap();

		DBBean dbbean = new DBBean();

		try {
			StringBuffer sbSql = new StringBuffer();

			sbSql.append("SELECT FUNID,SERVICEID,FUNNAME,STATE,ISMENU,REMARK,LEVELNO,FATFUNID ");
			sbSql.append("FROM SYS_FUNITEM ");//功能表

			// The complement of the main query: only ids containing "99", kept in maps of their
			// own.
			sbSql.append("WHERE STATE='1' and INSTR(FUNID,'99')> 0 ORDER BY FUNID ");

			CachedRowSet crs = dbbean.querySQL(sbSql.toString());
			crs.beforeFirst();

			while( crs.next() ) {

				String funid = crs.getString("FUNID");
				String serviceid = crs.getString("SERVICEID");
				String funname = crs.getString("FUNNAME");
				String state = crs.getString("STATE");
				String ismenu = crs.getString("ISMENU");
				String remark = crs.getString("REMARK");
				int levelno = crs.getInt("LEVELNO");
				String fatfunid = crs.getString("FATFUNID");

				FunItemVO vo = new FunItemVO(funid, serviceid, funname, state, ismenu, remark, levelno, fatfunid);

				superItemsByServiceID.put(serviceid,vo);
				superItemsByFunID.put(funid, vo);
			}

		} catch (SQLException ex) {
			jlog.logException(ex);
		}

		dbbean.close();

		this.superItemsByFunID = superItemsByFunID;
		this.superItemsByServiceID = superItemsByServiceID;

	}

	/**
	 * 
	 * @param serviceid
	 * @return
	 */
	public boolean isContrlAuth(String serviceid){
		// True only for service ids in the main map; super items never count here.
		return itemsByServiceID.containsKey(serviceid);
	}
	/**
	 * 
	 * @param serviceID
	 * @return
	 */
	public FunItemVO getFunItembyServiceID(String serviceID){
		return (FunItemVO)this.itemsByServiceID.get(serviceID);
	}
	/**
	 * 
	 * @param funID
	 * @return
	 */
	public FunItemVO getFunItembyFunID(String funID){
		return (FunItemVO)this.itemsByFunID.get(funID);
	}
	/**
	 * Returns the live map, not a copy; a reload installs a new map, so a held reference keeps the
	 * old contents.
	 */
	public Map getAllFunItemsKeybyFunID(){
		return itemsByFunID;
	}
	public Map getAllFunItemsKeybyServiceID(){
		return itemsByServiceID;
	}
	public Map getSuperFunItemsKeybyFunID(){
		return superItemsByFunID;
	}
	public Map getSuperFunItemKeybyServiceID(){
		return superItemsByServiceID;
	}
}
