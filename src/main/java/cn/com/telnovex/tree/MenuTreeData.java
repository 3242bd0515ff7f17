/*
 * Reads the direct children of one SYS_MENU entry, the rows whose FJ_ID equals the menuId
 * parameter, in ORDERID order. Each row becomes a TreeBean, and that bean's toExtHtml() output is
 * one element of the returned list. The treeId parameter is copied onto every node. A failed query
 * is printed to standard error, and the method then returns the nodes read before the failure,
 * which may be none.
 */
package cn.com.telnovex.tree;

import cn.com.telnovex.commons.dao.CommDao;
import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

/**
 * <p>Title: TreeView</p>
 * <p>Description: 系统菜单(SYS_MENU)的树数据源：取menuId的下级菜单，每个节点为TreeBean.toExtHtml()</p>
 */
public class MenuTreeData implements IfTreeData {

    public List getTreeData(Map param) {
        List list = new ArrayList();
        String sql = "SELECT MENU_ID,MENU_MC,FJ_ID,ISLEAF,URL,ORDERID FROM SYS_MENU "
                     + "WHERE FJ_ID = ? ORDER BY ORDERID";
        // menuId is bound to the single placeholder through CommDao, not concatenated into the SQL
        // text.
        List values = new ArrayList();
        values.add(param.get("menuId"));
        DBConnection dbc = DBConnectionHelper.getDBConnection();
        Connection conn = dbc.getConnection();
        try {
            RowSet crs = new CommDao(conn).commSearch(sql, values);
            while (crs.next()) {
                TreeBean node = new TreeBean();
                node.setTreeId((String) param.get("treeId"));
                node.setMenuId(crs.getString("MENU_ID"));
                node.setMenuName(crs.getString("MENU_MC"));
                node.setParentId(crs.getString("FJ_ID"));
                // Only the exact text "Y" marks a leaf; null or any other value gives a non-leaf
                // node.
                node.setLeaf("Y".equals(crs.getString("ISLEAF")));
                // A null URL skips the setter, so the bean keeps whatever URL it started with.
                if (crs.getString("URL") != null) {
                    node.setUrl(crs.getString("URL"));
                }
                node.setOrderId(crs.getString("ORDERID"));
                list.add(node.toExtHtml());
            }
        } catch (Exception e) {
            System.err.println("取菜单树数据失败：" + e.toString());
        } finally {
            // Runs on success and on failure, so the connection is closed either way.
            dbc.closeConnection(conn);
        }
        return list;
    }
}
