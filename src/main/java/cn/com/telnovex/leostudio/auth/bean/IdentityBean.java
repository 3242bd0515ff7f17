/*
 * Manages SYS_IDENTITY rows and resolves what an identity is granted by joining SYS_IDENTGRANT
 * with SYS_IDENTITY and SYS_INPUTITEM. Each method builds its SQL from quoted strings, runs it on
 * its own DBBean and closes that in finally, so no connection is shared between calls. The lookups
 * getServiceids and getFunids count grants only for an identity whose STATE is '1'. Failures are
 * printed and yield null, 0 or an empty collection rather than an exception.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;
import cn.com.telnovex.leostudio.logging.Log;
import cn.com.telnovex.leostudio.logging.LogFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class IdentityBean {
    /**
     * Shared logger. Only modifyIdentity, getServiceids and getFunids write their SQL to it, at
     * debug level.
     */
    public static Log log = LogFactory.getLog(IdentityBean.class);

    /**
     * Substring match on id and name, with null treated as empty. getIdentity(null, null)
     * therefore returns every identity whose id and name are not null, ordered by IDENTID. Returns
     * null if the query fails.
     */
    public CachedRowSet getIdentity(String identityid, String identityname) {
        if(identityid==null) identityid="";
        
        if(identityname==null) identityname="";
        
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("SELECT IDENTID,IDENTNAME,REMARK,STATE ");
        
        sbSql.append("FROM SYS_IDENTITY ");
        
        sbSql.append("WHERE IDENTID LIKE '%"+quote(identityid)+"%' AND ");
        
        sbSql.append("IDENTNAME LIKE '%"+quote(identityname)+"%'  ORDER BY IDENTID ");
        
        DBBean dbbean = new DBBean();
        
        CachedRowSet crs = null;
        
        try{
            
            crs = dbbean.querySQL(sbSql.toString());
            
        }catch(SQLException ex){
            
            ex.printStackTrace();
            
        }finally{
            
            dbbean.close();
            
        }
        
        return crs;
    }

    public int addIdentity(String identityId, String identityName,
            String remark, String state) {
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("INSERT INTO SYS_IDENTITY (IDENTID,IDENTNAME,REMARK,STATE) ");
        
        // Remark is the only column given a null branch: a null remark is written as SQL NULL,
        // while the other three are always wrapped in quotes.
        sbSql.append("VALUES ('"+quote(identityId)+"','"+quote(identityName)+"',"+(remark==null?"NULL":"'"+quote(remark)+"'")+",'"+quote(state)+"')");
        
        DBBean dbbean = new DBBean();
        
        int rest = 0;
        
    	try{
    	    
    		rest = dbbean.updateSQL(sbSql.toString());
    		
    	}catch(SQLException se){
    	    
    	    se.printStackTrace();
    	    
    	}finally{
    	    
    	    dbbean.close();
    	    
    	}
    	
        return rest;
    }

    public int modifyIdentity(String identityId, String identityName,
            String remark, String state) {
        StringBuffer sbSql = new StringBuffer();
        
        // IDENTID is both set and matched with the same value. This rewrites the name, remark and
        // state of one identity but cannot change its id.
        sbSql.append("UPDATE SYS_IDENTITY SET IDENTID='"+quote(identityId)+"',");
        
        sbSql.append("IDENTNAME='"+quote(identityName)+"',REMARK='"+quote(remark)+"',STATE='"+quote(state)+"' ");
        
        sbSql.append("WHERE IDENTID='"+quote(identityId)+"'");
        
        DBBean dbbean = new DBBean();
        
        log.debug(sbSql.toString());
        
        int rest = 0;
        
    	try{
    	    
    		rest = dbbean.updateSQL(sbSql.toString());
    		
    	}catch(SQLException se){
    	    
    	    se.printStackTrace();
    	    
    	}finally{
    	    
    	    dbbean.close();
    	    
    	}
        
        return rest;
    }

    public int deleteIdentity(String identityid){
        
        // The identity row and its grants are removed in one transaction. The return value is the
        // SYS_IDENTITY delete count, reset to 0 if either statement throws and the work is rolled
        // back.
        String sql1 = "DELETE SYS_IDENTITY WHERE IDENTID='"+quote(identityid)+"'";
        
        String sql2 = "DELETE SYS_IDENTGRANT WHERE IDENTID='"+quote(identityid)+"'";
        
        DBBean dbbean = new DBBean();
        
        int rest = 0;
        
        try{
            
            dbbean.begin();
            
            rest = dbbean.updateSQL(sql1);
            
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
     * Joins an identity with its SYS_IDENTGRANT rows for one exact IDENTID. The DBBean is closed
     * before the row set is returned.
     */
    public CachedRowSet getIndetityGrant(String identityid) {
        if(identityid==null) identityid="";
        
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("SELECT A.IDENTID,A.SERVICEID,A.PROPERTY ");
        
        sbSql.append("FROM SYS_IDENTITY A,SYS_IDENTGRANT B ");
        
        sbSql.append("WHERE A.IDENTID=B.IDENTID ");
        
        sbSql.append("AND B.IDENTID='"+quote(identityid)+"' ORDER BY A.IDENTID ");
        
        DBBean dbbean = new DBBean();
        			
		CachedRowSet crs = null;
		
		try{
		    
			crs = dbbean.querySQL(sbSql.toString());
			
		}catch(SQLException ex){
		    
			ex.printStackTrace();
			
		}finally{
		    
			dbbean.close();
			
		}

        return crs;
    }

    /**
     * Maps each service id to a FUNID, using the input items whose FUNID and PROPERTY are both
     * granted to the active identity.
     */
    public HashMap getServiceids(String identityid) {
        if(identityid==null) identityid="";
        
        HashMap mapRet = new HashMap();
        
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("SELECT DISTINCT A.FUNID,A.SERVICEID ");
        
        sbSql.append("FROM SYS_INPUTITEM A,SYS_IDENTGRANT B,SYS_IDENTITY C ");
        
        sbSql.append("WHERE A.FUNID=B.FUNID AND A.PROPERTY=B.PROPERTY AND ");
        
        sbSql.append("B.IDENTID=C.IDENTID AND C.IDENTID = '"+quote(identityid)+"' AND C.STATE='1'");
        
        DBBean dbbean = new DBBean();
        
        log.debug(sbSql.toString());
        
        try{
            CachedRowSet crs = dbbean.querySQL(sbSql.toString());
            
            while(crs.next()){
                String funid  = crs.getString("FUNID");
                
                String serviceid = crs.getString("SERVICEID");
                
                // SERVICEID holds a comma-separated list, and each entry becomes its own key: row
                // F1 with "S1,S2" gives S1 to F1 and S2 to F1. When two rows share a service id,
                // the later row's FUNID overwrites the earlier one.
                StringTokenizer st = new StringTokenizer(serviceid,",");
                
                while(st.hasMoreTokens()){
                    String tmp = st.nextToken();
                    
                    mapRet.put(tmp,funid);
                }
                
            }
            
        }catch(SQLException ex){
            
            ex.printStackTrace();
            
        }finally{
            
            dbbean.close();
            
        }
        
        return mapRet;
    }

    /**
     * Uses the same grant join as getServiceids but returns only the distinct FUNIDs, in whatever
     * order the database yields, since no ORDER BY is given.
     */
    public ArrayList getFunids(String identityid) {
        if(identityid==null) identityid="";
        
        ArrayList alRet = new ArrayList();
        
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("SELECT DISTINCT A.FUNID ");
        
        sbSql.append("FROM SYS_INPUTITEM A,SYS_IDENTGRANT B,SYS_IDENTITY C ");
        
        sbSql.append("WHERE A.FUNID=B.FUNID AND A.PROPERTY=B.PROPERTY AND ");
        
        sbSql.append("B.IDENTID=C.IDENTID AND C.IDENTID = '"+quote(identityid)+"' AND C.STATE='1'");
        
        DBBean dbbean = new DBBean();
        
        log.debug(sbSql.toString());
        
        try{
            
            CachedRowSet crs = dbbean.querySQL(sbSql.toString());
            
            while(crs.next()){
                
                alRet.add(crs.getString("FUNID"));
                
            }
            
        }catch(SQLException ex){
            
            ex.printStackTrace();
            
        }finally{
            
            dbbean.close();
            
        }
        
        return alRet;
    }

    /**
     * Doubles apostrophes so values stay inside SQL literals: it's becomes it''s. Null is returned
     * unchanged.
     */
    private static String quote(String s) {
        return s == null ? null : s.replace("'", "''");
    }

}
