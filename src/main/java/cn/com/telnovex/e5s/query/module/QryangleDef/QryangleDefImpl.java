/*
 * Loads the angle definitions of the current query from the prefixed QRYANGLE table, in ANGLENUM
 * order, into AngleView objects and stores the list on the query config. An angle whose DFTLEV is
 * neither null nor "0" gets a second query for the FIELD and FILTFIELD of that level. That query
 * reads QRYDSANGLELEV keyed by data-set id when the query view has a non-blank one, and
 * QRYANGLELEV keyed by query id otherwise. The main statement and result set go through the shared
 * context, while each level lookup uses its own statement closed in finally. Any SQLException
 * becomes a GeneralException through GeneralExceptionHandler.
 */
package cn.com.telnovex.e5s.query.module.QryangleDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.AngleView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class QryangleDefImpl implements QryangleDefOif
{
    /**
     * Log4j category named after the runtime class; it records failed drill-down lookups before
     * they are rethrown.
     */
    protected transient Category cat = Category.getInstance(this.getClass());

    public void execute(QueryModuleContext context) throws GeneralException
    {
        String qryid = context.getQueryConfig().getQueryView().getQueryId();

        ArrayList arrList = null;
        // The table name is the user's prefix joined to QRYANGLE, and ORDER BY ANGLENUM fixes the
        // order of the resulting list.
        String sSql = "SELECT QRYID,ANGLENUM,ANGLENM,CODETP,DFTLEV,DFTFLAG," +
            "FIELD,PARAID FROM " + QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) +
            "QRYANGLE " +
            " WHERE QRYID=? ORDER BY ANGLENUM ";

        AngleView angleValue = null;

        try
        {
            arrList = new ArrayList();
            // The statement and result set are kept on the context, the same slots the other
            // modules in this package fill for their own queries.
            context.setPs(context.getConnection().prepareStatement(sSql));
            context.getPs().setString(1, qryid);
            context.setRs(context.getPs().executeQuery());

            while (context.getRs().next())
            {
                angleValue = new AngleView();

                angleValue.setQueryId(context.getRs().getString("QRYID"));
                angleValue.setAnglenum(context.getRs().getInt("ANGLENUM"));
                angleValue.setAnglenm(context.getRs().getString("ANGLENM"));
                angleValue.setCodetp(context.getRs().getString("CODETP"));
                String paraid = context.getRs().getString("PARAID");
                angleValue.setParaid(paraid);
                angleValue.setDftflag(context.getRs().getString("DFTFLAG"));
                String dfglev = context.getRs().getString("DFTLEV");
                angleValue.setDftlev(dfglev);
                // The current level starts out equal to the default level, so each angle begins at
                // DFTLEV.
                angleValue.setCurlev(dfglev);
                //如果没有下钻定义，取QRYANGLE中的Field值
                if (dfglev == null || dfglev.trim().equals("0"))
                {
                    // With no drill-down, the one FIELD value serves as field, current field and
                    // current filter field.
                    angleValue.setField(context.getRs().getString("FIELD"));
                    angleValue.setCurfield(context.getRs().getString("FIELD"));
                    angleValue.setCurfiltfield(context.getRs().getString("FIELD"));
                }
                else //如果需要钻取，取下钻表中的Field值
                {
                    String sql = "select FIELD,FILTFIELD from "+
                        QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) +
                        "QRYANGLELEV where QRYID =  ? "
                          + "              and PARAID = ? "
                          + "              and LEV =    ? ";
                    String keyId = qryid;

                    //从数据集和查询定义中取相应下钻字段信息
                    String dsid = context.getQueryConfig().getQueryView().getDsId();
                    // Only a data-set id with at least one non-blank character switches to the
                    // data-set level table; for example, " " trims to length 0 and keeps the
                    // query-level table.
                    if(dsid != null && dsid.trim().length() >= 1)
                    {
                        sql =   "select FIELD,FILTFIELD from " +
                            QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) +
                            "QRYDSANGLELEV where DSID =  ? "
                              + "              and PARAID = ? "
                              + "              and LEV =    ? ";
                        keyId = context.getQueryConfig().getQueryView().getDsId();
                    }

                    PreparedStatement ps2 = null;
                    ResultSet rs2 = null;
                    try
                    {
                        ps2 = context.getConnection().prepareStatement(sql);
                        ps2.setString(1, keyId);
                        ps2.setString(2, paraid);
                        // The default level read from the angle row chooses which drill level is
                        // looked up.
                        ps2.setString(3, dfglev);
                        rs2 = ps2.executeQuery();
                        // Only the first matching level row is used; if none matches, the field
                        // values stay unset but the angle is still added to the list.
                        if (rs2.next())
                        {
                            String field = rs2.getString("FIELD");
                            String filtfield = rs2.getString("FILTFIELD");
                            angleValue.setField(field);
                            angleValue.setCurfield(field);
                            angleValue.setCurfiltfield(filtfield);
                        }
                    }
                    catch (SQLException e)
                    {
                        // A failure inside the lookup is logged and reaches the outer handler,
                        // which aborts the whole load.
                        cat.error("Drill-down field lookup failed for query " + qryid, e);
                        throw e;
                    }
                    finally
                    {
                        // Closing here releases the lookup's result set and statement whether the
                        // lookup finished or rethrew.
                        if (rs2 != null)
                        {
                            rs2.close();
                        }
                        if (ps2 != null)
                        {
                            ps2.close();
                        }
                    }
                }

                arrList.add(angleValue);
            }

            // The list is stored only after every row has loaded, and a query with no angles
            // stores an empty list.
            context.getQueryConfig().setAngles(arrList);
        }
        catch (SQLException sqle)
        {
            // Converts the SQLException into the GeneralException this method declares, so callers
            // see a single exception type.
            GeneralExceptionHandler handler = new GeneralExceptionHandler();
            throw handler.Handle(sqle);
        }
    }
}
