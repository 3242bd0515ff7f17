/*
 * Turns any Throwable into this package's GeneralException, choosing a message-key error code from
 * the runtime class and, for SQL errors, from the message text. It then fills in a default code
 * and description when these are empty. The two level checks compare an exception's error level
 * with the literals "ERROR" and "WARNING". All members are static, and the class keeps no state.
 */
package cn.com.telnovex.e5s.exception;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;

public class GeneralExceptionHandler {

    public GeneralExceptionHandler() {
    }

    /**
     * Handle exception, transform it to the defined GeneralException
     * 
     * @param eThrow
     *            Throwable
     * @return GeneralException
     */
    public static GeneralException Handle(Throwable eThrow) {

        // An exception that is already a GeneralException comes back unchanged, so it skips the
        // wrapping and the defaults below.
        if (eThrow instanceof GeneralException) {
            return (GeneralException) eThrow;
        }

        GeneralException eGenenal = null;
        // Subclasses are tested before their superclasses, so the most specific key wins. For
        // example, a FileNotFoundException matches here before the IOException test and gets
        // "err.system.FileNotFoundException", and NoSuchObjectException is tested ahead of
        // RemoteException and IOException.
        if (eThrow instanceof ArrayIndexOutOfBoundsException) {
            eGenenal = new GeneralException("err.system.ArrayIndexOutOfBoundsException");
        } else if (eThrow instanceof ArrayStoreException) {
            eGenenal = new GeneralException("err.system.ArrayStoreException");
        } else if (eThrow instanceof ClassCastException) {
            eGenenal = new GeneralException("err.system.ClassCastException");
        } else if (eThrow instanceof NumberFormatException) {
            eGenenal = new GeneralException("err.system.NumberFormatException");
        } else if (eThrow instanceof NullPointerException) {
            eGenenal = new GeneralException("err.system.NullPointerException");
        } else if (eThrow instanceof FileNotFoundException) {
            eGenenal = new GeneralException("err.system.FileNotFoundException");
        } else if (eThrow instanceof NoSuchObjectException) {
            eGenenal = new GeneralException("err.system.NoSuchObjectException");
        } else if (eThrow instanceof RemoteException) {
            eGenenal = new GeneralException("err.system.RemoteException");
        } else if (eThrow instanceof IOException) {
            eGenenal = new GeneralException("err.system.IOException");
        } else if (eThrow instanceof IndexOutOfBoundsException) {
            eGenenal = new GeneralException("err.system.IndexOutOfBoundsException");
        } else if (eThrow instanceof ClassNotFoundException) {
            eGenenal = new GeneralException("err.system.ClassNotFoundException");
        } else if (eThrow instanceof NoSuchMethodException) {
            eGenenal = new GeneralException("err.system.NoSuchMethodException");
        } else if (eThrow instanceof SecurityException) {
            eGenenal = new GeneralException("err.system.SecurityException");
        } else if (eThrow instanceof SQLWarning) {
            // SQLWarning is the only mapped case that sets a level, "WARNING", so IsWarning can
            // recognise it.
            eGenenal = new GeneralException("err.system.SQLWarning", "WARNING");
        } else if (eThrow instanceof BatchUpdateException) {
            eGenenal = new GeneralException("err.system.BatchUpdateException");
        } else if (eThrow instanceof SQLException) {
            // The match on the driver message is case-sensitive, and "unique constraint" is tested
            // first. A message that contains both "unique constraint" and "null" therefore maps to
            // err.system.saveunSingle.
            if (eThrow.getMessage() != null && eThrow.getMessage().indexOf("unique constraint") >= 0) {
                eGenenal = new GeneralException("err.system.saveunSingle");
            } else if (eThrow.getMessage() != null && eThrow.getMessage().indexOf("null") >= 0) {
                eGenenal = new GeneralException("err.system.savewithnull");
            } else {
                // The four-argument form puts a fixed Chinese text in the error-code slot and the
                // driver message in the description slot.
                eGenenal = new GeneralException("数据库操作异常，请联系管理员!", eThrow.getMessage(), "", "");
            }
        } else if (eThrow instanceof InvocationTargetException) {
            eGenenal = new GeneralException("err.system.FinderException");
        } else {
            // Unmapped throwables get an empty code, which the defaults below replace, and the
            // message becomes the description. A blank or null message gets a fixed input-error
            // text instead. A null argument reaches this branch and throws NullPointerException at
            // getMessage.
            if (eThrow.getMessage() != null && !eThrow.getMessage().trim().equals("")) {
                eGenenal = new GeneralException("", eThrow.getMessage(), "", "");
            } else {
                eGenenal = new GeneralException("", "输入信息不正确！", "", "");
            }
            eGenenal.setException(eThrow);
        }

        if (!(eThrow instanceof GeneralException) && eGenenal != null) {
            // The original throwable is recorded on every wrapper created above.
            eGenenal.setException(eThrow);
        }

        // Handle the unknown/unexpected error
        if (eGenenal != null) {
            // put the default error code if it is empty
            if (eGenenal.getErrorCode() == null || eGenenal.getErrorCode().equals(""))
                eGenenal.setErrorCode("未知的出错类型，请联系管理员！");

            // put the default error description if it is empty
            if (eGenenal.getDetailMessage() == null || eGenenal.getDetailMessage().equals(""))
                eGenenal.setErrorDescription(eThrow.getMessage());
        }

        // The result is never null for a non-null argument, because every branch assigns it.
        return eGenenal;
    }

    /**
     * check the error is severe.
     * 
     * @param exception
     *            GeneralException
     * @return boolean
     *  
     */
    public static boolean IsSevere(GeneralException exception) {
        // A null argument throws NullPointerException at getErrorLevel.
        if (exception.getErrorLevel() == "ERROR") {
            return true;
        }
        return false;
    }

    /**
     * check the error is a warning.
     * 
     * @param exception
     *            GeneralException
     * @return boolean
     *  
     */
    public static boolean IsWarning(GeneralException exception) {
        // The wrapper built for SQLWarning in Handle carries this level, passed as a literal.
        if (exception.getErrorLevel() == "WARNING") {
            return true;
        }
        return false;
    }

}
