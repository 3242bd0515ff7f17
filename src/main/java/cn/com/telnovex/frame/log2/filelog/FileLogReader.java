/*
 * Turns the text log files written by FileLogWriter back into LogBean records and stores them in
 * the database. Each record is the text of a key=value map in KEYS order. parseLogTxt walks a file
 * record by record and cuts each value out between its key and the following key. It then hands
 * the whole list to executeLogOperate, which inserts it in one transaction split into three
 * batches by type. parseLogRecord reads only the first record, for a few identifying fields.
 */
package cn.com.telnovex.frame.log2.filelog;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.frame.log2.filelog.bean.LogBean;
import cn.com.telnovex.frame.log2.filelog.bean.QueryLogFirstBean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FileLogReader {
	private static final Logger logger = Logger.getLogger(FileLogReader.class);
	/** The keys of a record in the order the parsers read them; FileLogWriter writes them in it. */
	static final String[] KEYS = {"exceptionStack", "dealOperate", "logId", "hostIP", "class", "type",
			"endTime", "startTime", "logFunId", "dealClassName", "processingMethodName", "forward",
			"ASSOCIATED_ID", "path", "userName", "referer", "businessId", "backstageSql"};
	
	//读取文件
	public static QueryLogFirstBean parseLogRecord(String filepath){
		// Only the file's first record is read, and the returned bean holds its logFunId, type,
		// logId and businessId. The bean stays empty for an empty file, and it is returned partly
		// filled if parsing throws, because the exception is only printed.
		QueryLogFirstBean queryLogFirst=new QueryLogFirstBean();
		BufferedReader input = null;
		try{
			input = new BufferedReader(new FileReader(filepath));
			String temp = new String();
			List<LogBean> logList=new ArrayList<LogBean>();
			int j=0;
			temp = input.readLine();
			if(temp!=null){
				j++;
				// Lines are appended until the text holds "backstageSql", the last key, so a
				// record spread over several lines is read whole. readLine drops the line breaks,
				// and the end of the file stops the joining.
				while(temp.indexOf("backstageSql")<0){
					String line = input.readLine();
					if(line == null) break;
					temp+= line;
				}

				// The braces of the map text become spaces, so the first key sits at index 1 and
				// the last value has no trailing brace.
				temp = temp.replace("{"," "); 
				temp = temp.replace("}"," ");
				// The search begins at the first ", ", which lies past the start of the
				// exceptionStack value. If there is no ", " at all, indexOf gets -1 and searches
				// from the start. Each later key is searched from an earlier key's position,
				// following KEYS order.
				int dealOperateLocat = temp.indexOf("dealOperate",temp.indexOf(", "));
				int logIdLocat = temp.indexOf("logId", dealOperateLocat);
				int hostIPLocat = temp.indexOf("hostIP", dealOperateLocat);
				int classLocat = temp.indexOf("class", logIdLocat);
				int typeLocat = temp.indexOf("type", classLocat);
				int endTimeLocat = temp.indexOf("endTime", typeLocat);
				int startTimeLocat = temp.indexOf("startTime", endTimeLocat);
				int logFunIdLocat = temp.indexOf("logFunId", startTimeLocat);
				int dealClassNameLocat = temp.indexOf("dealClassName", logFunIdLocat);
				int processingMethodNameLocat = temp.indexOf("processingMethodName", dealClassNameLocat);
				temp.indexOf("forward", processingMethodNameLocat);
				int associatedIdLocat = temp.indexOf("ASSOCIATED_ID", processingMethodNameLocat);
				int pathLocat = temp.indexOf("path",associatedIdLocat);
				int userNameLocat = temp.indexOf("userName",pathLocat);
				int refererLocat = temp.indexOf("referer",userNameLocat);
				int businessIdLocat = temp.indexOf("businessId",refererLocat);
				int backstageSqlLocat = temp.indexOf("backstageSql",businessIdLocat);
				// Each value sits between its key plus "=" and the ", " before the next key.
				// logFunId has 8 letters, so +9 skips "logFunId=" and -2 drops ", ". For
				// "logFunId=F1, dealClassName=" with logFunId at 100, the value runs from 109 to
				// 111, giving "F1".
				queryLogFirst.setLogFunId(temp.substring(logFunIdLocat + 9, dealClassNameLocat - 2));
				queryLogFirst.setType(temp.substring(typeLocat + 5, endTimeLocat - 2));
				queryLogFirst.setLogId(temp.substring(logIdLocat + 6, hostIPLocat - 2));
				queryLogFirst.setBusinessId(temp.substring(businessIdLocat + 11, backstageSqlLocat - 2));
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(input!=null){
				try{ input.close(); }catch(Exception e){ e.printStackTrace(); }
			}
		}
		return queryLogFirst;
	}

	
	//读取文件
	public static String parseLogTxt(String filepath){
		// Sets this class's logger to DEBUG on every call, which turns on the count message in
		// executeLogOperate.
		logger.setLevel(Level.DEBUG);
		String temp = new String();
		String startTimevalue="";
		BufferedReader input = null;
		try{
			input = new BufferedReader(new FileReader(filepath));
			String exception = "";
			List<LogBean> logList=new ArrayList<LogBean>();
			int j=0;

			// Each pass consumes one record. The list is inserted only after the loop, so if any
			// single record throws while parsing, none of the file's records are inserted.
			while((temp = input.readLine()) != null){
				j++;
				//.txt文件中单条日志记录可能跨多行
				while(temp.indexOf("backstageSql")<0){
					String line = input.readLine();
					if(line == null) break;
					temp+= line;
				}
				// Text left at the end of the file without "backstageSql" is an incomplete record,
				// so it is dropped and reading stops.
				if(temp.indexOf("backstageSql")<0) break;
				temp = temp.replace("{"," "); 
				temp = temp.replace("}"," ");
				int dealOperateLocat = temp.indexOf("dealOperate",temp.indexOf(", "));
				//逗号之后找不到"dealOperate"时从头查找
				if(dealOperateLocat<0){
					dealOperateLocat = temp.indexOf("dealOperate");
				}
				
				// Index 16 is where the exceptionStack value begins. Index 0 is the space that
				// replaced "{", the 14-letter key fills 1 to 14, and "=" is at 15.
				exception = temp.substring(16,dealOperateLocat-2);
				int logIdLocat = temp.indexOf("logId", dealOperateLocat);
				String dealOperate = temp.substring(dealOperateLocat + 12, logIdLocat - 2);
				int hostIPLocat = temp.indexOf("hostIP", dealOperateLocat);
				String logId = temp.substring(logIdLocat + 6, hostIPLocat - 2);
				int classLocat = temp.indexOf("class", logIdLocat);
				String hostIP = temp.substring(hostIPLocat + 7, classLocat - 2);
				int typeLocat = temp.indexOf("type", classLocat);
				temp.substring(classLocat + 6, typeLocat - 2);
				int endTimeLocat = temp.indexOf("endTime", typeLocat);
				String type = temp.substring(typeLocat + 5, endTimeLocat - 2);
				int startTimeLocat = temp.indexOf("startTime", endTimeLocat);
				String endTime = temp.substring(endTimeLocat + 8, startTimeLocat - 2);
				int logFunIdLocat = temp.indexOf("logFunId", startTimeLocat);
				String startTime = temp.substring(startTimeLocat + 10, logFunIdLocat - 2);
				int dealClassNameLocat = temp.indexOf("dealClassName", logFunIdLocat);
				String logFunId = temp.substring(logFunIdLocat + 9, dealClassNameLocat - 2);
				int processingMethodNameLocat = temp.indexOf("processingMethodName", dealClassNameLocat);
				String dealClassName = temp.substring(dealClassNameLocat + 14, processingMethodNameLocat - 2);
				int forwardLocat = temp.indexOf("forward", processingMethodNameLocat);
				String processingMethodName = temp.substring(processingMethodNameLocat + 21, forwardLocat - 2);
				int associatedIdLocat = temp.indexOf("ASSOCIATED_ID",processingMethodNameLocat);
				String forward = temp.substring(forwardLocat+8,associatedIdLocat-2);
				int pathLocat = temp.indexOf("path",associatedIdLocat);
				//塞值进ASSOCIATED_ID
				String associatedId = temp.substring(associatedIdLocat + 14, pathLocat - 2);
				int userNameLocat = temp.indexOf("userName",pathLocat);
				String path = temp.substring(pathLocat+5,userNameLocat-2);
				int refererLocat = temp.indexOf("referer",userNameLocat);
				String userName = temp.substring(userNameLocat+9,refererLocat-2);
				int businessIdLocat = temp.indexOf("businessId",refererLocat);
				temp.substring(refererLocat+8,businessIdLocat-2);
				int backstageSqlLocat = temp.indexOf("backstageSql",businessIdLocat);
				String businessId = temp.substring(businessIdLocat + 11, backstageSqlLocat - 2);
				// backstageSql is the last key, so its value runs to the end of the joined text,
				// including the space left by "}".
				String backsql = temp.substring(backstageSqlLocat + 13);

				LogBean logBean = new LogBean(null);
				logBean.setLogId(logId);
				logBean.setLogFunId(logFunId);
				logBean.setBusinessId(businessId);
				logBean.setStartTime(startTime.toString());
				logBean.setEndTime(endTime.toString());
				logBean.setDealClassName(dealClassName);
				logBean.setProcessingMethodName(processingMethodName);
				// Stack text longer than 4000 characters is stored as its first 1333 characters;
				// shorter text is kept whole.
				if(exception.length()>4000)
				{
					logBean.setExceptionStack(exception.substring(0,1333));
				}
				else
				{
					logBean.setExceptionStack(exception);
				}
				logBean.setBackstageSql(backsql);
				logBean.setType(type);
				logBean.setBusinessId(businessId);
				logBean.setPath(path);
				logBean.setForward(forward);
				logBean.setASSOCIATED_ID(associatedId);
				logBean.setUserName(userName);
				logBean.setHostIP(hostIP);
				logBean.setDealOperate(dealOperate);
				logList.add(logBean);

			}
			executeLogOperate(logList);
		}
		catch(Exception e){
			e.printStackTrace();
		}finally{
			if(input!=null){
				try{ input.close(); }catch(Exception e){ e.printStackTrace(); }
			}
		}
		// The path is returned whether or not parsing and insertion succeeded.
		return filepath;
	}

	/**
	 * 批量插入
	 * @param logList
	 */
	public static void executeLogOperate(List<LogBean> logList){
		if(logger.isDebugEnabled())
			logger.debug("executeLogOperate(List<LogBean>) - 执行数据插入操作 , 本次插入："
					+ (logList==null?0:logList.size()));
		Connection conn=null;
		String sql_b=null;
		String sql_d=null;
		String sql_f=null;
		PreparedStatement pst_b=null;
		PreparedStatement  pst_d=null;
		PreparedStatement  pst_f=null;
		DBConnection dbConnection=DBConnectionHelper.getDBConnection();
	
		try{
			conn= dbConnection.getConnection();
			// Auto-commit is off so that the three batches are either committed together or all
			// rolled back on any failure.
			conn.setAutoCommit(false);
			int[] i = null;
			int tmp_count = 1;

			sql_b = "INSERT INTO TB_SYS_BUSINESS_LOG(BUSINESS_ID,START_TIME,END_TIME,DEAL_CLASS_NAME,PROCESSING_METHOD_NAME,EXCEPTION_STACK,ASSOCIATED_ID,USERNAME,HOSTIP,DEAL_OPERATE) VALUES(?,?,?,?,?,?,?,?,?,?)";
			pst_b = conn.prepareStatement(sql_b);
			sql_d = "INSERT INTO TB_SYS_DATA_LOG(LOG_ID,START_TIME,END_TIME,DEAL_CLASS_NAME,PROCESSING_METHOD_NAME,EXCEPTION_STACK,BACKSTAGE_SQL,ASSOCIATED_ID) VALUES(?,?,?,?,?,?,?,?)";
			pst_d = conn.prepareStatement(sql_d);
			sql_f = "INSERT INTO TB_SYS_FUNCTIONAL_LOG(LOG_ID,START_TIME,END_TIME,PATH,FORWARD,ASSOCIATED_ID,USERNAME,HOSTIP,DEAL_OPERATE) VALUES(?,?,?,?,?,?,?,?,?)";
			pst_f = conn.prepareStatement(sql_f);
			// Records are routed by their type text, and a type other than BUSINESS, DATA or
			// FUNCTIONAL is skipped. A null list throws here and ends in rollback.
			for (LogBean  lb  : logList) {
				if("BUSINESS".equals(lb.getType())){
					pst_b.setString(1, lb.getBusinessId());
  					pst_b.setString(2, lb.getStartTime());
  					pst_b.setString(3, lb.getEndTime());
  					pst_b.setString(4, lb.getDealClassName());
  					pst_b.setString(5, lb.getProcessingMethodName());
  					pst_b.setString(6, lb.getExceptionStack());
  					pst_b.setString(7, lb.getASSOCIATED_ID());
  					pst_b.setString(8, lb.getUserName());
  					pst_b.setString(9, lb.getHostIP());
  					pst_b.setString(10, lb.getDealOperate());
  					pst_b.addBatch();
				}else if("DATA".equals(lb.getType())){
					pst_d.setString(1, lb.getLogId());
  					pst_d.setString(2, lb.getStartTime());
  					pst_d.setString(3, lb.getEndTime());
  					pst_d.setString(4, lb.getDealClassName());
  					pst_d.setString(5, lb.getProcessingMethodName());
  					pst_d.setString(6, lb.getExceptionStack());
  					pst_d.setString(7, lb.getBackstageSql());
  					pst_d.setString(8, lb.getASSOCIATED_ID());
  					pst_d.addBatch();
				}else if("FUNCTIONAL".equals(lb.getType())){
					// FUNCTIONAL rows store logFunId in the LOG_ID column.
					pst_f.setString(1, lb.getLogFunId());
					pst_f.setString(2, lb.getStartTime());
					pst_f.setString(3, lb.getEndTime());
					pst_f.setString(4, lb.getPath());
					pst_f.setString(5, lb.getForward());
					pst_f.setString(6, lb.getASSOCIATED_ID());
					pst_f.setString(7, lb.getUserName());
					pst_f.setString(8, lb.getHostIP());
					pst_f.setString(9, lb.getDealOperate());
					pst_f.addBatch();
				}

			}

			// The data, business and functional batches run in that order, and commit follows only
			// when all three succeed.
			i = pst_d.executeBatch();
			i = pst_b.executeBatch();
			i = pst_f.executeBatch();
			conn.commit();
			 
		}catch(Exception e){
			try{
				logger.error("executeLogOperate(List<LogBean>)", e);
				// Rollback discards whatever batches ran before the failure.
				conn.rollback();
			}catch(SQLException e1){
				logger.error("executeLogOperate(List<LogBean>)", e1);
			}
		}finally{
			dbConnection.closeConnection(conn);
		}		

	}
}
