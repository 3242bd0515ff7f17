/*
 * Looks up departments in SYS_DEPARTMENT, maps rows to DepartmentVO objects, and changes
 * department state. Most methods build SQL with escape() and run it through a fresh DBBean closed
 * in finally; getDepartmentbyUser instead takes a connection from DBConnectionHelper and closes
 * the result set, statement and connection itself. Department ids form a hierarchy by prefix, so
 * changeState's trailing % reaches every id that starts with the given one. SQLExceptions are
 * printed, not thrown, and give null, an empty or partial list, or 0.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.leostudio.auth.DepartmentVO;
import cn.com.telnovex.leostudio.auth.UserVO;
import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DepartmentBean {
    public DepartmentBean() {

    }

    // Doubles single quotes so a value cannot end the SQL string literal it is placed in
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获取用户所属的部门信息
     * @param user 对象
     * @return 部门信息对象
     */
    public DepartmentVO getDepartmentbyUser(UserVO user) {
        // Stays null when the user has no department id, when no row matches or when the query
        // fails; if several rows share the id, the last one read wins.
        DepartmentVO depart = null;
        String id = user.getDepartid();
        if (id != null) {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT DEPARTID,DEPARTNAME,SUPERDEPARTID,STATE,REMARK,");
            sql.append("LEVELNO,ISLEAF,DATA_PERMISSION FROM SYS_DEPARTMENT ");
            sql.append("WHERE DEPARTID = '" + escape(id) + "'");
            DBConnection dbc = DBConnectionHelper.getDBConnection();
            Connection conn = dbc.getConnection();
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn.createStatement();
                rs = stmt.executeQuery(sql.toString());
                while (rs.next()) {
                    depart = new DepartmentVO();
                    depart.setDepartid(rs.getString("DEPARTID"));
                    depart.setDepartname(rs.getString("DEPARTNAME"));
                    depart.setSuperdepartid(rs.getString("SUPERDEPARTID"));
                    depart.setState(rs.getString("STATE"));
                    depart.setRemark(rs.getString("REMARK"));
                    depart.setLevelno(rs.getInt("LEVELNO"));
                    depart.setIsleaf(rs.getString("ISLEAF"));
                    depart.setDatapermission(rs.getString("DATA_PERMISSION"));
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            } finally {
                // Closes in reverse order of opening; the null checks cover a failure in
                // createStatement or executeQuery, and each close error is only printed so the
                // connection is still returned.
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                dbc.closeConnection(conn);
            }
        }
        return depart;
    }


    /**
     * Both arguments are LIKE patterns with no % added, so callers supply wildcards, e.g. "11%"
     * lists 11 and every id below it; a null id becomes '' and matches only empty ids, while a
     * null isfundepart is concatenated as the text null. ISFUNDEPART is selected but not copied
     * into the VO, and JG is copied where getDepartmentbyUser reads DATA_PERMISSION.
     */
    public ArrayList getDepartment(String id, String isfundepart) {
        ArrayList alRet = new ArrayList();
        if (id == null) {
            id = "";
        }
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("SELECT DEPARTID,DEPARTNAME,SUPERDEPARTID,STATE,REMARK,");
        sbSql.append("LEVELNO,ISFUNDEPART,ISLEAF,JG FROM SYS_DEPARTMENT ");
        sbSql.append(" WHERE DEPARTID LIKE '" + escape(id) + "' AND ISFUNDEPART LIKE '");
        sbSql.append(escape(isfundepart) + "' ORDER BY DEPARTID");
        DBBean dbbean = new DBBean();
        CachedRowSet crs = null;
        try {
            crs = dbbean.querySQL(sbSql.toString());
            // Rows are copied before dbbean.close() runs; a SQLException part way through leaves
            // the rows already added in the returned list.
            while (crs.next()) {
                DepartmentVO depart = new DepartmentVO();
                depart.setDepartid(crs.getString("DEPARTID"));
                depart.setDepartname(crs.getString("DEPARTNAME"));
                depart.setSuperdepartid(crs.getString("SUPERDEPARTID"));
                depart.setState(crs.getString("STATE"));
                depart.setRemark(crs.getString("REMARK"));
                depart.setLevelno(crs.getInt("LEVELNO"));
                depart.setIsleaf(crs.getString("ISLEAF"));
                depart.setJg(crs.getString("JG"));
                alRet.add(depart);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            dbbean.close();
        }
        return alRet;
    }

    /**
     * Same mapping as getDepartment, but filters on SUPERDEPARTID and keeps only rows with STATE
     * '1', so passing "11" lists the active departments whose parent is 11.
     */
    public ArrayList getChildDepart(String id, String isfundepart) {
        ArrayList alRet = new ArrayList();
        if (id == null) {
            id = "";
        }
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("SELECT DEPARTID,DEPARTNAME,SUPERDEPARTID,STATE,REMARK,");
        sbSql.append("LEVELNO,ISFUNDEPART,ISLEAF,JG FROM SYS_DEPARTMENT ");
        sbSql.append(" WHERE SUPERDEPARTID LIKE '" + escape(id) + "' AND ISFUNDEPART LIKE '");
        sbSql.append(escape(isfundepart) + "' AND STATE='1' ORDER BY DEPARTID");
        DBBean dbbean = new DBBean();
        CachedRowSet crs = null;
        try {
            crs = dbbean.querySQL(sbSql.toString());
            while (crs.next()) {
                DepartmentVO depart = new DepartmentVO();
                depart.setDepartid(crs.getString("DEPARTID"));
                depart.setDepartname(crs.getString("DEPARTNAME"));
                depart.setSuperdepartid(crs.getString("SUPERDEPARTID"));
                depart.setState(crs.getString("STATE"));
                depart.setRemark(crs.getString("REMARK"));
                depart.setLevelno(crs.getInt("LEVELNO"));
                depart.setIsleaf(crs.getString("ISLEAF"));
                depart.setJg(crs.getString("JG"));
                alRet.add(depart);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            dbbean.close();
        }
        return alRet;
    }

    /**
     * The trailing % applies the state to the department and every id beginning with it, e.g. 11
     * updates 11, 1101 and 110100; returns the affected row count, or 0 on failure.
     */
    public int changeState(String departid, String state) {
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("UPDATE SYS_DEPARTMENT SET STATE='" + escape(state) + "' ");
        sbSql.append("WHERE DEPARTID LIKE '" + escape(departid) + "%'");
        DBBean dbbean = new DBBean();
        int rest = 0;
        try {
            rest = dbbean.updateSQL(sbSql.toString());
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            dbbean.close();
        }
        return rest;
    }

    /**
     * Joins departments with SYS_DATAGRANT to list those granted to one group, matched exactly on
     * the group id; a null id becomes '' and the method returns null if the query throws.
     */
    public CachedRowSet getDepartsByGroupId(String groupId) {
        if (groupId == null) {
            groupId = "";
        }
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("SELECT A.DEPARTID,DEPARTNAME,REMARK,STATE ");
        sbSql.append("FROM SYS_DEPARTMENT A,SYS_DATAGRANT B ");
        sbSql.append("WHERE A.DEPARTID=B.DEPARTID AND B.DEPARTGROUPID='" + escape(groupId) + "' ");
        sbSql.append("ORDER BY A.DEPARTID ");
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
}
