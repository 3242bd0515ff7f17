/*
 * Creates one ServiceProxy by class name when this class initialises. If that fails, the stack
 * trace is printed and getServiceProxy returns null.
 */
package cn.com.telnovex.frame.service.tx.proxy;

public class ServiceProxyManager {
	
	static ServiceProxy proxy = null;
	
	static {
		
		try {
			Class proxyClass = Class.forName("cn.com.telnovex.frame.txc.tran2.TxAgent");
			proxy = (ServiceProxy)proxyClass.newInstance();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	public static ServiceProxy getServiceProxy(){
		return proxy;
	}

}
