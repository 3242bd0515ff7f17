/*
 * Turns arbitrary Java exceptions into TxError objects. Handle returns an incoming TxException
 * cast to TxError; anything else is wrapped in a new TxError whose code getErrorCode picks from
 * the exception's type. getErrorCode walks an instanceof chain and, for a plain SQLException,
 * looks up the message prefix in the static sqlStates table. getPrintStackTrace is a separate
 * helper that renders a throwable's stack trace as a bounded string.
 */
package cn.com.telnovex.core.exception;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Hashtable;

import org.apache.commons.lang.StringUtils;

public class TxErrorFactory {

	/**
	 * Shortcut with no module, description or attached objects; the code still comes from the
	 * exception type.
	 */
	public static TxError Handle(Exception exception) {
		return Handle(null, null, exception, null);
	}

	public static TxError Handle(String module, String description,
			Exception exception) {
		return Handle(module, description, exception, null);
	}

	public static TxError Handle(String module, String description,
			Exception exception, Object[] attachedObjects) {
		// Already-wrapped exceptions are returned as they are, so handling the same error again
		// further up the call stack does not nest one TxError inside another.
		if (exception instanceof TxException)
			return (TxError) exception;

		return new TxError(getErrorCode(exception), module, description,
				exception, attachedObjects);
	}

	// 获取异常堆栈信息，最多保留前 3000 个字节
	public static String getPrintStackTrace(final Throwable tr) {
		String error = "";
		try {
			// Printing into an in-memory buffer captures the same text printStackTrace would send
			// to stderr, encoded with the platform default charset; the String constructor below
			// decodes with that same charset.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(bos);
			tr.printStackTrace(ps);
			byte stackTrace[] = bos.toByteArray();
			// A 5000-byte trace is cut to its first 3000 bytes, while an 800-byte trace is kept
			// whole.
			byte result[] = new byte[Math.min(stackTrace.length, 3000)];
			for (int i = 0; i < result.length; i++) {
				result[i] = stackTrace[i];
			}
			error = new String(result);
			ps.close();
			bos.close();
		} catch (Exception e) {

		}
		// If rendering fails before the copy is built, the empty string comes back, so callers get
		// a string instead of an exception.
		return error;
	}

	/**
	 * The order of checks matters: FileNotFoundException, ArrayIndexOutOfBoundsException,
	 * SQLWarning, BatchUpdateException and NoSuchObjectException are tested before their parents
	 * IOException, IndexOutOfBoundsException, SQLException and RemoteException, otherwise the more
	 * general code would win.
	 */
	public static String getErrorCode(Exception exception) {
		String errorCode = null;

		if (exception instanceof ArrayIndexOutOfBoundsException) {
			errorCode = ErrorCode_ArrayIndexOutOfBoundsException;
		} else if (exception instanceof ArrayStoreException) {
			errorCode = ErrorCode_ArrayStoreException;
		} else if (exception instanceof ClassCastException) {
			errorCode = ErrorCode_ClassCastException;
		} else if (exception instanceof NumberFormatException) {
			errorCode = ErrorCode_NumberFormatException;
		} else if (exception instanceof NullPointerException) {
			errorCode = ErrorCode_NullPointerException;
		} else if (exception instanceof FileNotFoundException) {
			errorCode = ErrorCode_FileNotFoundException;
		} else if (exception instanceof IOException) {
			errorCode = ErrorCode_IOException;
		} else if (exception instanceof IndexOutOfBoundsException) {
			errorCode = ErrorCode_IndexOutOfBoundsException;
		} else if (exception instanceof ClassNotFoundException) {
			errorCode = ErrorCode_ClassNotFoundException;
		} else if (exception instanceof NoSuchMethodException) {
			errorCode = ErrorCode_NoSuchMethodException;
		} else if (exception instanceof SecurityException) {
			errorCode = ErrorCode_SecurityException;
		}
		// 数据库相关异常解析
		else if (exception instanceof SQLWarning) {
			errorCode = ErrorCode_SQLWarning;
		} else if (exception instanceof BatchUpdateException) {
			errorCode = ErrorCode_BatchUpdateException;
		} else if (exception instanceof SQLException) {
			SQLException sqlError = ((SQLException) exception);
			// For "ORA-00001: unique constraint violated", cutting before the last colon leaves
			// "ORA-00001", which sqlStates maps to err.system.RecordExist. A message with no colon
			// is used whole as the key, and one with several colons keeps everything up to the
			// last of them.
			String errMsg = sqlError.getMessage();
			if (errMsg != null)
				errMsg = StringUtils.substringBeforeLast(errMsg, ":");

			errorCode = (String) sqlStates.get(errMsg);
			// SQL errors whose prefix is not in the table get the generic SQLException code.
			if (errorCode == null)
				errorCode = ErrorCode_SQLException;

		}
		// RMI 通讯异常
		else if (exception instanceof NoSuchObjectException) {
			errorCode = ErrorCode_NoSuchObjectException;
		} else if (exception instanceof RemoteException) {
			errorCode = ErrorCode_BatchUpdateException;
		} else {
			// Unlisted exceptions get no code here, so TxError gives them FAILURE.UNKNOWN_ERROR.
			errorCode = null;
		}
		return errorCode;
	}

	/**
	 * Maps message prefixes to error codes. It is consulted only for a SQLException that is
	 * neither a SQLWarning nor a BatchUpdateException, and is filled once in the static block
	 * below.
	 */
	private static Hashtable sqlStates = new Hashtable();

	static {
		sqlStates.put("ORA-00001", "err.system.RecordExist");
	}

	// 常用异常对应的错误代码
	public final static String ErrorCode_ArrayIndexOutOfBoundsException = "err.system.ArrayIndexOutOfBoundsException";
	/**
	 * Each constant is returned by getErrorCode and ends up as the TxError code; all share the
	 * err.system. prefix that NotFindException also uses.
	 */
	public final static String ErrorCode_ArrayStoreException = "err.system.ArrayStoreException";
	public final static String ErrorCode_ClassCastException = "err.system.ClassCastException";
	public final static String ErrorCode_NumberFormatException = "err.system.NumberFormatException";
	public final static String ErrorCode_NullPointerException = "err.system.NullPointerException";
	public final static String ErrorCode_FileNotFoundException = "err.system.FileNotFoundException";
	public final static String ErrorCode_IOException = "err.system.IOException";
	public final static String ErrorCode_IndexOutOfBoundsException = "err.system.IndexOutOfBoundsException";
	public final static String ErrorCode_ClassNotFoundException = "err.system.ClassNotFoundException";
	public final static String ErrorCode_NoSuchMethodException = "err.system.NoSuchMethodException";
	public final static String ErrorCode_SecurityException = "err.system.SecurityException";
	public final static String ErrorCode_SQLWarning = "err.system.SQLWarning";
	public final static String ErrorCode_BatchUpdateException = "err.system.BatchUpdateException";
	public final static String ErrorCode_NoSuchObjectException = "err.system.NoSuchObjectException";

	/**
	 * Fallback for SQL errors whose message prefix has no entry in sqlStates.
	 */
	public final static String ErrorCode_SQLException = "err.system.SQLException";
}
