/*
 * Reads XML dataset definition files into DataSetDefinitions objects with Castor, and returns them
 * in a map keyed by scope. The constructor loads the mapping resource and builds the one
 * unmarshaller that every later parse reuses, so an instance is ready to parse as soon as it
 * exists. There are two ways in: scanning a class path directory for files named like ds-*.xml, or
 * opening named class loader resources. Both open every input as a Reader first and then hand the
 * whole list to getConfig, which unmarshals them one by one. The public parse methods lock the
 * parser, so calls made through them never use the shared unmarshaller at the same time.
 */
package cn.com.telnovex.frame.ui.data.config;

import cn.com.telnovex.frame.ui.util.ClassPathHelper;
import cn.com.telnovex.frame.ui.util.FileFinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

public class DSConfigParser {
	/**
	 * Static, so it is shared by every parser and by DataManager; DataSetConfigFactoryImpl sets it
	 * before building a manager, and when true config names and loaded configs are printed to
	 * standard output.
	 */
	public static boolean DEBUG = false;
	private static String CONIFG_MAPPING_FILE = "/cn/com/telnovex/frame/ui/data/config/ds-definition-mapping.xml";
	/**
	 * As a regular expression this accepts names that start with ds- and end in .xml in any letter
	 * case, so ds-user.XML matches and user-ds.xml does not.
	 */
	private static String CONIFG_DEFINITION_FILE_PATTERN = "^ds-.*\\.[xX][mM][lL]$";
	private transient Category cat = Category.getInstance(getClass());
	/**
	 * Set once in the constructor with DataSetDefinitions as its target class, so each unmarshal
	 * call yields that type.
	 */
	private Unmarshaller unmarshaller;

	/**
	 * Unmarshals one document, and the finally block closes the reader even when Castor throws, so
	 * the caller never has to close it.
	 */
	private DataSetDefinitions parseXml(Reader reader)
			throws MarshalException, ValidationException, IOException {
		DataSetDefinitions config = null;
		try {
			config = (DataSetDefinitions) unmarshaller.unmarshal(reader);
			reader.close();
		} finally {
			if (reader != null)
				reader.close();
		}
		return config;
	}

	/**
	 * Scans the class path root itself, with no subdirectory.
	 */
	public Map parseXml() throws MarshalException, ValidationException,
			IOException {
		return parseXml((String) null);
	}

	/**
	 * dir is appended to the class path string as is, with no separator added: a class path of
	 * /app/classes/ and a dir of conf give /app/classes/conf as the root that FileFinder searches.
	 */
	public synchronized Map parseXml(String dir) throws MarshalException,
			ValidationException, IOException {
		String rootDir = ClassPathHelper.getClassPath();
		if (dir != null)
			rootDir += dir;
		if (cat.isDebugEnabled())
			cat.debug("real class path :" + rootDir);
		File rootDirectory = new File(rootDir);
		List fileList = FileFinder.find(rootDirectory,
				CONIFG_DEFINITION_FILE_PATTERN);
		List readers = new ArrayList();
		for (Iterator iter = fileList.iterator(); iter.hasNext();) {
			String filePath = (String) iter.next();
			File xml = new File(filePath);
			// Every matching file is opened here, before any of them is parsed; each reader is
			// closed later, inside parseXml(Reader).
			Reader reader = new BufferedReader(new FileReader(xml));
			readers.add(reader);
		}

		return getConfig(readers);
	}

	/**
	 * Names are resolved by the class loader, and InputStreamReader decodes with the platform
	 * default charset. A null array returns null rather than an empty map, and null names or
	 * resources that cannot be found are skipped without notice.
	 */
	public synchronized Map parseXmlByClassPath(String[] files)
			throws MarshalException, ValidationException, IOException {
		if (files != null) {
			List readers = new ArrayList();
			for (int i = 0; i < files.length; i++) {
				String file = files[i];
				if (DEBUG)
					System.out.println("dataset config=" + file);
				if (file != null) {
					InputStream input = getClass().getClassLoader()
							.getResourceAsStream(file);
					if (input != null) {
						readers.add(new InputStreamReader(input));
					}
				}
			}

			return getConfig(readers);
		}
		return null;
	}

	/**
	 * Readers are parsed in list order. When two documents share a scope, a warning is logged and
	 * the later one replaces the earlier. Documents with no scope all fall under __default through
	 * getScope, so two of them leave only the second in the map.
	 */
	protected Map getConfig(List readers) throws MarshalException,
			ValidationException, IOException {
		Map configMap = new HashMap();
		for (Iterator iter = readers.iterator(); iter.hasNext();) {
			Reader element = (Reader) iter.next();
			if (cat.isDebugEnabled())
				cat.debug("parse " + element.toString() + " starting...");
			DataSetDefinitions config = null;
			config = parseXml(element);
			if (cat.isDebugEnabled())
				cat.debug("parse " + element.toString() + " end...");
			if (config != null) {
				if (configMap.containsKey(config.getScope()))
					cat.warn("dataset scope "
							+ config.getScope()
							+ " is existing,please check it in dataset config file property \"scope\" ");
				configMap.put(config.getScope(), config);
			}
		}
		return configMap;
	}

	/**
	 * The leading slash in the mapping path makes Class.getResourceAsStream resolve it from the
	 * class path root. One XMLContext only creates the Mapping, and a second context holds it and
	 * produces the unmarshaller.
	 */
	public DSConfigParser() throws MappingException, IOException {
		InputStream inputstream = null;
		try {
			inputstream = getClass().getResourceAsStream(CONIFG_MAPPING_FILE);
			Mapping mapping = new XMLContext().createMapping();
			mapping.loadMapping(new InputSource(inputstream));

			XMLContext context = new XMLContext();
			context.addMapping(mapping);
			inputstream.close();
			unmarshaller = context.createUnmarshaller();
			unmarshaller.setClass(DataSetDefinitions.class);
		} finally {
			if (inputstream != null)
				inputstream.close();
		}
	}

	/**
	 * Parses from the class path root and prints the definitions of each scope.
	 */
	public static void main(String[] args) throws Exception {
		DSConfigParser parser = new DSConfigParser();
		Map configMap = parser.parseXml();
		for (Iterator it = configMap.keySet().iterator(); it.hasNext();) {
			String compId = (String) it.next();
			DataSetDefinitions config = (DataSetDefinitions) configMap
					.get(compId);
			System.out.println(config.toString());
		}

	}
}
