/*
 * Loads a properties resource through the context class loader and copies the values for a given
 * list of key names into a HashMap. Read does the loading and passes the Properties to InitMap,
 * which fills the map.
 */
package cn.com.telnovex.download.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 读取配置文件，将配置项读入内存中的map。
 */
public class Readconfig {
	private static final Logger logger = Logger.getLogger(Readconfig.class);
	//读取配置文件。
	public static HashMap Read(String FileName, ArrayList namelist) {
		HashMap list = new HashMap();
		Properties result = new Properties();
		InputStream inStream = Thread.currentThread().getContextClassLoader().
			getResourceAsStream(FileName);
		// A missing resource gives a null stream, so load fails; the error is logged and the empty
		// Properties is used, so every key maps to null.
		try {
			result.load(inStream);
			inStream.close();
		}
		catch (Exception e) {
			logger.error("Read(String, ArrayList)", e);
			if (inStream != null) {
				try {
					inStream.close();
				}
				catch (IOException ex) {
					logger.error("Read(String, ArrayList)", ex);
				}
			}
			inStream = null;
		}
		return InitMap(list, namelist, result);
	}
	//根据配置列表名称初始化内存中的map。
	public static HashMap InitMap(HashMap list, ArrayList Pname,
		Properties result) {
		try {
			String temp = null;
			for (int i = 0; i < Pname.size(); i++) {
				temp = result.getProperty( (String) Pname.get(i));
				// Keys absent from the file still get an entry with a null value: names [a, b] and
				// a file holding only a=1 give {a=1, b=null}.
				list.put( (String) Pname.get(i),
					result.getProperty( (String) Pname.get(i)));
			}
			return list;
		}
		catch (RuntimeException e) {
			logger.error("InitMap(HashMap, ArrayList, Properties)", e);
		}
		return list;
	}

}
