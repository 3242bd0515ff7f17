package cn.com.telnovex.core.aop;

import cn.com.telnovex.core.jdbc.DBConnectionImpl;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AOP 工厂，用来生成可以监听方法调用的类。
 * 
 * @see cn.com.telnovex.core.aop.Interceptor
 * @see cn.com.telnovex.core.aop.InvocationInfo
 * @see cn.com.telnovex.core.aop.AOPHandler
 */
public class AOPFactory {
	/**
	 * The logger is registered under DBConnectionImpl, so these messages appear in that class's
	 * log category.
	 */
	private static final Log logger = LogFactory
			.getLog(DBConnectionImpl.class);

	/**
	 * 得到某个类的实例
	 * 
	 * @param clzName
	 *            类的名称
	 * @return 类的实例，失败时返回 null
	 */
	public static Object getClassInstance(String clzName) {
		try {
			Class cls = Class.forName(clzName);
			// Needs a public no-arg constructor. Failures are logged at error level and
			// return null.
			return cls.newInstance();
		} catch (ClassNotFoundException e) {
			logger.error("Cannot load class " + clzName, e);
		} catch (InstantiationException e) {
			logger.error("Cannot instantiate class " + clzName, e);
		} catch (IllegalAccessException e) {
			logger.error("Cannot access constructor of class " + clzName, e);
		}
		return null;
	}

	/**
	 * 得到可以监听某个类方法调用的代理对象
	 * 
	 * @param clzName
	 *            类的名称
	 * @param list
	 *            set of @see cn.com.telnovex.core.aop.Interceptor
	 * @return 代理对象
	 */
	public static Object getAOPProxyedObject(String clzName, ArrayList list) {
		AOPHandler txHandler = new AOPHandler(list);
		Object obj = getClassInstance(clzName);
		// If the class cannot be loaded or created, obj is null, and that null is passed to bind
		// as is.
		Object obj_handler = txHandler.bind(obj);
		return obj_handler;
	}

}
