package cn.com.telnovex.core.aop;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Dynamic proxy handler that runs a list of Interceptors around every call of the bound object:
 * before, the call, after; exceptionThrow when the call throws; end in every case.
 *
 * @see cn.com.telnovex.core.aop.AOPFactory
 */
public class AOPHandler implements InvocationHandler {

	private final List interceptors;
	private Object originalObject;

	public AOPHandler(List interceptors) {
		this.interceptors = interceptors;
	}

	/**
	 * Returns a proxy implementing all interfaces of the object's class.
	 */
	public Object bind(Object obj) {
		this.originalObject = obj;
		return Proxy.newProxyInstance(obj.getClass().getClassLoader(), obj.getClass().getInterfaces(), this);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		InvocationInfo info = new InvocationInfo(originalObject);
		try {
			for (int i = 0; i < interceptors.size(); i++) {
				((Interceptor) interceptors.get(i)).before(info);
			}
			Object result = method.invoke(originalObject, args);
			for (int i = 0; i < interceptors.size(); i++) {
				((Interceptor) interceptors.get(i)).after(info);
			}
			return result;
		} catch (InvocationTargetException e) {
			info.setException(e.getTargetException());
			for (int i = 0; i < interceptors.size(); i++) {
				((Interceptor) interceptors.get(i)).exceptionThrow(info);
			}
			throw e.getTargetException();
		} finally {
			for (int i = 0; i < interceptors.size(); i++) {
				((Interceptor) interceptors.get(i)).end(info);
			}
		}
	}
}
