package cn.com.telnovex.struts.action;

import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The properties of PaginationForm as the pages post them: "select" is the indexed property of
 * getSelect(int) and setSelect(int, boolean), so a checkbox "xxxForm.select[3]" marks row 3. Older
 * JDKs chose the indexed methods by themselves; since JDK 9 the list getter getSelect() wins, and
 * a posted value would be stored into the list as a String. Every other property is the one the
 * JDK finds.
 */
public class PaginationFormBeanInfo extends SimpleBeanInfo {

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			BeanInfo implicit = Introspector.getBeanInfo(PaginationForm.class, Introspector.IGNORE_IMMEDIATE_BEANINFO);
			PropertyDescriptor[] descriptors = implicit.getPropertyDescriptors();
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getName().equals("select")) {
					descriptors[i] = new IndexedPropertyDescriptor("select", null, null,
							PaginationForm.class.getMethod("getSelect", new Class[] {int.class}),
							PaginationForm.class.getMethod("setSelect", new Class[] {int.class, boolean.class}));
				}
			}
			return descriptors;
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e);
		}
	}
}
