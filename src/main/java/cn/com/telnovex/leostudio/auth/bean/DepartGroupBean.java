/*
 * Reads and writes department groups in SYS_DEPARTGROUP and their department grants in
 * SYS_DATAGRANT by building SQL text with escape() and running it through a new DBBean per call,
 * closed in finally. Group deletion and grant changes call begin, then commit or rollback, so a
 * SQLException undoes every statement of that call. Failures are printed and returned as null, 0
 * or false rather than thrown.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;

import java.sql.SQLException;

public class DepartGroupBean {
    public DepartGroupBean() {
    }

    // Doubles single quotes so a value cannot end the SQL string literal it is placed in
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Null criteria become empty strings, so the pattern '%%' matches every non-null value; for
     * example id "G1" with name null matches any row whose DEPARTGROUPID contains G1. Returns null
     * if the query throws.
     */
    public CachedRowSet getDepartGroup(String id, String name) {
        if (id == null) {
            id = "";
        }
        if (name == null) {
            name = "";
        }
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("SELECT DEPARTGROUPID,DEPARTGROUPNAME,REMARK ");
        sbSql.append("FROM SYS_DEPARTGROUP ");
        sbSql.append("WHERE DEPARTGROUPID LIKE '%" + escape(id) + "%' AND ");
        sbSql.append("DEPARTGROUPNAME LIKE '%" + escape(name) + "%'  ORDER BY DEPARTGROUPID ");
        DBBean dbbean = new DBBean();
        CachedRowSet crs = null;
        try {
            crs = dbbean.querySQL(sbSql.toString());
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            dbbean.close();
        }
        return crs;
    }

    /**
     * Returns the updateSQL result, or 0 when the insert throws; a null name or remark is
     * concatenated as the text null rather than SQL NULL.
     */
    public int addDepartGroup(String id, String name, String remark) {
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("INSERT INTO SYS_DEPARTGROUP (DEPARTGROUPID,DEPARTGROUPNAME,REMARK) ");
        sbSql.append("VALUES ('" + escape(id) + "','" + escape(name) + "','" + escape(remark) + "')");
        DBBean dbbean = new DBBean();
        int rest = 0;
        try {
            rest = dbbean.updateSQL(sbSql.toString());
        } catch (SQLException se) {
            se.printStackTrace();
        } finally {
            dbbean.close();
        }
        return rest;
    }

    /**
     * The id is both the new value and the WHERE key, so only name and remark change; 0 means no
     * row had that id or the update failed.
     */
    public int modifyDepartGroup(String id, String name, String remark) {
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("UPDATE SYS_DEPARTGROUP SET DEPARTGROUPID='" + escape(id) + "',");
        sbSql.append("DEPARTGROUPNAME='" + escape(name) + "',REMARK='" + escape(remark) + "' ");
        sbSql.append("WHERE DEPARTGROUPID='" + escape(id) + "'");
        DBBean dbbean = new DBBean();
        int rest = 0;
        try {
            rest = dbbean.updateSQL(sbSql.toString());
        } catch (SQLException se) {
            se.printStackTrace();
        } finally {
            dbbean.close();
        }
        return rest;
    }

    public int deleteDepartGroup(String id) {
        String sql1 = "DELETE SYS_DEPARTGROUP WHERE DEPARTGROUPID='" + escape(id) + "'";
        String sql2 = "DELETE SYS_DATAGRANT WHERE DEPARTGROUPID='" + escape(id) + "'";
        DBBean dbbean = new DBBean();
        int rest = 0;
        try {
            // Both deletes share one transaction so a group and its grants go together; the result
            // counts only rows of the first delete.
            dbbean.begin();
            rest = dbbean.updateSQL(sql1);
            dbbean.updateSQL(sql2);
            dbbean.commit();
        } catch (SQLException se) {
            se.printStackTrace();
            // Reset because the first delete may have succeeded before the second threw; rollback
            // errors are ignored so close still runs.
            rest = 0;
            try {
                dbbean.rollback();
            } catch (Exception e) {
            }
        } finally {
            dbbean.close();
        }
        return rest;
    }

    /**
     * Returns true only after commit; any SQLException rolls back every delete and insert of the
     * call and returns false.
     */
    public boolean addDepartGroupGrant(String[] departids, String groupid) {
        boolean bRet = false;
        DBBean dbbean = new DBBean();
        String insertSql = "";
        String deleteSql = "";
        try {
            dbbean.begin();
            for (int i = 0; i < departids.length; i++) {
                String id = departids[i];
                // 如果是第一级节点，只取前两位代码
                if (id.endsWith("0000")) {
                    // For a top-level id the delete pattern keeps only two digits, e.g. 110000
                    // becomes 11% and clears the group's grants for 110000, 110100 and any id
                    // starting with 11, while the insert still stores the full 110000.
                    id = id.substring(0, 2);
                }
                // 所授权的机构是否已经存在，如果存在删除原来的授权
                deleteSql = "DELETE SYS_DATAGRANT WHERE DEPARTID LIKE '" + escape(id) + "%' AND " +
                        "DEPARTGROUPID='" + escape(groupid) + "'";
                insertSql = "INSERT INTO SYS_DATAGRANT (DEPARTID,DEPARTGROUPID) " +
                        "VALUES('" + escape(departids[i]) + "','" + escape(groupid) + "')";
                // Delete runs before insert so the new row survives; a later top-level id can
                // clear rows inserted earlier in the loop, e.g. 110100 then 110000 leaves only
                // 110000, so the order of departids matters.
                dbbean.updateSQL(deleteSql);
                dbbean.updateSQL(insertSql);
            }
            dbbean.commit();
            bRet = true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            try {
                dbbean.rollback();
            } catch (Exception e) {
            }
        } finally {
            dbbean.close();
        }
        return bRet;
    }

    public boolean deleteDepartGroupGrant(String[] funids, String groupid) {
        boolean bRet = false;
        DBBean dbbean = new DBBean();
        String deleteSql = "";
        try {
            dbbean.begin();
            for (int i = 0; i < funids.length; i++) {
                // Prefix match: id 11 removes the group's grants for 11, 1101, 110100 and every
                // other id starting with 11.
                deleteSql = "DELETE SYS_DATAGRANT WHERE DEPARTID LIKE '" + escape(funids[i]) + "%' AND " +
                "DEPARTGROUPID='" + escape(groupid) + "'";
                dbbean.updateSQL(deleteSql);
            }
            dbbean.commit();
            bRet = true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            try {
                dbbean.rollback();
            } catch (Exception e) {
            }
        } finally {
            dbbean.close();
        }
        return bRet;
    }

}
