/*
 * Chooses the log file to append to, named "Log" plus the yyyyMMdd date plus a five-digit sequence
 * plus ".txt". A new file at sequence 00001 is started for a new directory, a new day, or a last
 * file not named Log. Once the newest file passes 1 MB, the next sequence number is used.
 */
package cn.com.telnovex.frame.log2.filelog;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.log4j.Logger;

public class LogFileCreate {
	
	private static final Logger  logger = Logger.getLogger(LogFileCreate.class);
	public static SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd"); //日志文件名中的日期格式
 	//按照文件命名规则得到本次要写入的日志文件路径
	public static String testDir(String path){

		String filepath = null;   //文件路径+名称
		File fileDir = new File(path);
		if(!fileDir.exists() && !fileDir.isDirectory()){//判断路径是否存在
 			// mkdirs also creates any missing parent directories.
 			fileDir.mkdirs();             //创建目录
			filepath = path+"/Log"+df.format(new Date()) +"00001.txt";
			return filepath;
		}else{
			
			File[] files = fileDir.listFiles();//存放fileDir路径下所有文件 
			Arrays.sort(files); // in name order: the last is the newest file
			String fileNameSub;    //存放文件名前缀，根据文件命名规则，在这里是Log 
			if(files.length<=0){
				return path+"/Log"+df.format(new Date())+"00001.txt";
			}
			String fileName = files[files.length-1].getName().toString(); //目录列表中的最后一个文件名
			fileNameSub = fileName.substring(0,3);
			if (!"Log".equals(fileNameSub)){  //判断是否是Log开头的文件 
				//如果不是Log开头的则使用新的Log文件 
				return path+"/Log"+df.format(new Date())+"00001.txt";
			}
			
			File file = new File(path+"/"+fileName);  //文件对象 
			// Characters 0 to 10 are "Log" plus the date, and characters 11 to 15 hold the
			// sequence.
			String fileName1  = fileName.substring(0,11);		
			//不是当天的文件则使用新的Log文件 
			if (!fileName1.equals("Log"+df.format(new Date()))){
				return path+"/Log"+df.format(new Date())+"00001.txt";
			}
			
			try{
				FileInputStream fis = new FileInputStream(file); 
				long f = (long)fis.available();//获得最后一个文件的大小，取到文件可读的字节 
				fis.close();
				//最后一个文件是否大于1MB，大于1MB 则停止写入，并创建下一个文件 
				if(f>1048576){
					// The sequence is padded back to five digits. After 00009 comes 10, which has
					// two digits, so "000" is prepended to give 00010.
					int fname = Integer.parseInt(fileName.substring(11,16))+1;
					if(sizeOfInt(fname)==1)
						fileName = "Log"+df.format(new Date())+"0000"+fname+".txt";
					else if(sizeOfInt(fname)==2)
						fileName = "Log"+df.format(new Date())+"000"+fname+".txt";
					else if(sizeOfInt(fname)==3)
						fileName = "Log"+df.format(new Date())+"00"+fname+".txt";
					else if(sizeOfInt(fname)==4)
						fileName = "Log"+df.format(new Date())+"0"+fname+".txt";
					else
						fileName = "Log"+df.format(new Date())+ fname+".txt";
				}
			}catch(Exception e){
				logger.error("testDir(String)", e);
			}
			// If the newest file is not over 1 MB, or its size cannot be read, the same file is
			// returned.
			return path+"/"+fileName;
		}
	}
	
	static final int[] sizeTable = {9,99,999,9999,99999,999999,9999999,
		                            99999999,999999999,Integer.MAX_VALUE };
    
	// 求整型数值的位数方法
	static int sizeOfInt(int x) {
		// Counts digits by the first bound that x does not exceed: 123 passes 9 and 99 and stops
		// at 999, giving 3.
		for (int i=0; ; i++)  if (x <= sizeTable[i])    return i+1;
    }
}
