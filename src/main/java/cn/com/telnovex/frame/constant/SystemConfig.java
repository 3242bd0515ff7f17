/*
 * Serves settings from the "system" resource bundle and tracks a bounded set of active session
 * ids. getSystemProperties loads the bundle lazily once into myResource, and every getter then
 * shares it. getProperty and getProp cache their results in propMap, while the named getters read
 * the bundle on each call. Values that start with ${webroot} are rewritten to serverRootPath,
 * which a static block computes from where this class was loaded. setSessionMap admits a session
 * id only while sessionMap is below the configured user limit, and evicts entries older than 300
 * seconds when the map is full.
 */
package cn.com.telnovex.frame.constant;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DateStyle;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系统参数
 */
public class SystemConfig {
	private transient static Log log = LogFactory.getLog(SystemConfig.class);
	
	/**
	 * Null until the first getter or getProp loads the bundle; after that it is shared by all
	 * getters.
	 */
	private static ResourceBundle myResource = null;

	/**
	 * Warms propMap with writelog and calllocal. A missing bundle or key is swallowed, so
	 * construction never fails, and a later getProperty call retries the read.
	 */
	public SystemConfig() {
		try {
			getProperty("writelog");
			getProperty("calllocal");
		} catch (Exception e) {
			// 预加载失败时忽略，使用时再读取
		}
	}
	
	/**
	 * Cache for getProperty and getProp, keyed by property name and holding values after
	 * ${webroot} resolution. A null or blank entry counts as a miss and triggers a fresh bundle
	 * read.
	 */
	public static HashMap<String, String> propMap = new HashMap<String, String>();
	/**
	 * Maps each admitted session id to the time it was admitted, as returned by
	 * DateStyle.getSystemTime; setSessionMap reads these times back to find stale entries.
	 */
	public static HashMap<String,Serializable> sessionMap = new HashMap<String,Serializable>();

	/**
	 * 获得sessioinMap
	 * @return Session Map
	 */
	public static HashMap<String,Serializable> getSessionMap(){
		// Returns the live map that setSessionMap changes, not a copy.
		return sessionMap;
	}

	/**
	 * 设置sessionMap 
	 * @param sessionid
	 * @return
	 */
	public synchronized static int setSessionMap(String sessionid){
		// The limit comes from the users property and is capped at 20; any failure while reading
		// it falls back to 20.
		int sl = 20;
		String sll = "20";
		try {
			sll = SystemConfig.getProperty("users");
		} catch (Exception e) {
			sll = "20";
		}
		// A non-numeric users value throws NumberFormatException here, because this line is
		// outside the try block.
		sl = Integer.parseInt(sll);
		// Example: users=50 gives a limit of 20, and users=5 gives 5.
		if(sl>20) sl = 20;
		// With room left, the id is recorded without scanning for stale entries; an id that is
		// already present is simply re-stamped.
		if(sessionMap.size()<sl){
			sessionMap.put(sessionid, DateStyle.getSystemTime());
			return 1;
		}
		String key = null;
		String dateValue = null;
		// Iterator.remove lets entries be dropped during the scan without a
		// ConcurrentModificationException.
		for(Iterator<String> iterator = sessionMap.keySet().iterator();iterator.hasNext();){
			key = iterator.next();
			dateValue = (String) sessionMap.get(key);
			// An entry older than 300 seconds is evicted. Example: with a limit of 5 and five
			// entries, one admitted 400 seconds ago is removed, which leaves room for the new id.
			if(DateStyle.minusSeconds(dateValue,DateStyle.getSystemTime())>300){
				iterator.remove();
			}
		}
		// If the map is still full after eviction, the id is refused with 0, even if it is already
		// a key in the map.
		if(sessionMap.size()<sl){
			sessionMap.put(sessionid, DateStyle.getSystemTime());
			return 1;
		} else
			return 0;
	}
	
