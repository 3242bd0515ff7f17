/*
 * Builds one log entry per JDBC statement. It inlines the bound values into the SQL, measures the
 * time since a caller-supplied start time, records the calling location, and routes the entry to a
 * logger chosen by the statement's leading keyword. All debug overloads end in the
 * RunTimeMsg-taking one. That overload also fills the RunTimeMsg with model name, rendered SQL,
 * cost, statement type and time, then returns it. getExecuteSql does the placeholder substitution.
 * Exceptions raised while building or writing the entry are caught, either printed or sent to a
 * fallback logger.
 */
package cn.com.telnovex.commons.dao.logger;

import cn.com.telnovex.commons.dao.CommDao;
import cn.com.telnovex.commons.dao.RunTimeMsg;
import cn.com.telnovex.commons.dao.util.Constant;
import cn.com.telnovex.commons.dao.util.DateUtils;
import cn.com.telnovex.commons.dao.util.LocationInfo;
import cn.com.telnovex.commons.dao.util.LoggerManager;
import cn.com.telnovex.commons.dao.util.StringUtils;
import cn.com.telnovex.frame.service.log.LocalSessionLogManager;
import cn.com.telnovex.frame.service.log.LogMessage;
import cn.com.telnovex.frame.service.log.impl.LogMessageBean;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
* <p>Description:  JDBC运行日志类</p>
 */
public class CommonDAOLogger{


	public static void debug(String modelName,long begtime,String sql,List values,boolean executeSuccess,boolean isOneGroupValues)
	{
		// Passes an empty method name and discards the RunTimeMsg that the full overload returns.
		debug(modelName,begtime,sql,values,executeSuccess,isOneGroupValues,"");
	}
	public static RunTimeMsg debug(String modelName,long begtime,String sql,List values,boolean executeSuccess,boolean isOneGroupValues,String methodName)
	{
		// A fresh RunTimeMsg lets callers that hold none still get a filled record back.
		RunTimeMsg runTimeMsg = new RunTimeMsg();
		
		return debug(runTimeMsg,modelName,begtime,sql,values,executeSuccess,isOneGroupValues,methodName) ;
	}

