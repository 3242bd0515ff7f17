/*
 * Loads the input-parameter rows of the current query's data set from the user's prefixed QRYDSIN
 * table into DsInView objects, and stores the list on the query config as its DsIn definitions.
 * The prepared statement and result set are kept on the shared context while the rows are read.
 */
package cn.com.telnovex.e5s.query.module.QrydsinDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.DsInView;

import java.util.ArrayList;

import org.apache.log4j.Category;

public class QrydsinDefImpl implements QrydsinDefOif {
	protected transient Category cat = Category.getInstance(getClass());
	public void execute(QueryModuleContext context) throws GeneralException {
		String dsid = context.getQueryConfig().getQueryView().getDsId();
		String sSql = "";
		ArrayList vt = new ArrayList();
		DsInView di = null;
		// The table name is a per-user prefix plus QRYDSIN, and ordering by PARANUM keeps the list
		// in parameter-number order.
		sSql = "SELECT * FROM " +  QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) + "QRYDSIN " +
					 	" WHERE DSID = ? ORDER BY PARANUM ";
		try {
			context.setPs(context.getConnection().prepareStatement(sSql));
			context.getPs().setString(1,dsid);
			context.setRs(context.getPs().executeQuery());
			while (context.getRs().next()) {
				di = new DsInView();
				di.setDsId(context.getRs().getString("DSID"));
				di.setParanum(context.getRs().getInt("PARANUM"));
				di.setParaType(context.getRs().getString("PARATP"));
				di.setParaName(context.getRs().getString("PARANM"));
				di.setPropara(context.getRs().getString("PROPARA"));
				di.setParaid(context.getRs().getString("PARAID"));
				di.setField(context.getRs().getString("FIELD"));
				di.setDftvlu(context.getRs().getString("DFTVLU"));
				
				String hascode = context.getRs().getString("HASCODE");
				// A null or empty HASCODE is stored as "2", so later code never sees a blank code
				// flag.
				if(hascode==null||"".equals(hascode)){
					hascode="2";
				}
				di.setHasCode(hascode);
				
				di.setCodeTp(context.getRs().getString("CODETP"));
				
				di.setParaFmt(context.getRs().getString("PARAFMT"));
				vt.add(di);
			}
			// This is set only after every row is read, and an empty result still stores an empty
			// list.
			context.getQueryConfig().setDsInDefs(vt);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, SQL or otherwise, surfaces as an unchecked exception that names the
			// DSID, and the config's input list is then left unset by this call.
			throw new RuntimeException("Failed to read QRYDSIN for DSID " + dsid, e);
		} 
	}
}
