/*
 * Demonstrates Commons BeanUtils. It fills a StudentBean from a map that holds a nested
 * "address.phone" key and null values, then prints the results. It then turns the bean back into a
 * property map with describe and prints the fields that BeanPropertyConstructor builds for
 * OrgBean.
 */
package cn.com.telnovex.otptag.sample.demo.complexbean;

import cn.com.telnovex.frame.ui.data.impl.BeanPropertyConstructor;
import cn.com.telnovex.otptag.sample.data.OrgBean;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.LongConverter;

public class TestMain {
	
	public static void main(String[] args) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException{
		Map value = new HashMap();
		value.put("address.phone", "13500000000");
		value.put("date", new Date());
		value.put("age", null);
		value.put("age1", null);
		StudentBean bean = new StudentBean();
		
		//注册参数转换器
		ConvertUtils.register(new LongConverter(null), Long.class);
		//转换完上述参数
		BeanUtils.populate(bean, value);
		// The nested key wrote into the bean's address, so the phone is read back through
		// getAddress.
		System.out.println("bean="+bean.getAddress().getPhone());
		System.out.println("date="+bean.getDate());
		System.out.println("age="+bean.getAge());
		System.out.println("age1="+bean.getAge1());
		
		bean.getAddress().setPhone("135");
		
		// Replaces the input map with the property map that describe builds from the bean, after
		// the phone was changed to "135".
		value = BeanUtils.describe(bean);
		System.out.println("value="+value);
		
		List fields = new ArrayList();
		BeanPropertyConstructor pc = new BeanPropertyConstructor();
		pc.createProperties(OrgBean.class, fields);
		System.out.println("fields="+fields);
		
		
	}
	
}
