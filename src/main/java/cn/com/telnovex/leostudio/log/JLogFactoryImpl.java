/*
 * Every getJLog() call returns a new JFileLog that reads its own config. The named variant returns
 * null for any name.
 */
package cn.com.telnovex.leostudio.log;

import java.io.Serializable;

/**
 * 功能说明: JLog 工厂类，返回一个新的JFileLog实例给调用方
 */


public class JLogFactoryImpl extends JLogFactory implements Serializable
{

	public JLog getJLog()
	{
		return new JFileLog(); 
	}

	public JLog getJLog(String logClassName)
	{
		return null; 
	}

	public String getVersion()
	{
		return "cn.com.telnovex.leostudio.log.JLogFactoryImpl 1.0";
	}

}
