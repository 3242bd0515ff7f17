/*
 * Declares lookups of configured parameters. Simple parameters are found by id. Table parameters
 * use a Hashtable of key values to pick a row and a column id to pick the value.
 */
package cn.com.telnovex.core.rule;

import cn.com.telnovex.core.exception.TxException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public interface Parameter {
	/**
	 * Each lookup has one form that takes an effective date and one that does not, and all of them
	 * may throw TxException.
	 */
	public String getSimpleParameter(String parameterId, Date effectiveDate) throws TxException;

	public String getTableParameter(String parameterId, Hashtable keysValues, String parametercolId, Date effectiveDate)
			throws TxException;

	public String getSimpleParameter(String parameterId) throws TxException;

	public String getTableParameter(String parameterId, Hashtable keysValues, String parametercolId) throws TxException;

	public ArrayList getTableParameterKeysValues(String parameterId) throws TxException;

	public ArrayList getTableParameterKeysDef(String parameterId) throws TxException;

	public ArrayList getTableParameterValuesDef(String parameterId) throws TxException;

	public Hashtable getTableParameters(String parameterId, Hashtable keysValues) throws TxException;

	public Hashtable getTableParameters(String parameterId, Hashtable keysValues, Date effectiveDate)
			throws TxException;
}
