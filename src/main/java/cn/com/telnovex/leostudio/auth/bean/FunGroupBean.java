/*
 * Manages function groups in SYS_FUNGROUP and their function grants in SYS_FUNGROUPGRANT: SQL text
 * built with escape(), one DBBean per call closed in finally, and begin with commit or rollback
 * around multi-statement changes. SQLExceptions are printed and turned into null, 0 or false.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;

import java.sql.SQLException;

public class FunGroupBean {
    public FunGroupBean() {
    }

    // Doubles single quotes so a value cannot end the SQL string literal it is placed in
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Null criteria become '' so '%%' matches every non-null value; both filters are substring
     * matches, e.g. name "adm" matches any group name containing adm.
     */
    public CachedRowSet getFunGroup(String id, String name) {
        if (id == null) {
            id = "";
        }
        if (name == null) {
            name = "";
        }
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("SELECT FUNGROUPID,FUNGROUPNAME,REMARK ");
        sbSql.append("FROM SYS_FUNGROUP ");
        sbSql.append("WHERE FUNGROUPID LIKE '%" + escape(id) + "%' AND ");
        sbSql.append("FUNGROUPNAME LIKE '%" + escape(name) + "%'  ORDER BY FUNGROUPID ");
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
     * Lists the function items granted to one group through a join of items, grants and groups,
     * matched exactly on the group id; returns null if the query throws.
     */
    public CachedRowSet getFunGroupGrant(String id) {
        if(id==null){
            id="";
        }
        StringBuffer sbSql=new StringBuffer();
        sbSql.append("SELECT A.FUNID,A.FUNNAME,A.STATE,A.REMARK ");
        sbSql.append("FROM SYS_FUNITEM A,SYS_FUNGROUPGRANT B,SYS_FUNGROUP C ");
        sbSql.append("WHERE A.FUNID=B.FUNID AND B.FUNGROUPID=C.FUNGROUPID ");
        sbSql.append("AND C.FUNGROUPID='"+escape(id)+"' ORDER BY A.FUNID ");
        DBBean dbbean=new DBBean();
        CachedRowSet crs=null;
        try{
            crs=dbbean.querySQL(sbSql.toString());
        }catch(SQLException ex){
            ex.printStackTrace();
        }finally{
            dbbean.close();
        }
        return crs;
    }

    /**
     * Returns the updateSQL result or 0 on failure; null arguments are concatenated as the text
     * null.
     */
    public int addFunGroup(String id, String name, String remark) {
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("INSERT INTO SYS_FUNGROUP (FUNGROUPID,FUNGROUPNAME,REMARK) ");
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
     * With id in both SET and WHERE, only name and remark change; 0 means no matching row or a
     * failed update.
     */
    public int modifyFunGroup(String id, String name, String remark) {
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("UPDATE SYS_FUNGROUP SET FUNGROUPID='" + escape(id) + "',");
        sbSql.append("FUNGROUPNAME='" + escape(name) + "',REMARK='" + escape(remark) + "' ");
        sbSql.append("WHERE FUNGROUPID='" + escape(id) + "'");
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

    public int deleteFunGroup(String id) {
        String sql1="DELETE SYS_FUNGROUP WHERE FUNGROUPID='"+escape(id)+"'";
        String sql2="DELETE SYS_FUNGROUPGRANT WHERE FUNGROUPID='"+escape(id)+"'";
        DBBean dbbean=new DBBean();
        int rest=0;
        try{
            // One transaction removes the group and its grants together; the count reports the
            // first delete only and is reset to 0 if either statement throws.
            dbbean.begin();
            rest=dbbean.updateSQL(sql1);
            dbbean.updateSQL(sql2);
            dbbean.commit();
        }catch(SQLException se){
            se.printStackTrace();
            rest = 0;
            try{
                dbbean.rollback();
            }catch(Exception e){}
        }finally{
            dbbean.close();
        }
        return rest;
    }

    /**
     * Function ids are matched exactly here, so each delete removes only existing copies of the
     * pair about to be inserted, leaving one row per pair even when funids repeats an id; all
     * pairs commit together and true is returned only after commit.
     */
    public boolean addFunGroupGrant(String[] funids, String groupid) {
        boolean bRet = false;
        DBBean dbbean = new DBBean();
        String insertSql = "";
        String deleteSql = "";
        try {
            dbbean.begin();
            for (int i = 0; i < funids.length; i++) {
                // 所授权的功能是否已经存在，如果存在删除原来的授权
                deleteSql = "DELETE SYS_FUNGROUPGRANT WHERE FUNID='" + escape(funids[i]) + "' AND " +
                        "FUNGROUPID='" + escape(groupid) + "'";
                insertSql = "INSERT INTO SYS_FUNGROUPGRANT (FUNID,FUNGROUPID) " +
                            "VALUES('" + escape(funids[i]) + "','" + escape(groupid) + "')";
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

    public boolean deleteFunGroupGrant(String[] funids, String groupid) {
        boolean bRet=false;
        DBBean dbbean=new DBBean();
        String deleteSql="";
        try{
            dbbean.begin();
            for(int i=0;i<funids.length;i++){
                // Unlike the exact match in addFunGroupGrant, the trailing % removes grants for
                // every function id beginning with the given one, e.g. 01 removes 01, 0101 and
                // 010203; false means every delete was rolled back.
                deleteSql="DELETE SYS_FUNGROUPGRANT WHERE FUNID LIKE '"+escape(funids[i])+"%' AND "+
                "FUNGROUPID='"+escape(groupid)+"'";
                dbbean.updateSQL(deleteSql);
            }
            dbbean.commit();
            bRet=true;
        }catch(SQLException ex){
            ex.printStackTrace();
            try{
                dbbean.rollback();
            }catch(Exception e){}
        }finally{
            dbbean.close();
        }
        return bRet;
    }

}
