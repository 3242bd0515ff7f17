/*
 * Is the abstract base for this package's exceptions, and each of its four constructors passes its
 * arguments unchanged to the framework's GeneralException.
 */
package cn.com.telnovex.e5s.exception;

public abstract class AbstractException extends cn.com.telnovex.frame.exception.GeneralException {

    public AbstractException(String errorCode) {
        super(errorCode);
    }

    public AbstractException(String errorCode, String errorLevel) {
        super(errorCode, errorLevel);
    }

    public AbstractException(String errorCode, String errorModel, String errorLevel) {
        super(errorCode, errorModel, errorLevel);
    }

    public AbstractException(String errorCode, String errorDescription, String errorModel, String errorLevel) {
        super(errorCode, errorDescription, errorModel, errorLevel);
    }
}
