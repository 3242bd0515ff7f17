/*
 * Renders code items as a JavaScript array literal of [codeNo, codeName] pairs.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.utility.CodeItem;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.lang.StringEscapeUtils;

public class ItemCodeToJs {
	/**
	 * Both fields are JavaScript-escaped and single-quoted, e.g. "[['01','A'],['02','B']]"; a null
	 * or empty collection gives "[]".
	 */
	public static String toSelectJs(Collection coll){
		StringBuffer result = new StringBuffer ("[");
		CodeItem code = null ;
        if(coll!=null && coll.size()>0){
        	Iterator it=coll.iterator();
        	int i = 0;
        	while(it.hasNext()){
        		if (i>0){
        			result.append(",");
        		}
        		code = (CodeItem) it.next();
        		result.append("['").append(StringEscapeUtils.escapeJavaScript(code.getCodeNo())).append("'").append(",").append("'").append(StringEscapeUtils.escapeJavaScript(code.getCodeName())).append("']");
        		i++;
        	}
        }
        result.append("]");
        return result.toString();
	}

}
