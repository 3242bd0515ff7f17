/*
 * Loads the measure definitions of the configured query from the user-prefixed QRYMEAS table. Each
 * row is mapped to a MeasView, and the list is stored on the query config in MEASNUM order. The
 * query id comes from the config's query view. The prepared statement and result set are kept on
 * the context. SQL failures are converted by GeneralExceptionHandler and thrown, so unlike the
 * loggers a failure here reaches the caller.
 */
package cn.com.telnovex.e5s.query.module.QryMeasDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.MeasView;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 *  <p>Title: 获取查询指标</p>
 *  <p>Description: 获取查询指标</p>
 */

public class QryMeasDefImpl implements QryMeasDefOif
{

    protected transient Category cat = Category.getInstance(this.getClass());



    /**
     *
     * @param context QueryModuleContext
     * @throws GeneralException
     */
    public void execute(QueryModuleContext context) throws GeneralException
    {
        // Read before the try, so a missing config view fails outside the SQL exception handling.
        String qryid = context.getQueryConfig().getQueryView().getQueryId();
        StringBuilder strSql = new StringBuilder("SELECT QRYID,MEASNUM,MEASNM,DFTFLAG,FIELD,PARAID FROM ").
        		append(QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser())).
        		append("QRYMEAS ").
        		append(" WHERE QRYID=? order by MEASNUM ");
        try
        {
        	// A new list is built each call. A query with no QRYMEAS rows ends with an empty list
        	// on the config, not null.
        	ArrayList measList = new ArrayList();
            MeasView measValue = null;
            context.setPs(context.getConnection().prepareStatement(strSql.toString()));
            context.getPs().setString(1, qryid);
            context.setRs(context.getPs().executeQuery());
            while (context.getRs().next())
            {
            	measValue = new MeasView();
            	measValue.setQueryId(context.getRs().getString("QRYID"));
            	// getInt gives 0 when MEASNUM is SQL NULL.
            	measValue.setMeasnum(context.getRs().getInt("MEASNUM"));
            	measValue.setMeasnm(context.getRs().getString("MEASNM"));
            	measValue.setDftflag(context.getRs().getString("DFTFLAG"));
            	measValue.setField(context.getRs().getString("FIELD"));
            	measValue.setParaid(context.getRs().getString("PARAID"));

            	measList.add(measValue);
            }
            // Replaces any measure list already on the config.
            context.getQueryConfig().setMeas(measList);
        }
        catch (SQLException sqle)
        {
            new GeneralExceptionHandler();
            // Only SQLException is converted here. Other exceptions pass through unchanged.
            throw GeneralExceptionHandler.Handle(sqle);
        }
    }
}
