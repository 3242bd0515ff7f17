package cn.com.telnovex.frame.log2.filelog;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.frame.log2.filelog.bean.QueryLogFirstBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Background thread that scans today's log files and imports the full ones into the operation log
 * tables. A file is skipped when its first record is already stored.
 */
public class RecordFileLogThread extends Thread{

	
	private static final Logger logger = Logger.getLogger(RecordFileLogThread.class);
	public static SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
	
	/*
	 * 找文件夹内的文件，如果文件大小超过1M，则将该日志文件的第一个相关日志入库，并读取文件，插入操作日志表，
	 * 入库之前判断是否该文件已经记录过入库。
	 * */
	@Override
	public void run(){
		
		// Any exception that escapes, including an interrupt during sleep, ends the loop and the
		// thread for good.
		try{
		while(true){
			
			if (logger.isDebugEnabled()) {
				logger.debug("run() - 执行run");
			}
				
			//延迟30秒记录
			Thread.sleep(30000);
			
			String filepath = CodeManager.getCodeName("logPath", "1");
			File fileDir = new File(filepath);
			
			
			// A missing directory only adds another 30-second wait before the next round.
			if(!fileDir.exists() && !fileDir.isDirectory() ){
				
				
				Thread.sleep(30000);
				
			}else{
				
				File[] files = fileDir.listFiles();
				Arrays.sort(files); // in name order: a day's files after the day before's
				
				if(files.length > 0){
					String fileName = null;
					for (int i = 0; i < files.length; i++) {
						
						boolean flag = false;
						fileName = files[i].getName().toString();
						String fileNameCondition = df.format(new Date());
						// Only files whose names start with Log followed by today's yyyyMMdd date
						// are handled.
						boolean hasTodayPrefix = fileName.startsWith("Log" + fileNameCondition);
						
						if (hasTodayPrefix && files.length > 0) {
							
							// When today's first file, the one ending in 00001.txt, is not the
							// first entry, the entry listed just before it is treated as the
							// previous file and imported.
							if(fileName.equals("Log" + fileNameCondition + "00001.txt") && i != 0 ){
								//入库前一个文件的日志记录
								
								String beforeFileLogName = files[i-1].getName().toString();
								
								QueryLogFirstBean queryLogFirst = FileLogReader.parseLogRecord(filepath + "/"+beforeFileLogName);
								//查询数据库
								flag = queryRecord(queryLogFirst);
								if(!flag){
									//入库
									FileLogReader.parseLogTxt(filepath + "/"+beforeFileLogName);
								}
								
							}
							
							File file1 = new File(filepath + "/"+fileName);
							try (FileInputStream fis = new FileInputStream(file1)) {
								long available = fis.available();
								// 1048500 bytes is 76 bytes under 1 MiB (1048576).
								if(available > 1048500){
									//入库，已满1M的数据
									QueryLogFirstBean queryLogFirst = FileLogReader.parseLogRecord(filepath + "/"+fileName);
									//查询数据库
									flag = queryRecord(queryLogFirst);
									if(!flag){
										//入库
										FileLogReader.parseLogTxt(filepath + "/"+fileName);
									}
								 }
							} catch (FileNotFoundException e) {
								logger.error("run()", e);
								// A file that cannot be opened or read stops this round's scan.
								// The next round starts after the usual 30-second wait.
								break;
								} catch (IOException e) {
								logger.error("run()", e);
								break;
							}
						}
							
					}
					
				}else{
					//延迟记录日志入库
					Thread.sleep(30000);
				}
			}
			
			}
		}catch(Exception e){
			logger.error("run()", e);
		}
	}

	/**
	 * Returns true when at least one row already holds this record's id, in the table chosen by
	 * its type. A SQLException is logged and gives false, so the file counts as not yet imported.
	 */
	public boolean queryRecord(QueryLogFirstBean queryLogFirst) {
		
		boolean flag = false;
		ResultSet rs = null;
		DBConnection dbConnection = DBConnectionHelper.getDBConnection();
		String sql = null;
		PreparedStatement pst = null;
		Connection conn = null;
		
		try {
			conn = dbConnection.getConnection();
			
			// Business-operation records match on business id and database-operation records on
			// log id. All other types match on the functional log id.
			if("BUSINESS".equals(queryLogFirst.getType())){
				sql = "SELECT START_TIME  FROM TB_SYS_BUSINESS_LOG WHERE BUSINESS_ID=?";
				pst = conn.prepareStatement(sql);
				pst.setString(1, queryLogFirst.getBusinessId());
				rs = pst.executeQuery();
				if(rs.next()){
					flag = true;
				}
				
			}else if("DATA".equals(queryLogFirst.getType())){
				
				sql = "SELECT START_TIME FROM TB_SYS_DATA_LOG WHERE LOG_ID=?";
				pst = conn.prepareStatement(sql);
				pst.setString(1, queryLogFirst.getLogId());
				rs = pst.executeQuery();
				if(rs.next()){
					flag = true;
				}
				
			}else{

				sql = "SELECT START_TIME FROM TB_SYS_FUNCTIONAL_LOG WHERE LOG_ID=?";
				pst = conn.prepareStatement(sql);
				pst.setString(1, queryLogFirst.getLogFunId());
				rs = pst.executeQuery();
				if(rs.next()){
					flag = true;
				}
				
			}
			
		} catch (SQLException e) {
			logger.error("queryRecord(QueryLogFirstBean)", e);
		}finally{
			//关闭连接
			dbConnection.closeConnection(conn);
		}
		
		return flag;
	}
	
}
