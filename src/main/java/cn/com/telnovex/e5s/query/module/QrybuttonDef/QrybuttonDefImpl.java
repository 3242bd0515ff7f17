/*
 * Loads the button definitions of the current query from the prefixed QRYBUTTON table, ordered by
 * PROPERTY. Each row's columns are copied unchanged into a QueryButtonView, and the resulting list
 * is stored on the query config. The statement and result set pass through the shared context. An
 * SQLException is converted by GeneralExceptionHandler into the GeneralException the method
 * throws.
 */
package cn.com.telnovex.e5s.query.module.QrybuttonDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.QueryButtonView;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class QrybuttonDefImpl implements QrybuttonDefOif
{
    protected transient Category cat = Category.getInstance(this.getClass());

    public void execute(QueryModuleContext context) throws GeneralException
    {
        String qryid = context.getQueryConfig().getQueryView().getQueryId();

        ArrayList arrList = null;

        // Only rows whose QRYID equals the current query's id are selected, and ordering by
        // PROPERTY fixes the list order.
        String sSql = "SELECT QRYID,PROPERTY,VALUE,FUNCID,SUCCESSFORWARD," +
            "FAILUREFORWARD,TYPE FROM " + 
            QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) +
            "QRYBUTTON " +
            " WHERE QRYID=? ORDER BY PROPERTY ";

        QueryButtonView buttonValue = null;

        try
        {
            arrList = new ArrayList();
            context.setPs(context.getConnection().prepareStatement(sSql));
            context.getPs().setString(1, qryid);
            context.setRs(context.getPs().executeQuery());

            // Each row yields a new view object, so every list entry is independent of the others.
            while (context.getRs().next())
            {
                buttonValue = new QueryButtonView();

                buttonValue.setQueryId(context.getRs().getString("QRYID"));
                buttonValue.setProperty(context.getRs().getString("PROPERTY"));
                buttonValue.setValue(context.getRs().getString("VALUE"));
                buttonValue.setFuncid(context.getRs().getString("FUNCID"));
                buttonValue.setSuccessforward(context.getRs().getString("SUCCESSFORWARD"));
                buttonValue.setFailureforward(context.getRs().getString("FAILUREFORWARD"));
                buttonValue.setType(context.getRs().getString("TYPE"));

                arrList.add(buttonValue);
            }

            // Set once after the loop, so a query with no buttons gets an empty list rather than
            // null.
            context.getQueryConfig().setButtons(arrList);
        }
        catch (SQLException sqle)
        {
            // Wraps the SQLException through the shared handler, so a failed load never calls
            // setButtons.
            GeneralExceptionHandler handler = new GeneralExceptionHandler();
            throw handler.Handle(sqle);
        }
    }
}
