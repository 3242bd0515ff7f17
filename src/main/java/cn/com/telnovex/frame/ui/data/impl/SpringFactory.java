package cn.com.telnovex.frame.ui.data.impl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 可以根据spring的配置文件创建java bean的功能
 * 
 */
public class SpringFactory {
	public static boolean DEBUG = false;
	String[] configFileName;
	boolean debug;

	List beanFactoryList = new ArrayList();
	
	 /**
	  * Built on the first getBean and reused by this instance afterwards.
	  */
	 ApplicationContext act=null;

	public SpringFactory() {
		super();
	}

	/**
	 * @return Returns the value of debug.
	 */
	public boolean isDebug() {
		return debug;
	}

	/**
	 * @param debug
	 *            The debug to set.
	 */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * @return Returns the value of configFileName.
	 */
	public String[] getConfigFileName() {
		return configFileName;
	}

	/**
	 * @param configFileName
	 *            The configFileName to set.
	 */
	public void setConfigFileName(String[] configFileName) {
		this.configFileName = configFileName;
	}
	/**
	 * 获取 spring 的上下文（已经配置）
	 * @return
	 */
	private ApplicationContext getBeanFactory()
	{
		if(act==null)
		{
		 // configFileName must be set before the first getBean. Later changes to it do not reload
		 // the context.
		 act=new ClassPathXmlApplicationContext(configFileName);
		}
		return act;
	}
	/**
	 * 根据 名称 在spring 的上下文中创建一个 JAVABEAN
	 * 名称应该是配置文件中的名字
	 * @param name
	 * @return
	 * 如果创建成功则返回
	 */
	protected Object getBean(String name) {
        
		ApplicationContext theact=getBeanFactory();
		
		// Spring's getBean throws for an unknown name rather than returning null.
		Object obj=theact.getBean(name);
         if(obj!=null)
         {
        	 return obj;
         }
         else
         {
        	 return  null;
         }
        
	}

}
