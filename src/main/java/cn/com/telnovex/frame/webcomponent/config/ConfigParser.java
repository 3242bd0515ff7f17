/*
 * Reads component configuration XML into ItemConfig objects using Castor, driven by a mapping file
 * that the private constructor of a lazily created singleton loads once. parseXml() either scans
 * the class path directory for files matching a name pattern or reads one fixed resource. It
 * unmarshals each document into a single ItemConfig and keys that config by its id. All parsing
 * shares one unmarshaller, which is why the public parse method is synchronized.
 */
package cn.com.telnovex.frame.webcomponent.config;

import cn.com.telnovex.frame.webcomponent.util.ClassPathHelper;
import cn.com.telnovex.frame.ui.util.FileFinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.BeanMap;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

public class ConfigParser {
	
	private static String CONIFG_MAPPING_FILE = "/cn/com/telnovex/frame/webcomponent/config/component-mapping.xml";
	private static String CONIFG_DEFINITION_FILE = "/webcomponent-def-toolbar.xml";
	/**
	 * Matches file names that start with webcomponent-def and end in .xml in any letter case, e.g.
	 * webcomponent-def-toolbar.XML.
	 */
	private static String CONIFG_DEFINITION_FILE_PATTERN = "^webcomponent-def.*\\.[xX][mM][lL]$";
	private static String mutix = "signal";
	/**
	 * While this is false, only the single resource named above is read.
	 */
	private static boolean AUTO_FINDER = false;
	private static volatile ConfigParser parser = null;
	private Unmarshaller unmarshaller;
	/**
	 * Each reader must contain exactly one root ItemConfig. The reader is closed on both success
	 * and failure.
	 */
	private ItemConfig parseXml(Reader reader) throws MarshalException, ValidationException, IOException {
		ItemConfig config = null;
		try{
			config = (ItemConfig) unmarshaller.unmarshal(reader);
			reader.close();
		}finally {
			if(reader != null)
				reader.close();
		}
		return config;
	}
	/**
	 * @description: 同步方法
	 */
	public synchronized Map parseXml()throws MarshalException, ValidationException, IOException{
		Map configMap = new HashMap();
		
		if(AUTO_FINDER) {
			String rootClassPath = ClassPathHelper.getClassPath();
			File rootDirectory = new File(rootClassPath);
			System.out.println("real class path :" + rootClassPath);
			// Searches recursively from the class path root for matching files. The loop processes
			// them in the order the finder returns them.
			List fileList = FileFinder.find(rootDirectory,CONIFG_DEFINITION_FILE_PATTERN);
			Iterator iter = fileList.iterator();
			while(iter.hasNext()) {
				String filePath = (String) iter.next();
				File xml = new File(filePath);
				System.out.println("parse " + filePath + " starting...");
				Reader reader = new BufferedReader(new FileReader(xml));
				// Files whose configs share an id overwrite one another, and the file processed
				// last wins.
				loadConfig(configMap,reader);
				System.out.println("parse " + filePath + " end...");
			}
			
		} else {		//使用当前的class loader 读取
			// The leading slash resolves the name from the class path root rather than from this
			// class's package.
			InputStream inputStream = this.getClass().getResourceAsStream(CONIFG_DEFINITION_FILE);
			Reader reader = new InputStreamReader(inputStream);
			loadConfig(configMap, reader);
		}
		
		return configMap;
	}
	
	/**
	 * @description: 将配置文档读入到配置管理容器中
	 * @param configMap
	 * @param reader
	 * @throws MarshalException
	 * @throws ValidationException
	 * @throws IOException 
	 */
	protected void loadConfig(Map configMap, Reader reader) throws MarshalException, ValidationException, IOException {
		ItemConfig config = null;
		config = parseXml(reader);
		// Configs are keyed by their id, which is the key that ComponentBuilder.construct(compId)
		// looks up.
		if(config != null)
			configMap.put(config.getId(), config);
	}

	private ConfigParser() throws MappingException, IOException {
		InputStream inputStream = null;
		try {
			
			inputStream = this.getClass().getResourceAsStream(CONIFG_MAPPING_FILE);
			// The mapping is loaded into one context and then registered on a second context, and
			// the unmarshaller is created from that second one. setClass fixes ItemConfig as the
			// root type of every document.
			Mapping mapping = new XMLContext().createMapping(); 
			mapping.loadMapping(new InputSource(inputStream));
			XMLContext context = new XMLContext();
			context.addMapping(mapping);
			inputStream.close();
			unmarshaller = context.createUnmarshaller();
			unmarshaller.setClass(ItemConfig.class);
			
		}finally {
			if(inputStream != null)
				inputStream.close();
		}
		
	 	
	}
	
	public static ConfigParser getInstance() throws MappingException, IOException {
		// The first caller creates the instance while holding a lock on the string constant, and
		// callers arriving later skip the lock.
		if(parser == null)
			synchronized (mutix) {
				if(parser == null)
					parser = new ConfigParser();
				return parser;
			}
		else
			return parser;
	}
	
	public static void main(String[] args) throws Exception{
		// Prints each parsed config's bean properties, grouped by component id.
		Map configMap = ConfigParser.getInstance().parseXml();
		Iterator it = configMap.keySet().iterator();
		while(it.hasNext()) {
			String compId = (String) it.next();
			ItemConfig config = (ItemConfig) configMap.get(compId);
			System.out.println("--compId = " + compId + "--");
			System.out.println(new BeanMap(config));
			
		}
		
	}
	
}
