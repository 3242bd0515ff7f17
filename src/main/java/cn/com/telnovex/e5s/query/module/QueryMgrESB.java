/*
 * Looks up rows of the module table by module id and runs each matching row's class through
 * QueryModuleContainer. esbCtl checks the shared list under the class lock and calls LoadModule to
 * rebuild it when it is null, empty or was read for another table prefix. It then walks that list
 * outside the lock, so module steps can run at the same time on different threads. If several rows
 * share an id, each one runs, in MODULEID order.
 */
package cn.com.telnovex.e5s.query.module;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.util.OtpcqapMutilDataSourceUtils;
import cn.com.telnovex.e5s.query.valueobject.QueryModuleView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Runs query steps by module id. Module rows are read once into a static list that every caller
 * shares. The list is reused until it is found empty again or the caller's table prefix differs.
 */
public class QueryMgrESB {
    static ArrayList moduleList = null;
    /**
     * The prefix the cached list was read for; String.valueOf turns a null prefix into "null", so
     * the comparison in esbCtl never fails on null.
     */
    private static String modulePrefix = null;

    public static synchronized void LoadModule(QueryModuleContext context) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sSql = "SELECT MODULEID,MODULENAME,MODULEDESC,MODULETYPE,INTERFACENAME,CLASSNAME FROM "
                + QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()) + "QRYMODULE ORDER BY MODULEID ";
        // The list is replaced before the query runs, so a failed read leaves it empty and the
        // next esbCtl call reloads.
        moduleList = new ArrayList();
        modulePrefix = String.valueOf(QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()));
        try {
            conn = OtpcqapMutilDataSourceUtils.getConnection();
            ps = conn.prepareStatement(sSql);
            rs = ps.executeQuery();

            while (rs.next()) {
                QueryModuleView mv = new QueryModuleView();
                mv.setModuleid(rs.getString("MODULEID"));
                mv.setModulename(rs.getString("MODULENAME"));
                mv.setModuledesc(rs.getString("MODULEDESC"));
                mv.setModuletype(rs.getString("MODULETYPE"));
                mv.setInterfacename(rs.getString("INTERFACENAME"));
                mv.setClassname(rs.getString("CLASSNAME"));
                moduleList.add(mv);
            }
            // The context receives the shared list itself, not a copy.
            context.setQueryModuleList(moduleList);
        } catch (Exception e) {
            // Errors are only printed; esbCtl then finds no matching row and runs nothing.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void esbCtl(QueryModuleContext context, String moduleid) throws GeneralException {
        try {
            ArrayList list;
            synchronized (QueryMgrESB.class) {
                String prefix = String.valueOf(QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()));
                // For example, a caller with prefix "B_" after a load for "A_" forces a reload.
                if (moduleList == null || moduleList.size() == 0 || !prefix.equals(modulePrefix)) {
                    LoadModule(context);
                }
                // A reload assigns a new list, so this reference is never changed underneath the
                // loop.
                list = moduleList;
            }

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    QueryModuleView mv = (QueryModuleView) list.get(i);
                    if (moduleid.equals(mv.getModuleid())) {
                        QueryModuleContainer container = new QueryModuleContainer();
                        // The CLASSNAME column is passed, not INTERFACENAME.
                        container.executeModule(context, mv.getClassname());
                    }
                }
            }
        } catch (GeneralException e) {
            throw e;
        }
    }
}
