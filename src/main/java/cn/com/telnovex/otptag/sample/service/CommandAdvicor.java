/*
 * Runs a Spring bean chosen by service id as a plain object. It copies the request data into the
 * bean's properties, calls its no-argument "excute" method, then copies every property back into
 * the context data. Data set values go in as their row lists and lists come back as data sets, so
 * the command works only with lists.
 */
package cn.com.telnovex.otptag.sample.service;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceContext;
import cn.com.telnovex.frame.service.server.AjaxServiceProxy;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.impl.SpringFactory;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class CommandAdvicor extends SpringFactory implements AjaxServiceProxy {

	
	public void execute(AjaxServiceContext context) throws Exception {
		String serviceid = context.getServiceId();
		Object command = getBean(serviceid);
		if (command != null) {
			System.out
					.println("-------------- begin command(" + serviceid + ")("
							+ command.getClass().getName()
							+ ")----------------------------------");
		}

		String altMethodName = "excute";

		// getMethod finds only a public method named "excute" with no parameters; otherwise it
		// throws NoSuchMethodException.
		Method method = command.getClass().getMethod(altMethodName);
		//根据url包含的参数转储到对象命令属性
		Map data = context.getData();

		Iterator keyIt = data.keySet().iterator();
		Map newMap = new HashMap();
		while (keyIt.hasNext()) {
			String dataKey = (String) keyIt.next();
			// Keys that reach a "class" segment are dropped, so populate never sets a property
			// through getClass.
			if (dataKey != null && refersToClass(dataKey)) {
				continue;
			}
			Object obj = data.get(dataKey);
			if (obj instanceof String) {
				newMap.put(dataKey, obj);
			} else if (obj instanceof DataSet) {
				DataSet ds = (DataSet) data.get(dataKey);
				// A data set is passed on as its list of rows, while strings and all other values
				// pass unchanged.
				newMap.put(dataKey, ds.getData());
			} else {
				newMap.put(dataKey, obj);
			}
		}
		//转换参数对象到命令对象
		BeanUtils.populate(command, newMap);

		//执行命令
		method.invoke(command);

		//转储命令对象属性到context
		Map temMap = PropertyUtils.describe(command);
		// 去掉class的默认属性
		temMap.remove("class");
		// The "class" entry has been removed, so getClass is not written into the context.
		Iterator tempIt = temMap.keySet().iterator();
		while (tempIt.hasNext()) {
			String key = (String) tempIt.next();
			DataSet ds = DataSetHelper.getDataSet(key);
			Object obj = temMap.get(key);
			// Each list result is put into the data set that the helper returns for that key, and
			// other values go in as they are.
			if (obj instanceof List) {
				ds.setData((List) obj);
				context.getData().put(key, ds);
			} else {
				context.getData().put(key, obj);
			}
		}
		System.out.println(context);
	}

	private static boolean refersToClass(String name) {
		// Splits the key on dots, brackets and parentheses and compares each part ignoring case.
		// For example, "a.class.name" gives "a", "class" and "name" and returns true, while
		// "classes" returns false.
		String[] parts = name.split("[.\\[\\]()]");
		for (int i = 0; i < parts.length; i++) {
			if ("class".equalsIgnoreCase(parts[i].trim())) {
				return true;
			}
		}
		return false;
	}
}
