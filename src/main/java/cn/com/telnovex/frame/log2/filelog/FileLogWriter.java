/*
 * Completes a LogBean according to its log kind and appends it as one line to the current log
 * file, which FileLogReader later parses. saveLog sets the identifiers and fills the fields the
 * kind does not use with a placeholder. save then checks the logSwitch code, picks the file
 * through LogFileCreate.testDir, and writes the bean's values in FileLogReader.KEYS order followed
 * by "\r\n".
 */
package cn.com.telnovex.frame.log2.filelog;

import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.frame.log2.filelog.bean.LogBean;
import cn.com.telnovex.frame.log2.filelog.bean.StackMsgBean;
import cn.com.telnovex.utils.FileOperateUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;

public class FileLogWriter implements IFileLogWriter{
	
	private static final Logger logger = Logger.getLogger(FileLogWriter.class);
	
	private String startTime;
	private String endTime;
	private String  sql = "";
	@Override
	public void addStartTime(String startTime){
		this.startTime = startTime;
	}
	@Override
	public void addEndTime(String endTime){
		this.endTime = endTime;
	}
	/**
	 * 针对sql的记录
	 * @param sql
	 */
	public void addSql(String sql) {
		this.sql = sql;
	}
	
	//按类型补全日志字段后保存
	@Override
	public void saveLog(String type, LogBean logBean){
		// Looked up under SYSLOGID and "2" on each call, and set as ASSOCIATED_ID for every kind.
		String associated=CodeManager.getCodeName("SYSLOGID", "2");
		// Kind "1" gets a fresh UUID logId and keeps backstageSql. businessId, logFunId, path and
		// forward get the three-character placeholder: quote, space, quote.
		if("1".equals(type)){
			
			logBean.setLogId(UUID.randomUUID().toString());//程序为此参数重新赋值,不保留前台传值
			logBean.setBusinessId("\" \"");
			logBean.setLogFunId("\" \"");
			logBean.setASSOCIATED_ID(associated);
			if(logBean.getExceptionStack()==null)
			{
				logBean.setExceptionStack("\" \"");
			}
			else
			{
				String execption = logBean.getExceptionStack();
				// Line breaks are removed so that the record stays on one line of the file.
				execption=execption.replace("\r", "").replace("\n", "");
				logBean.setExceptionStack(execption);
			}
			logBean.setPath("\" \"");
			logBean.setForward("\" \"");
			String backSql=logBean.getBackstageSql();
			if(backSql!=null){
				// Only \n is removed from the SQL; \r stays.
				backSql=backSql.replaceAll("\n","");
			}else{
				backSql="";
			}
			logBean.setBackstageSql(backSql);
			StackUtils su = new StackUtils();
			 StackMsgBean stackMsgBean = null;
			try {
				// The calling class and method come from StackUtils. If it throws, the trace is
				// printed and the bean is still saved without them.
				stackMsgBean = su.useTransaction();
				logBean.setDealClassName(stackMsgBean.getClassName());
				logBean.setProcessingMethodName(stackMsgBean.getMethodName());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			save(logBean);
		}
		else if ("2".equals(type)){
			
			logBean.setLogId("\" \"");
			// Kind "2" gets a fresh UUID businessId, and its logId gets the placeholder.
			logBean.setBusinessId(UUID.randomUUID().toString());
			logBean.setBackstageSql("\" \"");
			logBean.setLogFunId("\" \"");
			logBean.setASSOCIATED_ID(associated);
			logBean.setPath("\" \"");
			logBean.setForward("\" \"");
			if(logBean.getExceptionStack()==null)
			{
				logBean.setExceptionStack("\" \"");
			}
			else
			{
				String execption = logBean.getExceptionStack();
				execption=execption.replace("\r", "").replace("\n", "");
				logBean.setExceptionStack(execption);
			}
			save(logBean);
		}else{
			// Any other kind keeps path, forward, logFunId and the time fields as given, while the
			// data and business fields, including the exception stack, are blanked.
			logBean.setBusinessId("\" \"");
			logBean.setDealClassName("\" \"");
			logBean.setProcessingMethodName("\" \"");
			logBean.setBackstageSql("\" \"");
			logBean.setLogId("\" \"");
			logBean.setExceptionStack("\" \"");
			logBean.setASSOCIATED_ID(associated);
			save(logBean);			
			
		}
	
	}

	
	
	
	
	public void save(LogBean logBean){
		String path;
		String logPath = CodeManager.getCodeName("logPath", "1");
		String logSwitch=CodeManager.getCodeName("logSwitch", "1");
		// new Boolean(String) is true only for "true" in any letter case, so any other value,
		// including null, returns without writing.
		Boolean logSwitch1=new Boolean(logSwitch);
		if(logger.isDebugEnabled())
			logger.debug("save(LogBean) - "+logPath+"================"+logSwitch1);
		if(logSwitch1){
			path = LogFileCreate.testDir(logPath);
		}else{
			return;
		}
		// A null bean is checked only after testDir, so the log directory may already have been
		// created.
		if(logBean==null)
			return;
		try{
			//将logBean对象的所有属性按FileLogReader读取的键序写成一行
			Map<String, String> described = BeanUtils.describe(logBean);
			Map<String, String> ordered = new LinkedHashMap<String, String>();
			for (String key : FileLogReader.KEYS)
				ordered.put(key, described.get(key));
			// LinkedHashMap.toString gives "{exceptionStack=..., dealOperate=..., ...}", the
			// layout that FileLogReader's fixed offsets expect.
			String line = ordered.toString();
			
            // The class-wide lock keeps each thread's record together with its "\r\n" when several
            // threads write.
            synchronized (FileLogWriter.class) {
            FileOperateUtils.appendFileContext(path, line);//写入文件
            if(logger.isDebugEnabled())
            	logger.debug("save(LogBean) - path===================" + path);
            FileOperateUtils.appendFileContext(path, "\r\n");//写入文件
            }

		}catch(Exception e){
			logger.error("save(LogBean)", e);
		}
	}
}
