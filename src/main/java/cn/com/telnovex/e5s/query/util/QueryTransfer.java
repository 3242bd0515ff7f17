/*
 * Turns an external link of type "3" into an onclick that opens the resolved URL in a popup,
 * filling ${...} placeholders from the link's transfer parameters. The view is changed in place:
 * type becomes "2", tranpara holds the onclick text and url is "#".
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.data.service.QueryUrlService;
import cn.com.telnovex.e5s.query.valueobject.QueryExtView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Category;

public class QueryTransfer {
	
	protected transient Category cat = Category.getInstance(getClass());
	
	public void processExteralService(QueryExtView handlerClassName){
		
		if("3".equals( handlerClassName.getType())) {
			String serverid = handlerClassName.getQueryextId();
			QueryUrlService urlservice = new QueryUrlService();
			String serverurl = urlservice.getUrl(serverid, null, null);
			String parameter = handlerClassName.getTranpara();
			
			serverurl = replaceParameter(serverurl, parameter);
			
			String name = handlerClassName.getName();
			String url = "onclick=\"window.open(\'" + serverurl + "\',"
			+ " \'" + name + "\', " 
			+ "'toolbar=no,status=yes,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=800,height=600')\""; 


			handlerClassName.setType("2");
			handlerClassName.setTranpara(url);
			handlerClassName.setUrl("#");
		}
	}
	
	/**
	 * Values starting with "con" are literal text, so "a$conX" replaces ${a} with X; other values
	 * name another placeholder, so "b$c" turns ${b} into ${c}. Keys come from a HashMap, so
	 * replacement order is unspecified.
	 */
	protected String replaceParameter(String serverurl, String parameter){
		Map trans = getTrans(parameter);
		if(trans != null){
			Iterator iter = trans.keySet().iterator();
			while(iter.hasNext()){
				String key = (String)iter.next();
				String value = (String)trans.get(key);
				if(value != null && value.startsWith("con")){
					value = value.substring("con".length());
					key = getKey(key);
				}else{
					key = getKey(key);
					value = getKey(value);
				}
				serverurl = InputPerform.replaceall(serverurl,key, value);
			}
		}
		return serverurl;
	}
	protected String getKey(String key){
		key = "${" + key + "}";
		return key;
	}
	

	/**
	 * Parses "key$value@key$value": each piece splits at its first $, and pieces with no key, no $
	 * or an empty value are logged and skipped. A repeated key keeps its last value; a null
	 * parameter gives an empty map.
	 */
	protected Map getTrans(String parameter){
		Map mapvalue = new HashMap();
		if(parameter != null){
			String[] trans = parameter.split("@");
			if(trans != null){
				for (int i = 0; i < trans.length; i++) {
					String tran = trans[i];
					if(tran != null){
						int index = tran.indexOf("$");
						if(index > 0 && tran.length() > index+1){
							String key = tran.substring(0, index);
							String value = tran.substring(index+1);
							mapvalue.put(key, value);
						}else{
							cat.error("parser trans error." + "key=" + tran +", $ index=" + index);
						}
					}
				}
				return mapvalue;
			}
		}
		return mapvalue;
	}
}