	/**
	 * 
	* Function:记录SQL日志	
	 * 
	 * @param begtime：开始运行时间(将开始运行时间和完成时间之差作为SQL运行耗时)
	 * @param sql：带占位符的问号SQL语句(select * from table1 where id = ?)
	 * @param values：SQL语句的参数值
	 * @param executeSuccess:是否执行成功
	 * @param methodName:调用方法名
	* @return RunTimeMsg 运行信息
	 */
	public static RunTimeMsg debug(RunTimeMsg runTimeMsg,String modelName,long begtime,String sql,List values,boolean executeSuccess,boolean isOneGroupValues,String methodName)
	{
		// Replacing a null argument keeps the returned record non-null.
		if(runTimeMsg == null){
			runTimeMsg = new RunTimeMsg();
		}
		
		try{
			// 获取调用dao 的信息  
			LocationInfo locationInfo = new LocationInfo(new java.lang.Throwable(), CommDao.class.getName());  
    		
			// The SQL is rendered before the clock is read, so the reported cost includes
			// rendering time.
			String tmp = getExecuteSql(sql,values,isOneGroupValues);
    		String debugmsg = "";
    		debugmsg = "\n                           execute model name is : "+modelName;
    		runTimeMsg.setModelName(modelName);
    		
			debugmsg+= " ; \n                           execute sql is : "+tmp;
			runTimeMsg.setExecuteSql(tmp);
			
			// Example: begtime 1000 and current time 2250 give cost 1250 ms, which reaches the
			// 1000 ms threshold and adds the optimize warning.
			long cost = (System.currentTimeMillis() - begtime) ;
			runTimeMsg.setExcuteTimeCost(cost);
			if (executeSuccess){
				debugmsg+= " ; \n                           execute time cost is : "+(cost)+"ms" ;
				if (cost >= 1000) {
					debugmsg+=( "\n                           WARN : sql need optimize ! ");
				}  
			}else{  
				debugmsg+=( "\n                           ERROR : sql execute error ! ");
			}
			String callDaoClassLocation =  "call dao location is : "+locationInfo.getFileName()+":"+locationInfo.getLineNumber()+":"+locationInfo.getMethodName()+"() ; ";
			// Prepending puts the caller's file, line and method first in the entry.
			debugmsg = " dao message is : \n                           "+callDaoClassLocation+debugmsg;			
    		try{
    			LogMessage logMessage = new LogMessageBean();
    			logMessage.setMessage(debugmsg);
    			logMessage.setTakeTime((int)cost);
    			
    			
    			LogMessage logstoremessage = null;
    			try{
    				// If the session store lookup throws, the plain message is logged instead, so
    				// logging still goes ahead.
    				LogMessage templogstoremessage = LocalSessionLogManager.getLogStoreMessage(logMessage);
    				logstoremessage = templogstoremessage;
    			}catch (Throwable ex) {
    				ex.printStackTrace();
    				logstoremessage = logMessage;
    			}
    		
    			// Upper-casing and trimming make the keyword checks ignore case and leading
    			// spaces, e.g. "  select x" matches SELECT; indexOf(...)==0 acts as a starts-with
    			// test.
    			tmp=tmp.toUpperCase().trim();
        		if(tmp.indexOf("SELECT")==0){
        			logstoremessage.setApplicationType("SELECT");
        			if (executeSuccess) {
            			LoggerManager.getSelectLogger().info(logstoremessage);
        			}else{
            			LoggerManager.getSelectLogger().error(logstoremessage);
        			}
        		}else if(tmp.indexOf("DELETE")==0){
        			logstoremessage.setApplicationType("DELETE");
        			if (executeSuccess) {
            			LoggerManager.getSelectLogger().info(logstoremessage);
        			}else{
            			LoggerManager.getSelectLogger().error(logstoremessage);
        			}
        		}else if(tmp.indexOf("INSERT")==0){
        			logstoremessage.setApplicationType("INSERT");
        			if (executeSuccess) {
            			LoggerManager.getInsertLogger().info(logstoremessage);
        			}else{
            			LoggerManager.getInsertLogger().error(logstoremessage);
        			}
        		}else if(tmp.indexOf("UPDATE")==0){
        			logstoremessage.setApplicationType("UPDATE");
        			if (executeSuccess) {
            			LoggerManager.getUpdateLogger().info(logstoremessage);
        			}else{
            			LoggerManager.getUpdateLogger().error(logstoremessage);
        			}
        		}else{
        			logstoremessage.setApplicationType("PROC");
        			if (executeSuccess) {
            			LoggerManager.getCallLogger().info(logstoremessage);
        			}else{
            			LoggerManager.getCallLogger().error(logstoremessage);
        			}
        		}
        		// Type and time are set only when the logging block completes; if it throws, they
        		// stay unset in the returned record.
        		runTimeMsg.setExecuteType(logstoremessage.getApplicationType());
        		runTimeMsg.setExcuteTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
			}catch (java.lang.Exception ex){
				// The fallback logs the raw SQL and value list, not the rendered text.
				if (executeSuccess) {
					LoggerManager.getLogger().debug(sql, values);
				}
				else{
					LoggerManager.getLogger().error(sql, values, ex);
				}
			}
		}catch (Exception ex) {  
			ex.printStackTrace();
		}	
		return runTimeMsg;
	}
	
	/**
	 * Replaces each "?" in order with the next value and returns sql unchanged when values is
	 * null. When isOneGroupValues is false, values is a list of groups and only the first group is
	 * used. Surplus values are ignored and surplus placeholders stay as "?".
	 */
	private static String getExecuteSql(String sql,List values,boolean isOneGroupValues){
		
		if(values==null)return sql;
	
		if(!isOneGroupValues){
			values = (List)values.get(0);
		}
		int pos = 0;
		for(int i=0;i<values.size();i++){
			Object ob = values.get(i);
			// A null value renders as ''.
			if(ob==null)ob = "";
			String valstr;
			// Timestamp is a Date subclass; a Calendar is turned into a Date through getTime
			// before formatting.
			if (ob instanceof Date || ob instanceof Timestamp || ob instanceof Calendar) {
				Date date = ob instanceof Calendar ? ((Calendar)ob).getTime() : (Date)ob;
				String datestr = "";
				// DB2 gets a date(...) call; every other database gets Oracle-style to_date(...)
				// with an explicit format mask.
				if(Constant.isDB2()){
					datestr = "date('"+DateUtils.format(date, "yyyy-MM-dd HH:mm:ss")+"') ";
				}else{
					datestr = "to_date('"+DateUtils.format(date, "yyyy-MM-dd HH:mm:ss")+"' , 'yyyy-MM-dd hh24:mi:ss') ";
				}
				valstr = datestr;
			}else{
				// All other values are quoted, numbers included, e.g. 5 renders as '5'.
				valstr = "'"+ob+"'";
			}
			// Each value fills the next "?" after the text already written, never one inside it.
			int idx = sql == null ? -1 : sql.indexOf("?", pos);
			if(idx >= 0){
				sql = sql.substring(0, idx) + valstr + sql.substring(idx + 1);
				// Example: "a=? and b=?" with values "x?" and 3 becomes "a='x?' and b=?" with pos
				// after 'x?', so the next search skips that inner "?" and fills b's with '3'.
				pos = idx + valstr.length();
			}
		}
		return sql;
	}

	

}
