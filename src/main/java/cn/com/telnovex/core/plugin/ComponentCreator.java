/*
 * Loads the Spring bean definitions from applicationContext.xml on the classpath once, when the
 * class is first initialized, and hands out components by name. The static block builds the shared
 * factory. Each static getter looks up a bean by its ComponentBeans name and casts it to the
 * interface the rest of the program uses, such as the transaction client or the data grant.
 */
package cn.com.telnovex.core.plugin;

import cn.com.telnovex.core.bus.isb.DictateBus;
import cn.com.telnovex.core.bus.isb.StateBus;
import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.jdbc.DBConnectionFactory;
import cn.com.telnovex.core.rule.Parameter;
import cn.com.telnovex.core.security.Authentication;
import cn.com.telnovex.core.security.DataGrant;
import cn.com.telnovex.core.txc.TxClient;
import cn.com.telnovex.core.util.IdFactory;

import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class ComponentCreator {

	private static XmlBeanFactory componentsFactory;

	private static String applicationContext = "applicationContext.xml";

	static {
		// If loading fails, the stack trace is printed and componentsFactory stays null, so every
		// later lookup throws NullPointerException.
		try {
			ClassPathResource res = new ClassPathResource(applicationContext);
			componentsFactory = new XmlBeanFactory(res);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An unknown name makes Spring throw NoSuchBeanDefinitionException. Beans of the default
	 * singleton scope are created on first request and reused after that.
	 */
	public static Object getComponentInstance(String beanName) {
		return componentsFactory.getBean(beanName);
	}

	/**
	 * Each typed getter casts the bean found under its name, so a bean of another type throws
	 * ClassCastException here.
	 */
	public static Code getCodeManager() {
		return (Code) componentsFactory.getBean(ComponentBeans.CodeManager);
	}

	public static Parameter getParameterAccess() {
		return (Parameter) componentsFactory.getBean(ComponentBeans.ParameterAccess);
	}

	public static DBConnectionFactory getDBConnectionFactory() {
		return (DBConnectionFactory) componentsFactory.getBean(ComponentBeans.DBConnectionFactory);
	}

	public static Authentication getAuthentication() {
		return (Authentication) componentsFactory.getBean(ComponentBeans.Authentication);
	}

	public static IdFactory getIdFactory() {
		return (IdFactory) componentsFactory.getBean(ComponentBeans.IdFactory);
	}

	public static StateBus getStateServiceBus() {
		return (StateBus) componentsFactory.getBean(ComponentBeans.StateServiceBus);
	}

	public static DictateBus getDictateServiceBus() {
		return (DictateBus) componentsFactory.getBean(ComponentBeans.DictateServiceBus);
	}

	public static TxClient getTxClient() {
		return (TxClient) componentsFactory.getBean(ComponentBeans.TxClient);
	}

	public static DataGrant getDataGrant() {
		return (DataGrant) componentsFactory.getBean(ComponentBeans.DataGrant);
	}

	/**
	 * Running the class looks up only the state service bus, which loads the configuration and
	 * creates that bean.
	 */
	public static void main(String[] arg) {
		getStateServiceBus();
	}
}
