package cn.com.telnovex.core.aop;

/**
 * 监听器，用来在某个类的方法调用之前，之后等地方进行拦截，并执行某些指定的方法
 * 
 * @see cn.com.telnovex.core.aop.AOPFactory
 * @see cn.com.telnovex.core.aop.InvocationInfo
 * @see cn.com.telnovex.core.aop.AOPHandler
 */
public interface Interceptor {
	
	/**
	 * 进行拦截的方法调用之前需要执行的方法
	 * 
	 * @param invInfo
	 *            用于说明方法调用的类，参数，返回值等信息
	 * @see cn.com.telnovex.core.aop.InvocationInfo
	 */
	public void before(InvocationInfo invInfo);

	/**
	 * 在进行拦截的方法执行（try里面）之后，异常之前执行的方法
	 * 
	 * @param invInfo
	 *            用于说明方法调用的类，参数，返回值等信息
	 * @see cn.com.telnovex.core.aop.InvocationInfo
	 */
	public void after(InvocationInfo invInfo);

	/**
	 * 在进行拦截的方法执行结束之前，抛出异常时执行的方法
	 * 
	 * @param invInfo
	 *            用于说明方法调用的类，参数，返回值等信息
	 * @see cn.com.telnovex.core.aop.InvocationInfo
	 */
	public void exceptionThrow(InvocationInfo invInfo);

	/**
	 * 在进行拦截的方法执行结束时执行的方法
	 * 
	 * @param invInfo
	 *            用于说明方法调用的类，参数，返回值等信息
	 * @see cn.com.telnovex.core.aop.InvocationInfo
	 */
	public void end(InvocationInfo invInfo);

}
