/*
 * Flattens a class's bean properties into DataSetField entries and descends into properties whose
 * types count as nested beans. The calls stack holds the classes being walked, and props holds the
 * descriptors leading to the current one. Each leaf is therefore named by its dotted path, such as
 * address.city. level lets one direct self-reference be expanded before cycles are cut.
 */
package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSetField;
import cn.com.telnovex.frame.ui.util.DataType;

import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.springframework.beans.BeanUtils;

public class BeanPropertyConstructor {

	private Stack calls;

	private Stack props;

	private int level;

	public BeanPropertyConstructor() {
		super();
		calls = new Stack();
		props = new Stack();
		level = 1;
	}

	/**
	 * 根据 clazz 生成所有的属性
	 * 
	 * @param clazz
	 * @param fields
	 */
	@SuppressWarnings("unchecked")
	public void createProperties(Class clazz, List fields) {
		this.calls.push(clazz);
		PropertyDescriptor[] properties = BeanUtils
				.getPropertyDescriptors(clazz);

		// Computed once per class, because props changes only inside recursive calls, which pop
		// what they push.
		String prefix = getPrefix();

		if (properties != null) {
			for (int i = 0; i < properties.length; i++) {
				PropertyDescriptor descriptor = properties[i];
				Class propertyClass = descriptor.getPropertyType();
				// Skips the class property that every object has through getClass.
				if (!"class".equals(descriptor.getDisplayName())) {
					if (cyclic(propertyClass)) {
						// Example: in a Node class with a Node parent property, the first visit to
						// parent decrements level from 1 to 0 and descends, producing parent.name.
						// Inside that visit level is 0, so parent is skipped, and
						// parent.parent.name never appears. A loop through another class, such as
						// A to B back to A, is skipped at once because the top of calls is B.
						if (level > 0 && propertyClass == calls.peek())
							level--;
						else
							continue;
					}
					if (isJavaBean(propertyClass)) {
						props.push(descriptor);
						createProperties(propertyClass, fields);
						props.pop();
					} else {
						DataSetField dataSetField = createDataSetField(prefix,
								descriptor);
						fields.add(dataSetField);
					}
				}
			}
		}

		calls.pop();
	}

	/**
	 * 根据属性描述创建一个 DataSetField
	 * 
	 * @param prefix
	 * @param descriptor
	 * @return
	 */
	protected DataSetField createDataSetField(String prefix,
			PropertyDescriptor descriptor) {
		return new BeanDataSetFieldImpl(
				getPropertyName(prefix, descriptor),
				getPropertyType(descriptor));
	}

	/**
	 * 诊断当前是否有回路
	 * 
	 * @param clazz
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected boolean cyclic(Class clazz) {
		Iterator it = calls.iterator();
		while (it.hasNext()) {
			Class called = (Class) it.next();
			if (clazz == called)
				return true;
		}
		return false;
	}

	/**
	 * 判断 clazz 是否应该作为 JAVABEAN
	 * 
	 * @param clazz
	 * @return
	 */
	protected boolean isJavaBean(Class clazz) {
		// Leaf types are primitives, strings, boolean, number and character wrappers, maps,
		// arrays, iterators, collections and dates; anything else is walked as a nested bean.
		return !(clazz.isPrimitive() || String.class.isAssignableFrom(clazz)
				|| Boolean.class.isAssignableFrom(clazz)
				|| Number.class.isAssignableFrom(clazz)
				|| String.class.isAssignableFrom(clazz)
				|| Character.class.isAssignableFrom(clazz)
				|| Map.class.isAssignableFrom(clazz) || clazz.isArray()
				|| Iterator.class.isAssignableFrom(clazz)
				|| Collection.class.isAssignableFrom(clazz) || Date.class
				.isAssignableFrom(clazz));
	}

	/**
	 * 生成全路径
	 * 
	 * @return
	 */
	protected String getPrefix() {
		StringBuffer prefix = new StringBuffer("");
		Iterator it = props.listIterator();
		while (it.hasNext()) {
			PropertyDescriptor prop = (PropertyDescriptor) it.next();
			prefix.append(prop.getDisplayName()).append(".");
		}
		return prefix.toString();
	}

	/**
	 * 得到属性名称
	 * 
	 * @param prefix
	 * @param descriptor
	 * @return
	 */
	protected String getPropertyName(String prefix,
			PropertyDescriptor descriptor) {
		return prefix + descriptor.getDisplayName();
	}

	/**
	 * 得到属性的类型，以名称的方式返回
	 * 
	 * @param descriptor
	 * @return
	 */
	protected String getPropertyType(PropertyDescriptor descriptor) {
		int type = DataType.parse(descriptor.getPropertyType());
		return DataType.typeToName(type);
	}
}
