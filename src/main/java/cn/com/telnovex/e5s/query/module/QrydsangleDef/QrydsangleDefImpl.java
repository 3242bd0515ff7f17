/*
 * Loads the angle definitions of the current data set from the prefixed QRYDSANGLE table, ordered
 * by ANGLENUM. It copies DSID, ANGLENUM, ANGLENM, FIELD and PARAID into DsAngleView objects and
 * stores the list on the query config as dsangles. Unlike the other modules here, it reports
 * failures as an unchecked RuntimeException rather than GeneralException.
 */
package cn.com.telnovex.e5s.query.module.QrydsangleDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.DsAngleView;

import java.util.ArrayList;

import org.apache.log4j.Category;

public class QrydsangleDefImpl implements
        QrydsangleDefOif {
    protected transient Category cat = Category
            .getInstance(this.getClass());

    public void execute(QueryModuleContext context)
            throws GeneralException {
        String dsid = context.getQueryConfig().getQueryView()
                .getDsId();
        // Created before the query runs, so a data set with no angles still stores an empty list.
        ArrayList vt = new ArrayList();
        DsAngleView dsangleInView = null;

        // Rows are selected by the data-set id, not the query id, and are listed in ANGLENUM
        // order.
        String sSql = "SELECT * FROM "+QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())+"QRYDSANGLE " +
        		"WHERE DSID = ? ORDER BY ANGLENUM";
        try {
            context.setPs(context.getConnection()
                    .prepareStatement(sSql));
            context.getPs().setString(1, dsid);
            context.setRs(context.getPs().executeQuery());
            while (context.getRs().next()) {
                dsangleInView = new DsAngleView();
                dsangleInView.setDsId(context.getRs().getString("DSID"));
                // getInt yields 0 for a SQL NULL ANGLENUM, so a missing number shows as angle 0.
                dsangleInView.setAnglenum(context.getRs().getInt("ANGLENUM"));
                dsangleInView.setAnglenm(context.getRs().getString("ANGLENM"));
                dsangleInView.setField(context.getRs().getString("FIELD"));
                dsangleInView.setParaid(context.getRs().getString("PARAID"));
                vt.add(dsangleInView);
            }
            context.getQueryConfig().setDsangles(vt);
        } catch (Exception e) {
            // Any exception, SQL errors included, is printed and rethrown, so on failure
            // dsangles is never set.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
