package cn.com.telnovex.frame.ui.util;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.converters.DateConverter;

/**
 * Fills a record bean from the name/value map of a client record; names may be dotted paths
 * into nested beans. A date is written yyyy-MM-dd (with the time after it, or not); an empty one is null.
 */
public class OtpBeanUtils {

	private static final BeanUtilsBean BEANS;
	static {
		ConvertUtilsBean convert = new ConvertUtilsBean();
		DateConverter dates = new DateConverter(null);
		dates.setPatterns(new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" });
		convert.register(dates, Date.class);
		BEANS = new BeanUtilsBean(convert);
	}

	public static void populate(Object bean, Map properties) throws IllegalAccessException,
			InvocationTargetException {
		BEANS.populate(bean, properties);
	}
}
