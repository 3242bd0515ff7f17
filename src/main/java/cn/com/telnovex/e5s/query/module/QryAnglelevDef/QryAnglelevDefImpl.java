/*
 * Loads the drill-down level rows for the current query id from the user's prefixed QRYANGLELEV
 * table, sorted by PARAID then LEV. It groups them into a two-level map from PARAID to a map from
 * LEV to QryanglelevView. Grouping depends on that sort order, because a new inner map is started
 * only when PARAID differs from the previous row. The statement and result set are left on the
 * context rather than closed here, and the finished map replaces the query config's angle-level
 * map.
 */
package cn.com.telnovex.e5s.query.module.QryAnglelevDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.QryanglelevView;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.log4j.Category;

public class QryAnglelevDefImpl implements QryAnglelevDefOif {
    protected transient Category cat = Category.getInstance(this.getClass());

    public QryAnglelevDefImpl() {
    }

    @Override
    public void execute(QueryModuleContext context) throws GeneralException {
        String qryid = context.getQueryConfig().getQueryView().getQueryId();
     // 查询出下钻分类定义
        String sSql = "SELECT QRYID,PARAID,LEV,LEVNAME,FIELD,FILTFIELD FROM "
                        +  QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())
                        + "QRYANGLELEV  WHERE QRYID=? order by PARAID,LEV ";
        try {
            context.setPs(context.getConnection().prepareStatement(sSql));
            context.getPs().setString(1,qryid);
            context.setRs(context.getPs().executeQuery());

           // These hold the previous row's keys and are used to detect group boundaries in the
           // sorted rows.
           String oldparaid ="";
           String oldlev ="";
           
           HashMap levMap =null;
           HashMap paraidMap =null;
           HashMap anglelevMap = new HashMap();

           while (context.getRs().next()) {
               QryanglelevView anglelevValue = new QryanglelevView();
               anglelevValue.setQryid(qryid);

               String paraid =context.getRs().getString("PARAID");
               anglelevValue.setParaid(paraid);
               
               String lev =context.getRs().getString("LEV");
               anglelevValue.setLev(lev);
               
               anglelevValue.setLevname(context.getRs().getString("LEVNAME"));
               anglelevValue.setField(context.getRs().getString("FIELD"));
               anglelevValue.setFiltfield(context.getRs().getString("FILTFIELD"));
               
               // For example, rows (P1,1), (P1,2), (P2,1) give {P1:{1,2}, P2:{1}}. When the same
               // (PARAID, LEV) pair appears twice in a row, the second row is skipped, so the
               // first one is kept.
               if(!paraid.equals(oldparaid)){
                levMap = new HashMap();
                levMap.put(lev,anglelevValue);
                anglelevMap.put(paraid,levMap);
               }else if(!lev.equals(oldlev)){
                ((HashMap)anglelevMap.get(paraid)).put(lev,anglelevValue);
               }
               oldparaid =paraid;
               oldlev =lev;
           }
           // If there are no rows, an empty map is still stored.
           context.getQueryConfig().setAnglelevMap(anglelevMap);
        } catch (SQLException sqle) {
            GeneralExceptionHandler geh = new GeneralExceptionHandler();
            throw geh.Handle(sqle);
        }
    }
}
