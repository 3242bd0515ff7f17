/*
 * Finds the released queries whose input parameters are exactly the colon-separated parameter IDs
 * passed in, reading the session through the DWR web context. getHocList opens one connection and
 * chooses cdGetList or xmGetList by the query.display.permission setting. It then filters the rows
 * through the matching IQueryGrant implementation and copies the allowed rows into plain maps.
 * xmGetList reuses cdGetList to find the matching query IDs, then fetches the services built on
 * them joined with leaf menu rows. Any failure is logged, and the list built up to that point is
 * returned.
 */
package cn.com.telnovex.e5s.query.adhocqry;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.grantmanager.IQueryGrant;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;

/**
 * Looks up the queries that use exactly the given parameter IDs.
 */
public class GetHocList {
	private transient Category cat = Category.getInstance(this.getClass());
	
	/**
	 * Returns the related queries of the given parameters.
	 * @param paraIdStr parameter IDs separated by ":"
	 * @param excludeQryId query ID to leave out of the result
	 * @return List of maps describing the related queries
	 */
	@SuppressWarnings("unchecked")
	public List getHocList(String paraIdStr,String excludeQryId){
		// "true" lists query definitions, anything else lists query services
		String permission = SystemConfig.getProp("query.display.permission"); 
		WebContext ctx = WebContextFactory.get();
		HttpSession session = ctx.getSession();
		// This is stored before any query runs, so the session keeps the latest parameter string
		// even when the lookup fails.
		session.setAttribute("hocParaId",paraIdStr);
		UserView user = (UserView) session.getAttribute("userView");
		String tablePrefix = QueryServiceUtil.getQueryTableService().getTablePrefix(user);
		List list = new ArrayList();
		// For example, "P1:P2" becomes {"P1","P2"}; split drops trailing empty strings, so
		// "P1:P2:" gives the same two IDs.
		String[] paraIds = paraIdStr.split(":");
		String className = "";
		DBConnectionMgr dbConMgr = null;
		Connection conn = null;
		try{
			List tmpList = new ArrayList();
			dbConMgr = new DBConnectionMgr(); 
			conn = dbConMgr.getConnection();
			DataManagerWapper dm = new DataManagerWapper(conn,user);
			// The same setting decides both which lookup runs and which grant class filters its
			// rows, so the two branches stay paired.
			if(permission != null && permission.equals("true")){
				className = "cn.com.telnovex.util.grantmanager.cdds.QuerySerGrantImpl";
				tmpList = (ArrayList)cdGetList(tablePrefix,dm,paraIds,excludeQryId);
			} else {
				className = "cn.com.telnovex.util.grantmanager.MenuQueryGrantImpl";
				tmpList = (ArrayList)xmGetList(tablePrefix,dm,paraIds,excludeQryId);
			}
			
			/*
			 * Keep only the entries the user is granted
			 */
			IQueryGrant queryGrant = (IQueryGrant)ServiceFactory.getService(className);
			// The grant check's returned list replaces the candidate rows, and only those rows are
			// copied into maps below.
			tmpList = (ArrayList)queryGrant.checkFuncGrant(tmpList, user);
			Map map = new HashMap();
			for(int i=0;i<tmpList.size();i++){
				DataObject dataObj = (DataObject)tmpList.get(i);
				map.put("qryid", dataObj.getString("QRYID"));
				map.put("qrynme", dataObj.getString("QRYNME"));
				map.put("clsid", dataObj.getString("CLSID"));
				map.put("creator", dataObj.getString("CREATOR"));
				map.put("remark", dataObj.getString("REMARK"));
				// The map's isSer flag follows the same setting: "false" for query definitions and
				// "true" for query services.
				if(permission != null && permission.equals("true")){
					map.put("isSer","false");
				} else {
					map.put("isSer","true");
				}
				list.add(map);
				// A fresh map after each add keeps every list entry a separate object; reusing one
				// map would make all entries show the last row.
				map = new HashMap();
			}
		}catch(Exception e){
		   cat.error("关联列表获取失败:"+e.getMessage());
		}finally {
			try {
				if (conn != null) {
					conn.close();
				}
			}catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	@SuppressWarnings({ "unchecked", "unchecked" })
	private List cdGetList(String tablePrefix, DataManagerWapper dm, String[] paraIds, String excludeQryId) throws Exception {
		List list = new ArrayList();
		List tmpQryList = new ArrayList();
		List tmpParaList = new ArrayList();
		String sql = "";
		// There are two stages: this SQL finds released queries (RELESTAT '1') linked through
		// PARAIN to at least one requested ID, and the loop below keeps only those whose full
		// parameter list matches exactly.
		sql = "select distinct a.QRYID, a.QRYNME, a.CLSID, a.CREATOR, a.REMARK from "+tablePrefix+"QRYDEF a,"+tablePrefix+"PARAIN b " +
				"where a.RELESTAT='1' and a.QRYID=b.QRYID and b.PARAID in (";
		// Each ID is quoted with doubled single quotes, so {"P1","P2"} gives in ('P1','P2').
		for(int i=0;i<paraIds.length;i++){
	    	sql += quote(paraIds[i]);
	    	if(i < paraIds.length-1){
	    		 sql += ",";
	    	} 
	    }
	    sql += ") order by a.qryid";
	    tmpQryList = (ArrayList)dm.find(sql);
	    for(int m =0; m<tmpQryList.size(); m++){
			DataObject qryObj = (DataObject)tmpQryList.get(m);	
			String paraSql = "select paraid from "+tablePrefix+"parain where qryid="+quote(qryObj.getString("QRYID"));
			tmpParaList = (ArrayList)dm.find(paraSql);
			// j counts the requested IDs found in this query's parameters; the break stops each
			// requested ID from adding more than one.
			int j = 0;
			for(int n = 0;n<paraIds.length;n++){
				for(int nn=0;nn<tmpParaList.size();nn++){
					DataObject qryparaObj = (DataObject)tmpParaList.get(nn);	
					if(paraIds[n].equals(qryparaObj.getString("PARAID"))) {
						j++;
						break;
					}
				}
			}
			// If {P1,P2} is requested, a query with {P1,P2} is kept (j=2, size 2), {P1,P2,P3} is
			// dropped (size 3) and {P1} is dropped (j=1). A null excludeQryId throws here.
			if(j==paraIds.length && tmpParaList.size() == paraIds.length && !(excludeQryId.equals(qryObj.getString("QRYID")))){
				qryObj.setString("isSer","false");
				list.add(qryObj);
			}
	    } 
		return list;
	}
	@SuppressWarnings("unchecked")
	private List xmGetList(String tablePrefix, DataManagerWapper dm, String[] paraIds, String excludeQryId) throws Exception {
		List list = new ArrayList();
		List tmpList = new ArrayList();
		// This starts from the exactly matching query definitions and then looks up the services
		// defined on them.
		list = cdGetList(tablePrefix, dm, paraIds, excludeQryId);
		String qryid = "";
		for(int i = 0;i<list.size();i++){
			DataObject qryObj = (DataObject)list.get(i);
			// The IDs are joined with a trailing colon, e.g. "Q1:Q2:", which the split below turns
			// back into {"Q1","Q2"}.
			qryid +=qryObj.getString("QRYID")+":";
		}
	    // Released services are joined to leaf SYS_MENU rows on CLSID cut from the menu URL.
	    // Columns are aliased to the names getHocList reads, so SERID is read as CREATOR and
	    // SERNAME as QRYNME.
	    String sql = "select a.SERID CREATOR,a.SERNAME QRYNME,a.QRYID QRYID,a.CLSID CLSID,a.REMARK REMARK,b.MENU_ID from "+tablePrefix+"QRYSERDEF a ,"+
	    			 "(select MENU_ID, substr(URL, 32, 4) CLSID from SYS_MENU where ISLEAF = 'Y') b "+ 
	    			 "where a.RELESTAT='1' and a.CLSID=b.CLSID and a.QRYID in (";
	    String[] qryids = qryid.split(":");
	    for(int n = 0;n<qryids.length;n++){
	    	sql += quote(qryids[n]);
	    	if(n<qryids.length-1){
	    		sql += ",";
	    	}
	    }
	    sql += ") order by a.SERID";
	    tmpList = (ArrayList)dm.find(sql);
		return tmpList;
	}

	/**
	 * This wraps the value in single quotes and doubles embedded ones, so a'b becomes 'a''b';
	 * String.valueOf turns null into the text null.
	 */
	private static String quote(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
