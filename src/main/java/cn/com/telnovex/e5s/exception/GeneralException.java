package cn.com.telnovex.e5s.exception;

/**
 * Concrete type that actions catch and that Handle returns. The four-argument form takes the
 * description before the model, and the error code is what ActionError looks up as a message key.
 */
public class GeneralException extends AbstractException {
    /**
     * GeneralException
     * 
     * @param errorCode
     *            String
     */
    public GeneralException(String errorCode) {
        super(errorCode);
    }

    /**
     * GeneralException
     * 
     * @param errorCode
     *            String
     * @param errorLevel
     *            String
     */
    public GeneralException(String errorCode, String errorLevel) {
        super(errorCode, errorLevel);
    }

    /**
     * GeneralException
     * 
     * @param errorCode
     *            String
     * @param errorModel
     *            String
     * @param errorLevel
     *            String
     */
    public GeneralException(String errorCode, String errorModel, String errorLevel) {
        super(errorCode, errorModel, errorLevel);
    }

    /**
     * GeneralException
     * 
     * @param errorCode
     *            String
     * @param errorDescription
     *            String
     * @param errorModel
     *            String
     * @param errorLevel
     *            String
     */
    public GeneralException(String errorCode, String errorDescription, String errorModel, String errorLevel) {
        super(errorCode, errorDescription, errorModel, errorLevel);
    }
}
