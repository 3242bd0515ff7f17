/*
 * Declares a serializable transaction request carrying the user, the event to run, a configuration
 * name and an untyped definition. Its string constants name new, interrupt and cancel requests,
 * synchronous and asynchronous runs, and configuration.
 */
package cn.com.telnovex.core.txc;

import cn.com.telnovex.core.security.User;

import java.io.Serializable;

public interface TxRequest extends Serializable {

	public static final String NEWTX = "NewTx";

	public static final String INTERRUPTTX = "InterruptTx";

	public static final String CANCELTX = "CancelTx";

	public static final String SYNCHRONIZATION = "Synchronization";

	public static final String ASYNCHRONIZATION = "Asynchronization";

	public static final String CONFIGURATION = "Configuration";

	public User getUser();

	public TxEvent getEvent();

	public void setEvent(TxEvent event);

	public String getConfigName();

	public void setConfigName(String configName);

	public Object getDefinition();

	public void setDefinition(Object definition);
}
