/*
 * Loads the angle-level rows for the current data source and stores them on the query config as a
 * two-level map keyed first by PARAID and then by LEV. The statement and result set are set on the
 * context rather than held in locals, and this method does not close them.
 */
package cn.com.telnovex.e5s.query.module.DsAnglelevDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.QrydsanglelevView;

import java.sql.SQLException;
import java.util.HashMap;

import org.apache.log4j.Category;

/**
 * 查询组件中的视角层次定义模块的功能实现
 */

public class DsAnglelevDefImpl implements DsAnglelevDefOif{
  /**
   * Debug
   */
  protected transient Category cat = Category.getInstance(this.getClass().
      getName());
  public DsAnglelevDefImpl(){
  	
  }
/**
 * 读取指定数据的视角层次信息
 * 返回：HashMap anglelevMap;
 *      HashMap anglelevMap.get(ParaId) 得到一个视角参在此视角定义下的所有层次
 *          HashMap.get(层次号lev) 得到一个具体的视角层次信息
 *          (QrydsanglelevView对象)
 *          QrydsanglelevView对象的lev字段存放的是此层的层次号
 */
  public void execute(QueryModuleContext context) throws GeneralException {
    String dsid = context.getQueryConfig().getQueryView().getDsId();
    // The table name is prefixed with the value the query table service returns for the current
    // user.
    String sSql = "SELECT DSID,PARAID,LEV,LEVNAME,FIELD,FILTFIELD FROM " +
        QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())
        +
        "QRYDSANGLELEV" + "  WHERE DSID=? order by PARAID,LEV ";
    try {
      context.setPs(context.getConnection().prepareStatement(sSql));
      context.getPs().setString(1, dsid);
      context.setRs(context.getPs().executeQuery());
      String oldparaid = "";
      String oldlev = "";
      HashMap levMap = null;
      HashMap paraidMap = null;
      HashMap anglelevMap = new HashMap();
      // This relies on the ORDER BY: rows with the same PARAID arrive together, so comparing with
      // the previous row's PARAID is enough to know when to start a new level map.
      while (context.getRs().next()) {
        QrydsanglelevView anglelevValue = new QrydsanglelevView();
        anglelevValue.setDsid(dsid);
        String paraid = context.getRs().getString("PARAID");
        anglelevValue.setParaid(paraid);
        String lev = context.getRs().getString("LEV");
        anglelevValue.setLev(lev);
        anglelevValue.setLevname(context.getRs().getString("LEVNAME"));
        anglelevValue.setField(context.getRs().getString("FIELD"));
        anglelevValue.setFiltfield(context.getRs().getString("FILTFIELD"));
        // When the previous row had the same PARAID and LEV, the later row is dropped and the
        // first one is kept. For example, rows (P1,1),(P1,1),(P1,2) give P1 -> {1, 2}, and level 1
        // holds the first (P1,1) row.
        if (!paraid.equals(oldparaid)) {
          levMap = new HashMap();
          levMap.put(lev, anglelevValue);
          anglelevMap.put(paraid, levMap);
        } else if (!lev.equals(oldlev)) {
          ( (HashMap) anglelevMap.get(paraid)).put(lev, anglelevValue);
        }
        oldparaid = paraid;
        oldlev = lev;
      }
      context.getQueryConfig().setDsanglelevMap(anglelevMap);
    } catch (SQLException sqle) {
      // GeneralExceptionHandler converts the SQL failure into the GeneralException that is thrown.
      throw new GeneralExceptionHandler().Handle(sqle);
    }
  }
}
