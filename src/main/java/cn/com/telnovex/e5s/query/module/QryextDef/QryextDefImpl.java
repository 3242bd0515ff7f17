/*
 * Loads the released (RELESTAT '1') extension entries of the current query from the prefixed
 * QRYEXT table into QueryExtView objects and stores them on the query config through setExtqry.
 * When system property QRYSER is "1", rows are also filtered by the query's SERID. It first tries
 * a SELECT that includes CHILDQRYLOADVIEW, and if that fails it repeats the query without the
 * column. Any entry whose EXTQRYID cannot be instantiated as a class is passed to
 * QueryTransfer.processExteralService before it is listed.
 */
package cn.com.telnovex.e5s.query.module.QryextDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.util.QueryTransfer;
import cn.com.telnovex.e5s.query.valueobject.QueryExtView;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class QryextDefImpl implements QryextDefOif {
	protected transient Category cat = Category.getInstance(getClass());
	public void execute(QueryModuleContext context) throws GeneralException {
		String qryid = context.getQueryConfig().getQueryView().getQueryId();
		String serid = context.getQueryConfig().getQueryView().getSerId();
		// Stays true unless the first query fails, and it chooses both the fallback query and
		// whether CHILDQRYLOADVIEW is read from each row.
		boolean isChildQuery=true;
		boolean filterBySerId=false;
		ArrayList arrList = null;
		
		String sSql1 = "SELECT QRYID ,SERID,EXTQRYID ,LOCAN ,TRANPARA ,TYPE ,URL,NAME,CHILDQRYLOADVIEW FROM " +QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) + "QRYEXT " 
								+ "  WHERE QRYID=?"
								+ " and RELESTAT = '1' ";
		String sSql  = "SELECT QRYID ,SERID,EXTQRYID ,LOCAN ,TRANPARA ,TYPE ,URL,NAME" +
				" FROM " +QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) + "QRYEXT " +
				" WHERE QRYID=? and RELESTAT = '1' ";
		// With QRYSER "1", both statements gain a second SERID placeholder, and filterBySerId
		// tells the binding code below to fill it.
		if (SystemConfig.getProp("QRYSER") != null && SystemConfig.getProp("QRYSER").equals("1")){
			filterBySerId=true;
			sSql1 = "SELECT QRYID ,SERID,EXTQRYID ,LOCAN ,TRANPARA ,TYPE ,URL,NAME,CHILDQRYLOADVIEW FROM " +QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) +"QRYEXT " 
				 +" WHERE QRYID=?"
				 +" and SERID= ? and RELESTAT = '1' ";
			sSql = "SELECT QRYID ,SERID,EXTQRYID ,LOCAN ,TRANPARA ,TYPE ,URL,NAME FROM " +QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())  + "QRYEXT " 
							+" WHERE QRYID=?"
							+" and SERID= ? and RELESTAT = '1' ";
		}
		cat.debug("---ext sql="+sSql);
		QueryExtView ext ;
		try {
			arrList = new ArrayList();
			// fall back to the query without CHILDQRYLOADVIEW when that one fails
			try {
				context.setPs(context.getConnection().prepareStatement(sSql1));
				context.getPs().setString(1, qryid);
				if(filterBySerId) {
					context.getPs().setString(2, serid);
				}
				context.setRs(context.getPs().executeQuery());
			} catch (Exception eee) {
				isChildQuery=false;
			}
			if(!isChildQuery) {
				context.setPs(context.getConnection().prepareStatement(sSql));
				context.getPs().setString(1, qryid);
				if(filterBySerId) {
					context.getPs().setString(2, serid);
				}
				context.setRs(context.getPs().executeQuery());
			}
			while (context.getRs().next()) {
				ext = new QueryExtView();
				ext.setQueryId(context.getRs().getString("QRYID"));
				ext.setSerId(context.getRs().getString("SERID"));
				ext.setQueryextId(context.getRs().getString("EXTQRYID"));
				String locan= context.getRs().getString("LOCAN");
				// A null, empty or whitespace-only LOCAN becomes "0".
				if(locan == null || locan.trim().equals("")) {
					locan="0";
				}
				ext.setLocan(locan);
				ext.setTranpara(context.getRs().getString("TRANPARA"));
				ext.setType(context.getRs().getString("TYPE"));
				ext.setUrl(context.getRs().getString("URL"));
				ext.setName(context.getRs().getString("NAME"));
				if(isChildQuery)
				    ext.setIsChildQryLoadView(context.getRs().getString("CHILDQRYLOADVIEW"));
				// EXTQRYID is tried as a class name with a no-argument constructor and the
				// instance is discarded; if loading or construction throws, the entry is handled
				// as an external service.
				try {
					Class objClass = Class.forName(ext.getQueryextId());
					objClass.newInstance();
				}
				catch(Exception e){		
					QueryTransfer qs=new QueryTransfer();
					qs.processExteralService(ext);		
				}			
				arrList.add(ext);
			}
			cat.debug("exteral url size="+arrList.size());
			context.getQueryConfig().setExtqry(arrList);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		} 
	}
}
