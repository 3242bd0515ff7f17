/*
 * Maps a service id to a request file and a response file, each named "<id>.txt", and reads or
 * writes them through TestFileUtil.
 */
package cn.com.telnovex.util.xmlprocotol.test.util;

import cn.com.telnovex.util.xmlprocotol.test.TestFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Category;

public class FileRead {
	private transient Category cat = Category.getInstance(getClass());

	
	/**
	 * With home empty the directories are "\request" and "\response", so
	 * getData("PANSKY.QUERY.GETDATA") reads "\request/PANSKY.QUERY.GETDATA.txt".
	 */
	String home="";
	String requestpath=home+"\\request";
	String responsepath=home+"\\response";
	String rigthresponsepath=home+"\\rigthresponse";
	public String getData(String serviceid)throws FileNotFoundException, IOException{
		String filename=requestpath+"/"+serviceid+".txt";
		TestFileUtil fileu=new TestFileUtil();
		StringBuffer data=fileu.getSource(filename);
		if(data!=null){
			return data.toString();
		}
		return null;
	}
	public void saveResponse(String serviceid,String data)throws FileNotFoundException, IOException{
		String filename=responsepath+"/"+serviceid+".txt";
		File file=new File(filename);
		if(!file.exists()){
			file.createNewFile();
		}
		TestFileUtil fileu=new TestFileUtil();
		// Null data is written as an empty file, because StringReader does not accept null.
		if(data==null){
			data="";
		}
		cat.debug(filename);
		fileu.saveSourceAsFile(data, filename);
	}

}
