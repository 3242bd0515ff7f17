/*
 * Builds one static map of workflow mappings when the class is first loaded, by parsing each
 * configured XML file with ZzdsXmlParser and merging the results. getWorkFlow and getLinkObject
 * return that same map instance, so changes made by any caller are seen by all. The
 * MonitoredObject methods report the map under a fixed cache id and give its size as the monitored
 * value.
 */
package cn.com.telnovex.frame.busirealization.utility;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.monitor.MonitoredObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class GetWorkFlow implements Serializable,MonitoredObject{
    protected static transient Category cat = Category.getInstance(GetWorkFlow.class);

    private static HashMap map = new HashMap();
 	private static ZzdsXmlParser parser = new ZzdsXmlParser();
    
    static{
    	try{
    		// The mappings are loaded only once per class loader; changes to the files after
    		// startup are not picked up.
    		String strWFMappingFilePath = SystemConfig.getWFXml();
    		cat.debug("--------------------- FuncSeq = "+strWFMappingFilePath);
    		// The path setting is split on ';'. A later file overwrites earlier entries with the
    		// same key. Any failure is logged and stops loading, leaving a partial map.
    		StringTokenizer st = new StringTokenizer(strWFMappingFilePath,";");
    		while(st.hasMoreTokens())
    		{
    			String childxmlpath = st.nextToken();
    			cat.debug("-------------------- childFuncSeq = "+childxmlpath);
    			HashMap wfMap = parser.loadMappings(childxmlpath);
    			map.putAll(wfMap);
    		}
    	}catch(Exception e){
    		cat.error("Failed to load workflow mappings", e);
    	}	
    }
    
    public GetWorkFlow() {}
    
    public static HashMap getWorkFlow(){
        return map;
    }
    
	public String getId() {
		// The id is the class name followed by #cache, and getName reuses it.
		return this.getClass().getName() + "#cache";
	}

    public Object getLinkObject() {
        return map;
    }

    public String getName() {
        return this.getId();
    }

    public long getValue() {
        return map == null ? 0 : map.size();
    }
}
