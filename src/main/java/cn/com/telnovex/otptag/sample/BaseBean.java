/*
 * Gives subclasses a toString that lists their bean properties, built with commons-collections
 * BeanMap.
 */
package cn.com.telnovex.otptag.sample;

import org.apache.commons.collections.BeanMap;

public abstract class BaseBean {
	public String toString(){
		return new BeanMap(this).toString();
	}
}
