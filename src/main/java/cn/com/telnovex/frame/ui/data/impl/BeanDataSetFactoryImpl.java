/*
 * Builds data sets and records from beans held in the Spring context inherited from SpringFactory.
 * create looks up the named bean only to read its class, flattens that class's properties into
 * field descriptors through BeanPropertyConstructor, and attaches a default page. createRecord
 * fetches a bean by the same name and fills it from a map.
 */
package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetFactory;
import cn.com.telnovex.frame.ui.util.OtpBeanUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DoubleConverter;
import org.apache.commons.beanutils.converters.LongConverter;

/**
 * 基于javabean的数据集工厂方法 
 * 使用的数据类对象的创建是通过spring配置来实现的文件，所以同时需要提供spring的配置文件名称，及获得bean的方法
 * 
 */
public class BeanDataSetFactoryImpl extends SpringFactory implements
		DataSetFactory {

	public BeanDataSetFactoryImpl() {
		super();
		// Converters built with a null default turn empty or unconvertible input into null instead
		// of zero for Long and Double in ConvertUtils conversions. The registry is static, so each
		// new factory registers them again for the whole JVM.
		ConvertUtils.register(new LongConverter(null), Long.class);
		ConvertUtils.register(new DoubleConverter(null), Double.class);
	}

	public DataSet create(String name) {
		if (DEBUG)
			System.out.println("get dataset beanname=" + name);

		DataSet dataset = new BeanDataSetImpl(name);

		// The instance is used only for its runtime class, so a subclass returned by the context
		// decides the field list.
		Object object = getBean(name);
		List fields = new ArrayList();

		BeanPropertyConstructor pc = new BeanPropertyConstructor();
		pc.createProperties(object.getClass(), fields);

		dataset.setFields(fields);
		dataset.setPage(new DefaultDataSetPageImpl());

		return dataset;
	}

	public Object createRecord(String name, Map value) {
		if (DEBUG)
			System.out.println("createRecord beanname=" + name + ",value="
					+ value);
		Object object = getBean(name);

		// A null map returns the bean unpopulated. A population error is printed and thrown, so no
		// partly filled bean is returned.
		if (value != null)
			try {
				OtpBeanUtils.populate(object, value);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			} catch (IllegalArgumentException e) {
				System.out.println("<Error>JavaBean=" + name + ",value="
						+ value);
				e.printStackTrace();
				throw e;
			}
		return object;
	}

}
