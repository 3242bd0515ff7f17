/*
 * Combines a transaction's input and output data with named parameters and the user. TxBaseCmd
 * validates it against the input parameters and, for child commands, calls remain with the output
 * keys.
 */
package cn.com.telnovex.core.txc;

import cn.com.telnovex.core.exception.TxException;
import cn.com.telnovex.core.security.User;

import java.util.ArrayList;

public interface TxEvent extends TxInputData, TxOutputData {

	public void validate(ArrayList txInParameters) throws TxException;

	public void clearup();

	public void remain(ArrayList txOutParameterKeys);

	public Object getParameter(String parameterName);

	public void setParameter(String parameterName, Object parameter);

	public User getUser();

	public void setUser(User user);

}
