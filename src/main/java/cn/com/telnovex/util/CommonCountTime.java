/*
 * Collects titled timestamps in one static list shared by all callers. printAllTime writes them
 * out with the gap since the previous entry and a total, then empties the list.
 */
package cn.com.telnovex.util;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonCountTime {
	
	/**
	 * Gates both recording and printing; add and print return at once while it is false.
	 */
	static boolean EXECUTE_PRINTLOGS = false;	//执行 打印
	// 参数不生效, 打印开关保持关闭
	public static void setDebug(boolean debug){
	}
	
	/**
	 * Created on the first add and reused afterwards; clearList empties it but keeps the object.
	 */
	private static List list = null;
	
	
	public static void clearList(){
		if(list!=null){
			list.clear();
		}
	}
	
	public static void addCurrentTimeToList(String current){
		if(!EXECUTE_PRINTLOGS)
			return;
		if(list==null)
			list = new ArrayList();
		list.add(new CurrentTime(current));
	}
	
	public static void printAllTime(){
		if(!EXECUTE_PRINTLOGS)
			return;
		Writer writer = new StringWriter();
		try {
			print(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.print(writer.toString());
		
		clearList();
	}
	
	/**
	 * 打印
	 * @param writer
	 * @throws IOException
	 */
	protected static void print(Writer writer) throws IOException {
		if(list==null){
			writer.write("无缓存时间");
			writer.write('\n');
		}
		// The first entry prints BEGIN because current is still 0. Each later entry prints its gap
		// from the previous one, and the total is the last time minus the first. For example,
		// entries at 1000 and 1250 ms print BEGIN, 250, and a total of 250.
		long current = 0;
		long start = 0;
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			CurrentTime element = (CurrentTime) iter.next();
			writer.write(element.toString(current));
			writer.write('\n');
			current = element.currentTime;
			if(start==0)
				start = element.currentTime;
		}
		
		writer.write(""+(current-start)+"\t:一共花费时间(毫秒).[CommonCountTime(77)]");
		writer.write('\n');
	}
	
}
