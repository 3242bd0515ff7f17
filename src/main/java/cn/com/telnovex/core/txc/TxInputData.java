/*
 * Declares the serializable request-side fields of a transaction: service id, object type and id,
 * execute mode, operation type and sequence. Service id and sequence have the same signatures in
 * TxOutputData, so one TxEvent implements both.
 */
package cn.com.telnovex.core.txc;

import java.io.Serializable;

public interface TxInputData extends Serializable {

	public void setServiceId(String serviceid);

	public String getServiceId();
	
	public String getObjectType();

	public void setObjectType(String objectType);

	public String getObjectID();

	public void setObjectID(String objectID);

	public String getExecuteMode();

	public void setExecuteMode(String executeMode);

	public String getTxSequence();

	public void setTxSequence(String txSequence);

	public String getOperationType();

	public void setOperationType(String operationType);
}
