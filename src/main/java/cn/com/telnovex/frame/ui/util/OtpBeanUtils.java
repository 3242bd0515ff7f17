package cn.com.telnovex.frame.ui.util;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Fills a record bean from the name/value map of a client record; names may be dotted paths
 * into nested beans.
 */
public class OtpBeanUtils {

	public static void populate(Object bean, Map properties) throws IllegalAccessException,
			InvocationTargetException {
		BeanUtils.populate(bean, properties);
	}
}
