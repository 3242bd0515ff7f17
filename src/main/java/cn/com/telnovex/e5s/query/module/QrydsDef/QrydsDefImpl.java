/*
 * Loads the single data-set definition named by the query view's data-set id from the prefixed
 * QRYDSDEF table into a DsView and stores it on the query config. Plain columns are copied
 * directly. DSCNT is read as a CLOB stream in 1024-character chunks, with getString as the
 * fallback if that read fails. A blank SQLEXECTYPE defaults to "1", a missing row raises
 * GeneralException naming the id, and SQL errors are converted by GeneralExceptionHandler.
 */
package cn.com.telnovex.e5s.query.module.QrydsDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.DsView;

import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;

public class QrydsDefImpl implements QrydsDefOif {
    protected transient Category cat = Category.getInstance(this.getClass());

    public void execute(QueryModuleContext context) throws GeneralException {

        // Despite its name this variable holds the data-set id, and the not-found message reports
        // that value.
        String qryid = context.getQueryConfig().getQueryView().getDsId();

        String sSql = "SELECT * FROM " + QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) + "QRYDSDEF " + "WHERE  DSID =? ";

        try {
            DsView dsView = new DsView();
            context.setPs(context.getConnection().prepareStatement(sSql));
            context.getPs().setString(1, qryid);
            context.setRs(context.getPs().executeQuery());

            // Only the first matching row is read; any further rows with the same DSID are
            // ignored.
            if (context.getRs().next()) {
                dsView.setDsId(context.getRs().getString("DSID"));
                dsView.setDsnme(context.getRs().getString("DSNME"));
                dsView.setClsId(context.getRs().getString("CLSID"));
                dsView.setProdef(context.getRs().getString("PRODEF"));
                dsView.setCallproflag(context.getRs().getString("CALLPROFLAG"));
                dsView.setSqlexectype(context.getRs().getString("SQLEXECTYPE"));
                dsView.setExplain(context.getRs().getString("EXPLAIN"));
                dsView.setDatasource(context.getRs().getString("DATASOURCE"));

                try {
                    StringBuffer qrynct = new StringBuffer();
                    Clob clobtt = null;
                    clobtt = context.getRs().getClob("DSCNT");

                    int readLen = 0;
                    Reader rd = null;
                    try {
                        rd = clobtt.getCharacterStream();
                        // Reads up to 1024 characters at a time until read returns -1; for
                        // example, a 2500-character CLOB takes reads of 1024, 1024 and 452.
                        char[] buf = new char[1024];
                        while ((readLen = rd.read(buf)) != -1) {
                            qrynct.append(buf, 0, readLen);
                        }
                    } catch (Exception eee) {
                        // A read failure is printed and passed on, so DSCNT is read as a plain
                        // string instead. A null CLOB also ends up here and leaves an empty string.
                        eee.printStackTrace();
                        if (clobtt != null) {
                            throw eee;
                        }
                    } finally {
                        // Close failures are swallowed so they cannot replace content already read
                        // or the rethrown read error.
                        try {
                            if (rd != null) {

                                rd.close();
                            }
                        } catch (Exception e) {
                        }
                    }
                    dsView.setDscnt(qrynct.toString());
                } catch (Exception qe) {
                    // Fallback path: the same column of the current row is read as a plain string.
                    dsView.setDscnt(context.getRs().getString("DSCNT"));
                }
                //如果是空的取默认值
                if (StringUtils.isEmpty(dsView.getSqlexectype()))
                    dsView.setSqlexectype("1");
                // The view is stored only when a row was found.
                context.getQueryConfig().setDsView(dsView);
            } else {
                // Thrown directly, and since the outer catch handles only SQLException it reaches
                // the caller unchanged.
                throw new GeneralException("未找到指定的查询，查询编号=" + qryid);
            }
        } catch (SQLException sqle) {
            GeneralExceptionHandler handler = new GeneralExceptionHandler();
            throw handler.Handle(sqle);
        }
    }
}
