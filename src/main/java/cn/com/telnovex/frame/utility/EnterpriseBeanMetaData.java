/*
 * Holds the lookup settings for an enterprise bean in public static fields: JNDI name, home class
 * name, narrow method name and Method, and JNDI environment properties. One set of values is
 * therefore shared by the whole class, and static getters read it.
 */
package cn.com.telnovex.frame.utility;

import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 记录访问EJB的EnterpriseBeanMetaData信息
 */
public class EnterpriseBeanMetaData {
	public static String beanType = null;

	// 定义JNDI 名称
	public static String jndiName = null;//地址，用地址空间和Home名字（JNDI名称）定位

	// 定义访问JNDI 的HOME 类。
	public static String homeName = null;

	// 定义narrow 转换方法的名称。
	public static String narrowMethodName = null;

	// 定义narrow 转换方法，不必设置，该属性由对象内部定义。
	public static Method narrowMethod = null;

	// 定义应用服务器的容器环境参数设置。
	public static Properties jndiProperties = null;
	
	public void setEnterpriseBeanMetaData(EnterpriseBeanMetaData ejbMetaData){
		jndiName	    =   jndiName ;
		homeName	    =   homeName;
		narrowMethodName=  narrowMethodName;
		jndiProperties  	=	jndiProperties;
		narrowMethod	=  narrowMethod ;
		
	}
	
	/**
	 * Each getter reads its static field directly and gives null until some code assigns it.
	 */
	public static Properties getJndiProperties() {
		return jndiProperties;
	}
	
	public static String getJndiName(){
		return jndiName;
	}
	
	public static String getHomeClass(){
		return homeName;
	}
	
	public static String getNarrowMethodName(){
		return narrowMethodName;
	}
	
	public static Method getNarrowMethod(){
		return narrowMethod;
	}
	
}
