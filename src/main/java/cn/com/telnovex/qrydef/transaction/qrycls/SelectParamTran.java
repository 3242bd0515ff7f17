/*
 * A servlet that builds the input and output parameter rows of a query from its SQL text. Each GET
 * or POST reads the SQL from "dscnt" and the query id from "qryid" and opens a connection. Through
 * one DataManagerWapper it then replaces the PARAIN rows with one row per "?" and the PARAOUT rows
 * with one row per selected column. On success it writes an empty body; on any exception it prints
 * the stack trace and sets status 500.
 */
package cn.com.telnovex.qrydef.transaction.qrycls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.qrydef.transaction.util.QueryParameterHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.PrintWriter;
import java.sql.Connection;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 输入、输出参数拆分
 */
public class SelectParamTran extends HttpServlet {
    Connection conn;

    String paramInTableName = QryContent.check("PARAIN");
    String paramOutTableName = QryContent.check("PARAOUT");

    public void doPost(HttpServletRequest request,
    HttpServletResponse response) {
        try {
            String dscnt = request.getParameter("dscnt");
            String qryid = request.getParameter("qryid");
            PrintWriter out = response.getWriter();
            
            Connection conn = new DBConnectionMgr().getConnection();
            try {
                DataManagerWapper dm = new DataManagerWapper(conn,(UserView) ContextHelper.getUserView(request));
                
                // Inputs are written before outputs, and both share this wrapper and connection,
                // which is closed only after both finish.
                this.spitParamIn(dscnt,qryid,dm);
                this.spitParamOut(dscnt,qryid,dm);
            } finally {
                if (null != conn){
                    conn.close();
                }
            }
            String outStr =  "";
            out.print(outStr);
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    public void doGet(HttpServletRequest request, 
    HttpServletResponse response) {
    	doPost(request,response);
    }
    
    public void spitParamIn(String sql,String qryid,DataManagerWapper dm) throws GeneralException{
    	// Runs only when "?" appears after the first character; otherwise the existing PARAIN rows
    	// for the query are left as they are.
    	if(sql.indexOf("?")>0)
    	{
    		// Counts placeholders: split drops trailing empty pieces, so SQL ending in "?" yields
    		// exactly as many pieces as placeholders, and any other SQL yields one more. For
    		// example, "a=? and b=? x" gives 3 pieces, so 2 placeholders.
    		int j = sql.split("\\?").length - (sql.endsWith("?")?0:1);
    		try{
    			// Old input rows are deleted first, so a rerun replaces them instead of adding
    			// duplicates.
    			String delsql = "delete from "+paramInTableName+" where QRYID=?";
    			dm.delete(delsql, new String[]{qryid});
    			// Takes the text after the first WHERE, found case-insensitively, splits it on "?"
    			// and passes each piece through QueryParameterHelper.ParaInSplit.
    			String paraInStr = sql.substring(sql.toUpperCase().indexOf("WHERE")+5);
    			String[] parainArray = paraInStr.split("\\?");
    			for(int n=0;n<parainArray.length;n++){
    				parainArray[n] = QueryParameterHelper.ParaInSplit(parainArray[n]);
    			}
    			// Rows are numbered from 1 in placeholder order; PARAID drops everything up to the
    			// first dot, so "t.CLSID" gives "CLSID".
    			for(int m=0;m<j;m++){
    				DataObject parain = new DataObject(paramInTableName);

    				parain.setString("QRYID",qryid);
                    parain.setInt("PARANUM",(1+m));
                    parain.setString("HASCODE","2");
                    parain.setString("ISNEED","2");
                    parain.setString("PROPARA","2");
                    parain.setString("PARAID",parainArray[m].substring(parainArray[m].indexOf(".")+1).trim());
                    dm.addBatch(parain);
    			}
                // All rows queued with addBatch are written in a single insertBatch call.
                dm.insertBatch();
    		}catch(Exception e){
    			throw GeneralExceptionHandler.Handle(e);
    		}
    	}
    }
    public void spitParamOut(String sql,String qryid,DataManagerWapper dm) throws GeneralException{
    	// Uppercasing lets SELECT and FROM match in any case, so the stored field names are
    	// uppercase too.
    	sql = sql.toUpperCase();
    	// The column list is the text between the first SELECT and the first FROM; for example,
    	// "select a.X as x, b.Y from t" gives "A.X AS X, B.Y".
    	String sfield = sql.substring(sql.indexOf("SELECT") + 6 ,sql.indexOf("FROM")).trim();
    	try{
    		if(!sfield.equals(""))
    		{
    			String delsql = "delete from "+paramOutTableName+" where QRYID=?";
    			dm.delete(delsql, new String[]{qryid});
    			// Columns are split on commas and any AS alias is cut off, so "A.X AS X" gives
    			// FIELD "A.X" and PARAID "X".
    			String[] fieldsplit = sfield.split(",");
    			for(int j=0;j<fieldsplit.length;j++){
    				String field = "";
    				if(fieldsplit[j].indexOf(" as ")>0){
    					field = fieldsplit[j].substring(0, fieldsplit[j].indexOf(" as "));
    				}else if(fieldsplit[j].indexOf(" AS ")>0){
    					field = fieldsplit[j].substring(0, fieldsplit[j].indexOf(" AS "));
    				}else{
    					field = fieldsplit[j];
    				}
                    DataObject paraout =  new DataObject(paramOutTableName);
                    paraout.setString("QRYID",qryid);
                    paraout.setInt("PARANUM",(1+j));
                    paraout.setString("FIELD",field.trim());
                    paraout.setString("SORTFIELD",field.trim());
                    paraout.setString("HASCODE","2");
                    paraout.setString("ISSORT","2");
                    String tmp = field.substring(field.indexOf(".")+1).trim();
                    paraout.setString("PARAID",tmp);
                    dm.addBatch(paraout);
    			}
    			dm.insertBatch();
    		}
    	}catch(Exception e){
    		throw GeneralExceptionHandler.Handle(e);
    	}
    }   
    private void dbConnection() throws GeneralException{
        try {
            DBConnectionMgr dm = new DBConnectionMgr();
            conn = dm.getConnection();
        } catch (Exception e) {
        	throw GeneralExceptionHandler.Handle(e);
        }
    }
    
    private void closeDB() throws Exception{
        if (null != conn){
            conn.close();
        }
    }
}
