/*
 * Writes the given time text, two tabs, then the message to standard output.
 */
package cn.com.telnovex.frame.log.system.file;

/**
 * 
 * 类功能说明：文本文件记录类,用来打印FileLog文件
 */
public class FileLogPrint {
	public static void writeLog2File(String logDateTime,Object message) {
		System.out.println(logDateTime + "\t\t" + message);
	}
	
}
