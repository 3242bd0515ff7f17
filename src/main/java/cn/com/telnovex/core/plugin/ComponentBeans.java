/*
 * Lists the bean names used to look up components. ComponentCreator passes these strings to its
 * bean factory, so each must match a bean name defined in applicationContext.xml.
 */
package cn.com.telnovex.core.plugin;

public interface ComponentBeans {

	public static final String DBConnectionFactory = "DBConnectionFactory";

	public static final String CodeManager = "CodeManager";

	public static final String ParameterAccess = "ParameterAccess";

	public static final String Authentication = "Authentication";

	public static final String IdFactory = "IdFactory";

	public static final String StateServiceBus = "StateServiceBus";

	public static final String DictateServiceBus = "DictateServiceBus";

	public static final String TxClient = "TxClient";

	public static final String DataGrant = "DataGrant";

}
