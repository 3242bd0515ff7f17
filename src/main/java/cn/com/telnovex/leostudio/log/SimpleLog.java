/*
 * Appends timestamped lines to one file, and when the file exceeds the size limit it first renames
 * it to a dated backup. getInitialLog lazily creates a shared instance that writes initial.log
 * under the log root. writeln adds the date and server-name prefix and then calls the synchronized
 * write, which does the rotation and appending.
 */
package cn.com.telnovex.leostudio.log;

import cn.com.telnovex.leostudio.util.DateUtil;
import cn.com.telnovex.leostudio.util.SystemConfig;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 功能说明: 写入日志文件，如果已经满足最大文件大小，则备份原来的日志文件，生成新的
 */

public class SimpleLog {

	static final String SERVER_NAME_PROPERTY_NAME = "weblogic.Name";
	
	private String serverName;
	private String fileName;
	private int fileLen = 1024; // 1M
	private static final DateUtil dt = new DateUtil();
	
	protected static SimpleLog initialLog;
	public static SimpleLog getInitialLog() {
		if (initialLog == null) {
			String logRoot = SystemConfig.getLogRoot();
			initialLog = new SimpleLog(logRoot + "initial.log");
		}
		return initialLog;
	}
	
	public SimpleLog(String fileName) {
		this.fileName = fileName;
		String serverName = null;
		serverName = System.getProperty(SERVER_NAME_PROPERTY_NAME);
		// The server name comes from the weblogic.Name system property and is padded with spaces
		// to separate it from the timestamp and message. When the property is absent, a single
		// space is used.
		this.serverName = serverName == null?" ":" " + serverName + " ";
	}
	
	
	public void writeln(Object msg) {
		if (msg != null)
			write(dt.getDateSecondFormat() + serverName + msg + "\n");
	}
	
	
	public synchronized void write(Object msg) {
		File logFile = null;
		File tmpFile = null;
		RandomAccessFile raf = null;
		try {
			logFile = new File(fileName);
			long len = logFile.length();
			// Rotation happens past fileLen KB, which here is 1,048,576 bytes. The backup is named
			// bak_<date><name> in the log's directory, or in the working directory when fileName
			// has no parent.
			if (len > fileLen * 1024) { // 文件长度大于fileLen
				String dateStr = dt.getDateFileFormat();
				// backup file stays in the same directory as the log file
				tmpFile = new File(logFile.getParentFile(), "bak_" + dateStr + logFile.getName());
				logFile.renameTo(tmpFile); // rename old file
				logFile = new File(fileName);
			}
				
			// 写文件操作
			raf = new RandomAccessFile(logFile, "rw");
			raf.seek(raf.length());
			// A non-String msg makes the cast throw, and the exception is caught and printed.
			// writeBytes keeps only the low byte of each char.
			raf.writeBytes((String)msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

}
