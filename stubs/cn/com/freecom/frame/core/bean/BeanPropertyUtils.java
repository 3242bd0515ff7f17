/*
 * Stand-in for the freecom framework's BeanPropertyUtils (outside code that no registry serves):
 * reads and writes a bean property by name, handing the work to commons-beanutils.
 */
package cn.com.freecom.frame.core.bean;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;

public class BeanPropertyUtils {
	public static Object getProperty(Object bean, String name) throws NoSuchMethodException {
		try {
			return PropertyUtils.getProperty(bean, name);
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex.getMessage());
		} catch (InvocationTargetException ex) {
			throw new IllegalStateException(ex.getTargetException().toString());
		}
	}

	public static void setProperty(Object bean, String name, Object value) throws NoSuchMethodException {
		try {
			PropertyUtils.setProperty(bean, name, value);
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex.getMessage());
		} catch (InvocationTargetException ex) {
			throw new IllegalStateException(ex.getTargetException().toString());
		}
	}
}