	/**
	 * get parameter from system.properties file
	 * @param propName
	 * @return properties object
	 * @throws GeneralException
	 */
	public synchronized static String getProperty(String propName) throws GeneralException {
		// A miss covers both absent and blank values, so a key whose configured value is blank is
		// re-read from the bundle on every call.
		if (propMap.get(propName) == null||propMap.get(propName).trim().equals("")) {
			getSystemProperties();
			try {
				// The value is cached after ${webroot} resolution. A missing key is wrapped by
				// GeneralExceptionHandler and thrown, and nothing is cached.
				propMap.put(propName, getAbsolutePath(myResource.getString(propName)));
			} catch (MissingResourceException e) {
				throw GeneralExceptionHandler.Handle(e);
			}
		}
		return propMap.get(propName);
	}
	
	/**
	 * Works like getProperty but never throws: it loads the bundle itself and returns an empty
	 * string when the bundle or the key is missing. It logs a warning only for a missing key, and
	 * it does not cache the empty string, so the next call retries.
	 */
	public synchronized static String getProp(String propName) {
		if (propMap.get(propName) == null||propMap.get(propName).trim().equals("")) {
			if(myResource==null)
				try{
					myResource = ResourceBundle.getBundle("system");
				}catch(MissingResourceException e){
					return "";
				}
			try {
				propMap.put(propName, getAbsolutePath(myResource.getString(propName)));
			} catch (MissingResourceException e) {
				log.warn("在system.properties文件中没有定义key为"+propName+"的配置信息");
				return "";
			}
		}
		return propMap.get(propName);
	}
	

	/**
	 * Returns the EJBHome entry, read on each call with no caching and no ${webroot} resolution,
	 * as most named getters below do; a missing key becomes a GeneralException.
	 */
	public static String getXmlPath() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("EJBHome");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	/**
	 * Along with getPdfTempPath and getPdfTemplatePath, one of three named getters that resolve a
	 * ${webroot} prefix before returning.
	 */
	public static String getFilePath() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return getAbsolutePath(myResource.getString("FilePath"));
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getMRMapping() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("EventFunc");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	/**
	 * Loads the bundle only while myResource is null, so every call after the first reuses the
	 * same bundle. If the bundle is missing, it is rethrown as GeneralException and myResource
	 * stays null, so a later call tries again.
	 */
	private static void getSystemProperties() throws GeneralException {
		if (myResource == null) {
			try {
				myResource = ResourceBundle.getBundle("system");
			} catch (MissingResourceException e) {
				throw GeneralExceptionHandler.Handle(e);
			}
		}
	}
	
