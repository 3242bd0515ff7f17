/*
 * Declares the serializable result fields of a transaction: the service id, the sequence and a
 * success flag.
 */
package cn.com.telnovex.core.txc;

import java.io.Serializable;

public interface TxOutputData extends Serializable {

	public void setServiceId(String serviceid);

	public String getServiceId();

	public String getTxSequence();

	public void setTxSequence(String txSequence);

	public void setSuccess(boolean isSuccess);

	public boolean isSuccess();
}
