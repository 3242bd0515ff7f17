/*
 * Reads the URL entries of the current query from the user's prefixed QRYURL table and stores the
 * usable ones on the query configuration. Each row is mapped into a UrlView. The statement and
 * result set are held on the context while iterating, and the filtered list is passed to setUrls.
 */
package cn.com.telnovex.e5s.query.module.QryurlDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.UrlView;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class QryurlDefImpl implements QryurlDefOif {

	 protected transient Category cat = Category.getInstance(getClass());
	public QryurlDefImpl() {
	}
	@Override
	public void execute(QueryModuleContext context) throws GeneralException {

		String qryid = context.getQueryConfig().getQueryView().getQueryId();

        ArrayList arrList = null;
        StringBuilder sbufSql=new StringBuilder("SELECT * ");
        sbufSql.append("FROM ");
        sbufSql.append(QueryServiceUtil.getQueryTableService()
                           .getTablePrefix(context.getUser()));
        // Ordering by URLNUM keeps the list in number order, and skipped rows leave gaps: numbers
        // 1 and 3 remain if row 2 is dropped.
        sbufSql.append("QRYURL WHERE QRYID=? ORDER BY URLNUM");
        String sSql = sbufSql.toString();
        UrlView urlView=null;
        try {
            arrList = new ArrayList();
            context.setPs(context.getConnection().prepareStatement(sSql));
            context.getPs().setString(1, qryid);
            context.setRs(context.getPs().executeQuery());
            while (context.getRs().next()) {
                urlView=new UrlView();
                urlView.setQryId(context.getRs().getString("QRYID"));
                // JDBC getInt returns 0 when URLNUM is SQL NULL.
                urlView.setUrlNum(context.getRs().getInt("URLNUM"));
                urlView.setUrlName(context.getRs().getString("URLNAME"));
                urlView.setUrlValue(context.getRs().getString("URLVALUE"));
                // skip entries without a usable name or value
                if(null == urlView.getUrlName() || null == urlView.getUrlValue() || urlView.getUrlName().trim().length()==0 || urlView.getUrlValue().trim().length()==0 )
                	continue;
                // A value of three spaces trims to length 0, so that row never reaches this add.
                arrList.add(urlView);
            }
            // If every row is skipped or none match, an empty list is set.
            context.getQueryConfig().setUrls(arrList);

        } catch (SQLException sqle) {
            new GeneralExceptionHandler();
            // SQL failures are rethrown as the GeneralException that the handler builds.
            throw GeneralExceptionHandler.Handle(sqle);
        } 
	}
}
