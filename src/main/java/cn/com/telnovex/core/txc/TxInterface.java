package cn.com.telnovex.core.txc;

import cn.com.telnovex.core.exception.TxException;

/**
 * Status constants form two separate sets whose values overlap. SUCCESS and EXECUTING are both
 * "1", and FAILED and COMMITED are both "2". Compare a value only within its own set.
 */
public interface TxInterface {

	public static final String SUCCESS = "1"; // success code

	public static final String FAILED = "2"; // failed code

	public static final String EXECUTING = "1"; // executing code

	public static final String COMMITED = "2"; // commited code

	public static final String CANCELING = "3"; // canceling code

	public static final String CANCELED = "4"; // canceled code

	public static final String TIMEOUT = "5"; // timeout code

	public void init();

	public void destroy();

	public TxEvent execute(TxContext context) throws TxException;

	public void unExecute(TxContext context) throws TxException;
}
