/*
 * Reads and writes rows of SYS_FUNITEM, and its join with SYS_FUNGROUPGRANT, by building SQL text
 * and running it on a new DBBean per call. Each method closes its DBBean in a finally block, so
 * calls share no state and can come in any order. String values are spliced into the SQL after
 * quote doubles their apostrophes. A SQLException is printed and turned into a default result: a
 * null row set, an empty list, 0 or false.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.leostudio.auth.FunItemVO;
import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;

import java.sql.SQLException;
import java.util.ArrayList;

public class FunItemBean {
	
	/**
	 * Substring search on both columns. Null filters become empty, so a pattern collapses to '%%'
	 * and matches every non-null value; funid "01" gives FUNID LIKE '%01%'. Returns null when the
	 * query fails.
	 */
	public CachedRowSet getFunItems(String funid,String funname){
		if(funid==null) funid="";
		if(funname==null) funname=""; 
		
		StringBuffer sbSql = new StringBuffer();
		
		sbSql.append("SELECT FUNID,SERVICEID,FUNNAME,STATE,ISMENU,REMARK,LEVELNO,FATFUNID,ISLEAF,SUBSYS  ");
		
		sbSql.append("FROM SYS_FUNITEM ");
		
		sbSql.append("WHERE FUNID LIKE '%"+quote(funid)+"%' AND ");
		
		sbSql.append("FUNNAME LIKE '%"+quote(funname)+"%'  ORDER BY FUNID ");
		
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
	 * Unlike the two-argument overload, no wildcards are added, so this matches one FUNID exactly
	 * unless the caller passes % or _. Each row becomes a FunItemVO, with LEVELNO read as an int.
	 */
	public ArrayList getFunItems(String funid){
	    ArrayList alRet = new ArrayList();
	    
		if(funid==null) funid=""; 
		
		StringBuffer sbSql = new StringBuffer();
		
		sbSql.append("SELECT FUNID,SERVICEID,FUNNAME,STATE,ISMENU,REMARK,LEVELNO,FATFUNID,ISLEAF,SUBSYS ");
		
		sbSql.append("FROM SYS_FUNITEM ");
		
		sbSql.append("WHERE FUNID LIKE '"+quote(funid)+"' ");
		
		sbSql.append("ORDER BY FUNID ");
		
		DBBean dbbean = new DBBean();
		
		CachedRowSet crs = null;
		
		try{
			
			crs = dbbean.querySQL(sbSql.toString());
			
			while(crs.next()){
			    FunItemVO vo = new FunItemVO(); 
			    
			    vo.setFunid(crs.getString("FUNID"));
			    
			    vo.setServiceid(crs.getString("SERVICEID"));
			    
			    vo.setFunname(crs.getString("FUNNAME"));
			    
			    vo.setState(crs.getString("STATE"));
			    
			    vo.setIsmenu(crs.getString("ISMENU"));
			    
			    vo.setRemark(crs.getString("REMARK"));
			    
			    vo.setLevelno(crs.getInt("LEVELNO"));
			    
			    vo.setFatfunid(crs.getString("FATFUNID"));
			    
			    vo.setIsleaf(crs.getString("ISLEAF"));
			    
			    vo.setSubsys(crs.getString("SUBSYS"));
			    
			    alRet.add(vo);
			}
			
		}catch(SQLException ex){
			
			ex.printStackTrace();
			
		}finally{
			
			dbbean.close();
			
		}
		
		return alRet;
		
	}
	
	/**
	 * Every argument goes through number, which emits either a quoted literal or the bare word
	 * null: a null remark gives null, and funname "a'b" gives 'a''b'. Returns the updateSQL
	 * result, or 0 if the insert throws.
	 */
	public int addFunitem(String funid, String serviceid, String funname, String state, String ismenu, String remark, String levelno, String fatfunid, String subsys, String isleaf){
		StringBuffer sbSql = new StringBuffer();
		
		sbSql.append("insert into sys_funitem");
		
		sbSql.append("(funid, serviceid, funname, state, ismenu, remark, levelno, fatfunid, subsys, isleaf)");
		
		sbSql.append("values");
		
		sbSql.append("("+number(funid)+", "+number(serviceid)+", "+number(funname)+", "+number(state)+", "+number(ismenu)+", "+number(remark)+", "+number(levelno)+", "+number(fatfunid)+", "+number(subsys)+", "+number(isleaf)+")");
		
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
	
	/**
	 * Lists the items granted to one function group by joining the two tables on FUNID. A null
	 * group id is sent as ''.
	 */
	public CachedRowSet getFunItemsByGroupId(String groupid){
		
		if(groupid==null) groupid="";
		
		StringBuffer sbSql = new StringBuffer();
		
		sbSql.append("SELECT A.FUNID,FUNNAME,REMARK,STATE ");
		
		sbSql.append("FROM SYS_FUNITEM A,SYS_FUNGROUPGRANT B ");
		
		sbSql.append("WHERE A.FUNID=B.FUNID AND B.FUNGROUPID='"+quote(groupid)+"' ");
		
		sbSql.append("ORDER BY A.FUNID ");
		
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
	 * Returns the largest LEVELNO in the table, or 0 when the query throws.
	 */
	public int getMaxLevel(){
		int iRet = 0;
		StringBuffer sbSql = new StringBuffer();
		
		sbSql.append("SELECT MAX(LEVELNO) AS LEVELNO FROM SYS_FUNITEM ");
		
		DBBean dbbean = new DBBean();
		
		CachedRowSet crs = null;
		
		try{
			
			crs = dbbean.querySQL(sbSql.toString());
			
			crs.next();
			
			iRet = crs.getInt("LEVELNO");
			
		}catch(SQLException ex){
			
			ex.printStackTrace();
			
		}finally{
			
			dbbean.close();
			
		}
		return iRet;
	}
	
	public int changeState(String funid, String state){
		StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("UPDATE SYS_FUNITEM SET STATE='"+quote(state)+"' ");
        
        // The trailing % makes this a prefix match, so a state change for funid "01" also reaches
        // "0101" and "0102". The return value counts all of those rows.
        sbSql.append("WHERE FUNID LIKE '"+quote(funid)+"%'");
        
        DBBean dbbean = new DBBean();
        
        int rest = 0;
        
    	try{
    	    
    		rest = dbbean.updateSQL(sbSql.toString());
    		
    	}catch(SQLException ex){
    	    
    	    ex.printStackTrace();
    	    
    	}finally{
    	    
    	    dbbean.close();
    	    
    	}
        return rest;
	}
	
	/**
	 * All deletes run between one begin and commit, so either every id is removed, or a
	 * SQLException rolls all of them back and false is returned. An empty array still commits and
	 * returns true.
	 */
	public boolean deleteFunItem(String[] ids){
		boolean bRet = false;
		
		DBBean dbbean = new DBBean();
		
		String deleteSql = "";
		
		try{
			
			dbbean.begin();
			
			for(int i=0;i<ids.length;i++){
				
				deleteSql = "DELETE SYS_FUNITEM WHERE FUNID ='"+quote(ids[i])+"'";
				
				dbbean.updateSQL(deleteSql);
			}
			
			dbbean.commit();
			
			bRet = true;
			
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
	
	/**
	 * Doubles each apostrophe so the value stays inside its SQL string literal: it's becomes
	 * it''s. Null passes through unchanged.
	 */
	private static String quote(String s){
		return s == null ? null : s.replace("'", "''");
	}
	
	private static String number(String s){
		return s == null ? "null" : "'" + quote(s) + "'";
	}
}
