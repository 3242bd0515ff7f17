/*
 * Turns any throwable into a GeneralException whose error code names the throwable's kind, so
 * callers deal with one exception type. Handle returns an existing GeneralException as is.
 * Otherwise it picks a code through an instanceof chain, attaches the original as cause, and then
 * fills in an empty code or description. IsSevere and IsWarning read the error level set on the
 * result.
 */
package cn.com.telnovex.frame.exception;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.HashMap;

public class GeneralExceptionHandler {


	/** 
	 * @param eThrow
	 * @param errorHm
	 * @return
	 */
	public static GeneralException Handle(Throwable eThrow, HashMap errorHm) {
		// Because Handle returns the same object for GeneralException input, this map replaces any
		// map that instance already held.
		GeneralException ge = Handle(eThrow);
		ge.setErrorHm(errorHm);
		return ge;

	}

	/**
	 * 异常处理
	 * 
	 * @param eThrow
	 * @return
	 */
	public static GeneralException Handle(Throwable eThrow) {
		if (eThrow instanceof GeneralException) {
			return (GeneralException) eThrow;
		}
		GeneralException eGenenal = null;
		// Subclasses are tested before their parents: FileNotFoundException and
		// NoSuchObjectException come before RemoteException and IOException, and SQLWarning and
		// BatchUpdateException come before SQLException. Moving a parent up would hide the finer
		// codes.
		if (eThrow instanceof ArrayIndexOutOfBoundsException) {
			eGenenal = new GeneralException("err.system.ArrayIndexOutOfBoundsException");
		}
		else if (eThrow instanceof ArrayStoreException) {
			eGenenal = new GeneralException("err.system.ArrayStoreException");
		}
		else if (eThrow instanceof ClassCastException) {
			eGenenal = new GeneralException("err.system.ClassCastException");
		}
		else if (eThrow instanceof NumberFormatException) {
			eGenenal = new GeneralException("err.system.NumberFormatException");
		}
		else if (eThrow instanceof NullPointerException) {
			eGenenal = new GeneralException("err.system.NullPointerException");
		}
		else if (eThrow instanceof FileNotFoundException) {
			eGenenal = new GeneralException("err.system.FileNotFoundException");
		}
		else if (eThrow instanceof NoSuchObjectException) {
			eGenenal = new GeneralException("err.system.NoSuchObjectException");
		}
		else if (eThrow instanceof RemoteException) {
			eGenenal = new GeneralException("err.system.RemoteException");
		}
		else if (eThrow instanceof IOException) {
			eGenenal = new GeneralException("err.system.IOException");
		}
		else if (eThrow instanceof IndexOutOfBoundsException) {
			eGenenal = new GeneralException("err.system.IndexOutOfBoundsException");
		}
		else if (eThrow instanceof ClassNotFoundException) {
			eGenenal = new GeneralException("err.system.ClassNotFoundException");
		}
		else if (eThrow instanceof NoSuchMethodException) {
			eGenenal = new GeneralException("err.system.NoSuchMethodException");
		}
		else if (eThrow instanceof SecurityException) {
			eGenenal = new GeneralException("err.system.SecurityException");
		}
		else if (eThrow instanceof SQLWarning) {
			// Only this branch sets a level, WARNING, through the two-argument constructor.
			eGenenal = new GeneralException("err.system.SQLWarning", "WARNING");
		}
		else if (eThrow instanceof BatchUpdateException) {
			eGenenal = new GeneralException("err.system.BatchUpdateException");
		}
		else if (eThrow instanceof SQLException) {
			// Both checks are case-sensitive substring tests, so any message containing lowercase
			// "null", e.g. "column may not be null", gives the savewithnull code.
			if (eThrow.getMessage() != null && eThrow.getMessage().indexOf("unique constraint") >= 0) {
				eGenenal = new GeneralException("err.system.saveunSingle");
			}
			else if (eThrow.getMessage() != null && (eThrow.getMessage().indexOf("null") >= 0)) {
				eGenenal = new GeneralException("err.system.savewithnull");
			}
			else {
				// Other SQL errors get a fixed text as their code and the driver message as their
				// description.
				eGenenal = new GeneralException("数据库操作异常，请联系管理员!", eThrow.getMessage(), "", "");
			}
		}
		else if (eThrow instanceof java.lang.reflect.InvocationTargetException) {
			eGenenal = new GeneralException("err.system.FinderException");
		}
		else {
			// Unmatched throwables get an empty code, which the check below replaces; the
			// description is the message, or fixed text when the message is blank.
			if ((eThrow.getMessage() == null || eThrow.getMessage().trim().equals(""))) {
				eGenenal = new GeneralException("", "输入信息不正确！", "", "");

			}
			else {
				eGenenal = new GeneralException("", eThrow.getMessage(), "", "");
			}
		}
		if (!(eThrow instanceof GeneralException)) {
			if (eGenenal != null)
				eGenenal.setException(eThrow);
		}
		if (eGenenal != null) {
			// An empty code becomes a fixed text, and an empty detail message takes the original
			// throwable's message.
			if (eGenenal.getErrorCode() == null || eGenenal.getErrorCode().equals("")) {
				eGenenal.setErrorCode("未知的出错类型，请联系管理员！");
			}
			if (eGenenal.getDetailMessage() == null || eGenenal.getDetailMessage().equals("")) {
				eGenenal.setErrorDescription(eThrow.getMessage());
			}
		}
		return eGenenal;
	}

	/**
	 * 是否是严重错误
	 * 
	 * @param exception
	 * @return
	 */
	public static boolean IsSevere(GeneralException exception) {
		if (exception.getErrorLevel() == "ERROR") {
			return true;
		}
		return false;
	}

	/**
	 * 是否是一般警告
	 * 
	 * @param exception
	 * @return
	 */
	public static boolean IsWarning(GeneralException exception) {
		if (exception.getErrorLevel() == "WARNING") {
			return true;
		}
		return false;
	}

}
