/*
 * Reads the released rows (RELESTAT '1') of the box named by the context's box id from the user's
 * prefixed QRYBOX table, in XH order. Each row maps column by column into a QueryBoxView, and the
 * list is stored on the query config with setBoxqry. The statement and result set are left on the
 * context instead of being closed here. SQL failures are printed and rethrown as an unchecked
 * RuntimeException rather than the declared GeneralException.
 */
package cn.com.telnovex.e5s.query.module.QryBoxDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.QueryBoxView;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class QryBoxDefImpl implements QryBoxDefOif {
    protected transient Category cat = Category.getInstance(this.getClass());

    public QryBoxDefImpl() {
    }

    public void execute(QueryModuleContext context) throws GeneralException {
        String boxid = context.getBoxId();
        ArrayList arrList = null;
        // The box id is bound as a parameter, and the database applies the XH ordering.
        String sSql = "SELECT BOXID ,XH,QRYSERID ,QRYSERFLAG ,NAME ,LOCAN ,TRANPARA," +
                "TYPE,URL,RELESTAT,CREATOR,APPROVER FROM "
                + QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())
                + "QRYBOX   WHERE BOXID=? and RELESTAT = '1' order by xh";
        cat.debug("---box sql=" + sSql);
        try {
            // The list is created before any query runs. An empty result still stores an empty
            // list, while a failure leaves the config unchanged.
            arrList = new ArrayList();
            context.setPs(context.getConnection().prepareStatement(sSql));
            context.getPs().setString(1, boxid);
            context.setRs(context.getPs().executeQuery());
            while (context.getRs().next()) {
                QueryBoxView boxView = new QueryBoxView();
                boxView.setBoxId(context.getRs().getString("BOXID"));
                boxView.setXh(context.getRs().getString("XH"));
                boxView.setQryserId(context.getRs().getString("QRYSERID"));
                boxView.setQryserFlag(context.getRs().getString("QRYSERFLAG"));
                boxView.setName(context.getRs().getString("NAME"));
                boxView.setLocan(context.getRs().getString("LOCAN"));
                boxView.setTranpara(context.getRs().getString("TRANPARA"));
                boxView.setType(context.getRs().getString("TYPE"));
                boxView.setUrl(context.getRs().getString("URL"));
                boxView.setRelestat(context.getRs().getString("RELESTAT"));
                boxView.setCreator(context.getRs().getString("CREATOR"));
                boxView.setApprover(context.getRs().getString("APPROVER"));
                arrList.add(boxView);
            }
            cat.debug("exteral url size=" + arrList.size());
            // This replaces whatever box list the config held before.
            context.getQueryConfig().setBoxqry(arrList);
        } catch (SQLException sqle) {
        	sqle.printStackTrace();
        	// Callers that catch only GeneralException will not intercept this wrapper.
        	throw new RuntimeException(sqle);
        } 
    }
}
