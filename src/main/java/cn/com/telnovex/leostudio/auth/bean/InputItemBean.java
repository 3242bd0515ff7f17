/*
 * Maintains input items in SYS_INPUTITEM and the grants in SYS_IDENTGRANT that link them to
 * identities, with an item addressed by its FUNID and PROPERTY pair. Listing goes through
 * searchInputItem, which returns one row per grant; getInputItem folds those into one entry per
 * item that carries all its granted identity ids. Grant changes take ids encoded as
 * funid$$property, the same key getInputItem builds, and apply each batch in a single transaction.
 * Every method opens and closes its own DBBean, and SQL failures are printed and turned into 0,
 * false or an empty list.
 */
package cn.com.telnovex.leostudio.auth.bean;

import cn.com.telnovex.leostudio.auth.InputItemVO;
import cn.com.telnovex.leostudio.database.CachedRowSet;
import cn.com.telnovex.leostudio.database.DBBean;
import cn.com.telnovex.leostudio.logging.Log;
import cn.com.telnovex.leostudio.logging.LogFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class InputItemBean {
    /**
     * Shared logger, used only by modifyInputItem to log its UPDATE at debug level.
     */
    public static Log log = LogFactory.getLog(InputItemBean.class);
    
    /**
     * 读取功能点
     * 
     * @param serviceid
     * @param funname
     * @param property
     * @param inputname
     * @return ArrayList
     */
    public ArrayList getInputItem(String serviceid, String funname,
            String property, String inputname) {
        ArrayList alRet = new ArrayList();
        
        ArrayList inputlist = searchInputItem(serviceid,funname,property,inputname);
        
        // A LinkedHashMap keeps items in first-seen order, which follows the query's ORDER BY on
        // SERVICEID and PROPERTY.
        HashMap tmpMap = new LinkedHashMap();
        
        for(int i=0;i<inputlist.size();i++){
            InputItemVO vo = (InputItemVO)inputlist.get(i);
            
            // Rows for the same item share this key. For rows (F1, ADD, ID1) and (F1, ADD, ID2),
            // the first VO is kept and its identity id becomes ID1&nbsp;ID2, the two joined by an
            // HTML non-breaking space.
            String key = vo.getFunid()+"$$"+vo.getProperty();
            
            if(tmpMap.containsKey(key)){//有这个key值了
                InputItemVO tmpvo = (InputItemVO)tmpMap.get(key);
                
                tmpvo.setIdentiyid(tmpvo.getIdentiyid()+"&nbsp;"+vo.getIdentiyid());
                
            }else{
                tmpMap.put(key,vo);
            }
            
        }
        
        Iterator it = tmpMap.values().iterator();
        
        while(it.hasNext()){
            alRet.add(it.next());
        }
        
        return alRet;
    }

    /**
     * 根据条件查找功能点
     * 
     * @param serviceid
     * @param funname
     * @param property
     * @param inputname
     * @return ArrayList
     */
    private ArrayList searchInputItem(String serviceid, String funname,
            String property, String inputname) {
        // Null filters become empty strings, so each LIKE pattern collapses to '%%'. The serviceid
        // argument filters A.FUNID, not A.SERVICEID.
        if (serviceid == null) {
            serviceid = "";
        }
        
        if (funname == null) {
            funname = "";
        }
        
        if (property == null) {
            property = "";
        }
        
        if (inputname == null) {
            inputname = "";
        }
        
        ArrayList alRet = new ArrayList();
        
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("SELECT A.FUNID,A.SERVICEID,FUNNAME,A.PROPERTY,INPUTNAME,");
        
        sbSql.append("STATE,REMARK,B.IDENTID ");
        
        sbSql.append("FROM SYS_INPUTITEM A,SYS_IDENTGRANT B ");
        
        // The (+) outer-join marks sit on the SYS_IDENTGRANT side. An item without grants still
        // appears once with a null IDENTID, while an item with n grants appears n times.
        sbSql.append("WHERE A.FUNID=B.FUNID(+) AND A.PROPERTY=B.PROPERTY(+) AND ");
        
        sbSql.append("A.FUNID LIKE '%" + quote(serviceid) + "%' AND ");
        
        sbSql.append("FUNNAME LIKE '%" + quote(funname) + "%' AND ");
        
        sbSql.append("A.PROPERTY LIKE '%" + quote(property) + "%' AND ");
        
        sbSql.append("INPUTNAME LIKE '%" + quote(inputname) + "%' ");
        
        sbSql.append(" ORDER BY A.SERVICEID,A.PROPERTY ");
        
        DBBean dbbean = new DBBean();
        
        CachedRowSet crs = null;
        
        try {
            crs = dbbean.querySQL(sbSql.toString());
            
            // Each joined row becomes its own InputItemVO; merging per item is left to
            // getInputItem.
            while(crs.next()){
                InputItemVO vo = new InputItemVO();
                
                vo.setFunid(crs.getString("FUNID"));
                
                vo.setServiceid(crs.getString("SERVICEID"));
                
                vo.setFunname(crs.getString("FUNNAME"));
                
                vo.setProperty(crs.getString("PROPERTY"));
                
                vo.setInputname(crs.getString("INPUTNAME"));
                
                vo.setState(crs.getString("STATE"));
                
                vo.setIdentiyid(crs.getString("IDENTID"));
                
                alRet.add(vo);
            }
            
        }catch (SQLException ex) {
            ex.printStackTrace();
            
        }finally {
            dbbean.close();
            
        }
        return alRet;
    }

    /**
     * 添加功能点
     * 
     * @param id
     * @param name
     * @param property
     * @param input
     * @param remark
     * @param state
     * @return int
     */
    public int addInputItem(String id, String name, String property, 
            String input, String remark, String state) {
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("INSERT INTO SYS_INPUTITEM (FUNID,SERVICEID,FUNNAME,PROPERTY,INPUTNAME,STATE,REMARK) ");
        
        // The id is written to both FUNID and SERVICEID, so a new item starts with the two equal.
        // Returns the insert result, or 0 on failure.
        sbSql.append("VALUES ('"+quote(id)+"','"+quote(id)+"','"+quote(name)+"','"+quote(property)+"','"+quote(input)+"','"+quote(state)+"','"+quote(remark)+"')");
        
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
     * 修改功能点
     * 
     * @param id
     * @param name
     * @param property
     * @param input
     * @param remark
     * @param state
     * @return int
     */
    public int modifyInputItem(String id, String name, String property, 
            String input, String remark, String state) {
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("UPDATE SYS_INPUTITEM SET SERVICEID='"+quote(id)+"',");
        
        sbSql.append("FUNNAME='"+quote(name)+"',PROPERTY='"+quote(property));
        
        sbSql.append("',INPUTNAME='"+quote(input)+"',REMARK='"+quote(remark));
        
        sbSql.append("',STATE='"+quote(state)+"' ");
        
        // The row is found by SERVICEID and PROPERTY, and PROPERTY is set back to the same value,
        // so the item's key does not change. FUNID is never written here.
        sbSql.append("WHERE SERVICEID='"+quote(id)+"' AND PROPERTY='"+quote(property)+"'");
        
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

    /**
     * 删除功能点
     * 
     * @param id
     * @param name
     * @return int
     */
    public int deleteIdentity(String id, String name) {
    	// Both deletes match IDENTID against id and run in one transaction. The result is the
    	// SYS_INPUTITEM delete count, or 0 after a rollback.
    	String sql1 = "DELETE SYS_INPUTITEM WHERE IDENTID='"+quote(id)+"'";
    	
        String sql2 = "DELETE SYS_IDENTGRANT WHERE IDENTID='"+quote(id)+"'";
        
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
     * 问功能点授权
     * 
     * @param ids
     * @param identityid
     * @return boolean
     */
    public boolean addIdentityGrant(String[] ids, String identityid) {
        boolean bRet = false;
        
        DBBean dbbean = new DBBean();
        
        String insertSql = "";
        
        String deleteSql = "";
        
        try{
            
            dbbean.begin();
            
            for(int i=0;i<ids.length;i++){
                String tmp = ids[i];
                
                // Splits at the first $$, so F1$$ADD gives funid F1 and property ADD. Each entry
                // must contain $$, otherwise substring throws.
                String funid = tmp.substring(0,tmp.indexOf("$$"));
                
                String property = tmp.substring(tmp.indexOf("$$")+2);
                
                // Deleting the exact grant before inserting it makes the call repeatable: granting
                // a pair that is already granted leaves one row, not two.
                deleteSql = "DELETE SYS_IDENTGRANT WHERE PROPERTY='"+quote(property)
                +"' AND FUNID='"+quote(funid)+"' AND IDENTID='"+quote(identityid)+"'";
                
                insertSql = "INSERT INTO SYS_IDENTGRANT (PROPERTY,FUNID,IDENTID) " 
                	+"VALUES('"+quote(property)+"','"+quote(funid)+"','"+quote(identityid)+"')";
                
                dbbean.updateSQL(deleteSql);
                
                dbbean.updateSQL(insertSql);
            }
            
            // The commit happens only after every pair succeeded. A SQLException on any pair rolls
            // all of them back, and the method returns false.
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
     * 问功能点授权删除
     * 
     * @param ids
     * @param identityid
     * @return boolean
     */
    public boolean deleteIdentiyGrant(String[] ids, String identityid) {
        boolean bRet = false;
        
        DBBean dbbean = new DBBean();
        
        String deleteSql = "";
        
        try{
            
            dbbean.begin();
            
            // Uses the same funid$$property split as addIdentityGrant and removes each grant for
            // the identity in one transaction. A pair with no grant deletes nothing and is not an
            // error.
            for(int i=0;i<ids.length;i++){
                String tmp = ids[i];
                
                String funid = tmp.substring(0,tmp.indexOf("$$"));
                
                String property = tmp.substring(tmp.indexOf("$$")+2);
                
                deleteSql = "DELETE SYS_IDENTGRANT WHERE PROPERTY='"+quote(property)
                +"' AND FUNID='"+quote(funid)+"' AND IDENTID='"+quote(identityid)+"'";
                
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
     * 判断身份有没有功能操作点权限
     * 
     * @param funid
     * @param identityid
     * @return ArrayList
     */
    public ArrayList getPropertys(String funid, String identityid) {
        if (funid == null) {
            funid = "";
        }
        
        ArrayList alRet = new ArrayList();
        
        // Returns the PROPERTY values granted to the identity for one exact FUNID, counting only
        // input items whose STATE is '1'. An empty list means either no granted operation or a
        // failed query.
        StringBuffer sbSql = new StringBuffer();
        
        sbSql.append("SELECT A.PROPERTY ");
        
        sbSql.append("FROM SYS_INPUTITEM A,SYS_IDENTGRANT B ");
        
        sbSql.append("WHERE A.FUNID=B.FUNID AND A.PROPERTY=B.PROPERTY AND ");
        
        sbSql.append("A.STATE='1' AND ");
        
        sbSql.append("A.FUNID = '"+quote(funid)+"' AND B.IDENTID='"+quote(identityid)+"'");
        
        DBBean dbbean = new DBBean();
        
        try {
            CachedRowSet crs = dbbean.querySQL(sbSql.toString());
            
            while (crs.next()) {
                alRet.add(crs.getString("PROPERTY"));
            }
            
        }catch (SQLException ex) {
            
            ex.printStackTrace();
            
        }finally {
            
            dbbean.close();
            
        }
        
        return alRet;
    }

    /**
     * Doubles apostrophes as the other beans do: a'b becomes a''b, and null stays null.
     */
    private static String quote(String s) {
        return s == null ? null : s.replace("'", "''");
    }

}
