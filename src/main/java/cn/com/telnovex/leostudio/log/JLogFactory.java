/*
 * Holds one lazily created factory. getDefault builds a JLogFactoryImpl on the first call and
 * returns that same object afterward.
 */
package cn.com.telnovex.leostudio.log;

import java.io.Serializable;

/**
 * 功能说明: 日志工厂的抽象类
 */
   
public abstract class JLogFactory  implements Serializable
{
	private static JLogFactory factory	=	null;

	public static JLogFactory getDefault() 
	{
		if (factory == null) 
            factory=new JLogFactoryImpl();
		return factory;
		}

	public abstract  JLog getJLog()	;

	public abstract JLog getJLog(String logClassName)	;

	public abstract String getVersion()	;
}
