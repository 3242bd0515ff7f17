/*
 * Collects labelled timestamps in call order and renders them as a report of the step-to-step gaps
 * and the total elapsed time. addTimestamp creates the list lazily. getLoggerDetail and
 * printAllTime render the report and then empty the list.
 */
package cn.com.telnovex.frame.log.thread;

import cn.com.telnovex.frame.service.log.TimestampLogger;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 类功能说明：各个时间记录的日志打印
 */
public class ThreadTimestampLoggerImpl implements TimestampLogger {
	private List list = null; 
	public void clear(){
		if(list!=null){
		  list.clear();
		}
	}
	
	public void addTimestamp(String current){
		if(list==null){
			list = new ArrayList();
		}
	   list.add(new CurrentTime(current));	
	}
	public void printAllTime(){
		System.out.print(getLoggerDetail());
	}
	
	/**
	 * Clears the list after rendering. A later call with no new timestamps therefore prints only
	 * the total line, "0", and not the no-cache message, which appears only if addTimestamp was
	 * never called.
	 */
	public String getLoggerDetail(){
		Writer writer = new StringWriter();
		try {
			print(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		clear();
		return writer.toString();
	}
	
	protected void print(Writer writer)throws IOException{
		if(list==null){
			writer.write("无缓存时间");
			writer.write('\n');
			return;
		}
		// begin holds the previous step's time, and the 0 it starts with makes the first line
		// print BEGIN. pre keeps the first time. For example, times 1000, 1200 and 1500 print
		// BEGIN, 200 and 300, then a total of 500.
		long begin = 0;
		long pre = 0;
		Iterator iter = list.iterator();
		while(iter.hasNext()){
		    CurrentTime element = (CurrentTime)iter.next();
		    writer.write(element.toString(begin));
		    writer.write('\n');
		    begin = element.currentTime;
		    if(pre==0){
		    	pre = element.currentTime;
		    }		    
		}	
		writer.write(String.valueOf((begin-pre))+"\t:一共花费时间(毫秒).");	
		writer.write('\n');
		
	}
}
