/*
 * Declares the serializable state shared by one transaction run: its sequence, named attributes,
 * the user, the current event, environment values, input and output parameter lists, the request
 * and a JTA UserTransaction.
 */
package cn.com.telnovex.core.txc;

import cn.com.telnovex.core.security.User;

import java.io.Serializable;
import java.util.ArrayList;

import javax.transaction.UserTransaction;

public interface TxContext extends Serializable {

	public void setTxSequence(String txSequence);

	public String getTxSequence();

	public void setAttribute(String attribute, Object object);

	public Object getAttribute(String attribute);

	public void removeAttribute(String attribute);

	public User getUser();

	public TxEvent getEvent();

	public void setEvent(TxEvent event);

	public String getEnvVarValue(String name);

	/**
	 * TxBaseCmd passes this list to TxEvent.validate, and passes the output keys to remain for
	 * child commands.
	 */
	public ArrayList getTxInParameters();

	public ArrayList getTxInParameterKeys();

	public ArrayList getTxOutParameterKeys();

	public void setRequest(TxRequest request);

	public TxRequest getRequest();
	
	public void setUserTransaction(UserTransaction ut);
	
	public UserTransaction getUserTransaction();
}
