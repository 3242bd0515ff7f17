/*
 * Adapts the Struts property message resources to the MessageResource interface.
 */
package cn.com.telnovex.leostudio.util;

import org.apache.struts.util.PropertyMessageResources;

/**
 * 从属性文件（按Locale）读取的消息资源，由Struts的PropertyMessageResources完成。
 */
public class PropertyMessageResource extends PropertyMessageResources implements MessageResource {

	public PropertyMessageResource(MessageResourceFactory factory, String config, boolean returnNull) {
		// The parent gets null as its factory; the factory argument is not stored.
		super(null, config, returnNull);
	}
}
