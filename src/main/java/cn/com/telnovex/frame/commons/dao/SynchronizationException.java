/*
 * Checked exception; both constructors just pass through to Exception.
 */
package cn.com.telnovex.frame.commons.dao;

public class SynchronizationException extends Exception {
    public SynchronizationException() {
        super();
    }

    public SynchronizationException(String message) {
        super(message);
    }
}
