/*
 * Holds the request routing table. init reads a semicolon-separated list of mapping file paths
 * from SystemConfig and falls back to a fixed path if that lookup throws. It loads each file with
 * MRMappingXml and merges that file's "REQUEST_MAPPING" map into requestMap. Three getters return
 * one field of the entry stored under a request id and throw GeneralException when the id is
 * absent. getInstance lazily creates a shared instance, and the monitoring methods report that
 * instance's table size.
 */
package cn.com.telnovex.frame.msgRouter;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.monitor.MonitoredObject;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class ResourceMapping implements MonitoredObject{

	//插入MessageRouter需要的文件后面的属性
	protected static String strMrMappingFilePath;
	protected static final String className = "cn.com.telnovex.frame.ResourceMapping";
	private transient Category cat = Category.getInstance(ResourceMapping.class.getName());
	/**
	 * Set only by getInstance; instances built directly with the constructor are not stored here.
	 */
	protected static ResourceMapping resMap = null;
	protected MRMappingXml mrMappingXml;
	protected HashMap requestMap;
	protected static MessageFormat messageFormat = new MessageFormat("");
	
	protected ResourceMapping() {
		requestMap= new HashMap();
		mrMappingXml = new MRMappingXml();
	}
	
	public static ResourceMapping getInstance(){
		if(resMap==null){
			resMap = new ResourceMapping();
		}
		return resMap;
	}
	
	
	/**
	 * 初始化映射关系
	 *
	 */
	public void init() {
			// requestMap is not cleared, so calling init again re-merges every file over the
			// existing entries.
			HashMap mrMap = null;
			//获取路径(如果转移配置文件，需要做相应的修改)
			try{
				strMrMappingFilePath = SystemConfig.getMRMapping();
				cat.debug("mrmapping="+strMrMappingFilePath);
			}catch(GeneralException eee){
				strMrMappingFilePath = "\\bea\\user_projects\\mydomain\\zzds\\config\\MRMapping.xml";
			}
			//子配置文件
			StringTokenizer st = new StringTokenizer(strMrMappingFilePath,";");
			while(st.hasMoreTokens()){
				String childxmlpath = st.nextToken();
				cat.debug("load config.."+childxmlpath);
				//装载MRMApping.xml
				mrMap = mrMappingXml.loadMappings(childxmlpath);
				requestMap.putAll((HashMap) mrMap.get("REQUEST_MAPPING"));
		}
	}

	public String getStrFunctionId(String strRequestId) throws GeneralException {
		// The containsKey test separates an unknown id from a stored one; the exception message
		// includes the missing id.
		if ((requestMap != null) && (requestMap.containsKey(strRequestId))) {
			return ((RequestMapping)requestMap.get(strRequestId)).getStrFunctionId();
		} else {
			throw new GeneralException("err.msgRouter.readXmlError","configuration not found,request id="+strRequestId,"message router",null);
		} 
	}
	
	public String getStrWorktype(String strRequestId) throws GeneralException {
		if ((requestMap != null) && (requestMap.containsKey(strRequestId))) {
			return ((RequestMapping)requestMap.get(strRequestId)).getStrWorktype();
		} else {
			throw new GeneralException("err.msgRouter.readXmlError","configuration not found,request id="+strRequestId,"message router",null);
		} 
	}
	
	public String getStrTwoTran(String strRequestId) throws GeneralException {
		if ((requestMap != null) && (requestMap.containsKey(strRequestId))) {
			return ((RequestMapping)requestMap.get(strRequestId)).getTwoTran();
		} else {
			throw new GeneralException("err.msgRouter.readXmlError","configuration not found,request id="+strRequestId,"message router",null);
		} 
	}

	
	
	//------监控使用方法------
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.monitor.MonitoredObject#getId()
	 */
	public String getId() {
		return this.getClass().getName()+"#cache";
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.monitor.MonitoredObject#getLinkObject()
	 */
	public Object getLinkObject() {
		return resMap;
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.monitor.MonitoredObject#getName()
	 */
	public String getName() {	
		return getId();
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.monitor.MonitoredObject#getValue()
	 */
	public long getValue() {
		// Reads the singleton, so it returns 0 until getInstance has been called, even if another
		// instance has loaded mappings.
		return resMap==null?0:resMap.requestMap.size();
	}

}
