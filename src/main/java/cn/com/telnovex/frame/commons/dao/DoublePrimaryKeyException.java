/*
 * Checked exception with an optional message and no behaviour beyond Exception's.
 */
package cn.com.telnovex.frame.commons.dao;

public class DoublePrimaryKeyException extends Exception {
    public DoublePrimaryKeyException() {
        super();
    }

    public DoublePrimaryKeyException(String message) {
        super(message);
    }
}