	public static String getWFXml() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("FuncSeq");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getJmsFactory() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("jms_factory");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getTopic() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("topic_name");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	public static String getRptTopic() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("report_topic_name");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e);
	    } 
	}
	public static String getUser() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("user");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	public static String getWebURL() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("url");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	public static String getJmsURL() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("jmsurl");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getPassword() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("password");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	/**
	 * Reads the key spelled datasoure_name, so the property file must use that exact spelling.
	 */
	public static String getDataSourceName() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("datasoure_name"); 
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getDataSourceName_standard() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("datasoure_name_standard"); 
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getDaoxml() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("daoxml"); 
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getPdfTempPath() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return getAbsolutePath(myResource.getString("PdfTempPath"));
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getPdfUrlPath() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("PdfUrlPath");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getCharSetOld() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("CharSetOld");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getCharSetNew() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("CharSetNew");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getYhlwHost() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("YhlwHost");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getYhlwPort() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("YhlwPort");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getCodebase() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("codebase");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getClassid() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("classid");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getAcrobat() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("Acrobat");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getPrintConfig() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("PrintConfig");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getListMaxRows() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("ListMaxRows");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getPdfTemplatePath() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return getAbsolutePath(myResource.getString("PdfTemplatePath"));
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getDburl() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("dburl");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	public static String getEjburl() throws GeneralException {
	    getSystemProperties();
	    try { 
	      return myResource.getString("ejburl");
	    } catch (MissingResourceException e) { 
	      throw GeneralExceptionHandler.Handle(e); 
	    } 
	}
	
	/**
	 * Returns "0" only when the license entry equals the fixed string below; any other value or a
	 * missing key returns "1".
	 */
	public static String getLicense() throws GeneralException{
		getSystemProperties();
		try{
			String license = myResource.getString("license");
			if(license==null||!license.equals("0gz127ZFws3AACkQCKVLmGC6inc=0MC4CFQDGV3Q79fZOnr8Q4XQXNMdD5mk8cAIVAIGXxoeo8uFWWokx9IerUaWg5QT2")) return "1";
				else return "0";
		} catch (MissingResourceException e){
			return "1";
		}
	}
	
	/**
	 * Always 1, with no lookup in the bundle.
	 */
	public static int getAuditLevel() {
		// 审核级别设定
		return 1;
	}
	
	/**
	 * This and the following Home getters return fixed names and never consult the bundle.
	 */
	public static String getUserMgrHome() {
		return "UserMgrHome";
	}
    public static String getRoleMgrHome() {
        return "RoleMgrHome";
    }
	
    public static String getOrgMgrHome() {
        return "OrgMgrHome";
    }
    
    public static String getOperationMgrHome(){
    	return "OperationMgrHome";
    }
	
	public static String getUnitAccMgrHome(){
		return "UnitAccMgrHome";
	}
	
	public static String getBequeathRelationsMgrHome(){
		return "BequeathRelationsMgrHome";
	}
	
	public static String getUnitMgrHome(){
		return "UnitMgrHome";
	}
	
	public static String getPersonMgrHome(){
		return "PersonMgrHome";
	}
	
	public static String getHospitalMgrHome(){
		return "HospitalMgrHome";
	}
	
	public static String getDrugstoreMgrHome(){
		return "DrugstoreMgrHome";
	}
	
	public static String getDeclareInfoMgrHome(){
		return "DeclareInfoMgrHome";
	}
	
	public static String getCooperativeOrgMgrHome(){
		return "CooperativeOrgMgrHome";
	}
    
    public static String getCodeManagerHome(){
		return "CodeMgrHome";
	}
	
	public static String getParameterMgrHome(){
		return "ParamManagerHome";
	}
    public static String getCommandHome(){
		return "Command";
	}
    
    public static String getCommand2PcHome(){
		return "Command2Pc";
	}
    
	public static String getIDFactoryHome(){
		return "IDFactory";
	}
	
	public static String getCommandLocalHome(){
		return "CommandLocal";
	}
    
	public static String getIDFactoryLocalHome(){
		return "IDFactoryLocal";
	}
	
	public static String getStudentHome() {
		return "StudentHome";
	}

	/**
	 * Stays empty until the static block below runs, which comes after this initializer in textual
	 * order.
	 */
	private static String serverRootPath = "";
	static {
		// URL path of the jar or class directory this class was loaded from.
		String folderPath = SystemConfig.class.getProtectionDomain().getCodeSource().getLocation().getPath(); 
		try {
			// Decoding turns escapes such as %20 back into characters; if UTF-8 were unsupported,
			// the raw path would be kept.
			folderPath = URLDecoder.decode(folderPath, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Example: /app/lib/release/etaxbuilder.jar becomes /app/WebRoot, while a path without
		// that segment, such as a classes directory, is kept unchanged.
		folderPath = folderPath.replace("lib/release/etaxbuilder.jar", "WebRoot"); 
		serverRootPath = folderPath; 
	}
	/**
	 * Only a value that starts with ${webroot} is rewritten, and String.replace then substitutes
	 * every occurrence. Example: ${webroot}/pdf with root /app/WebRoot gives /app/WebRoot/pdf.
	 */
	protected static String getAbsolutePath(String value) {
		if (value.startsWith("${webroot}")) {
			value = value.replace("${webroot}", serverRootPath);
		}
		return value;
	}
}
