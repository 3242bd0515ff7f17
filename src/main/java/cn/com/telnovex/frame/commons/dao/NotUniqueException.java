/*
 * Checked exception carrying only an optional message string.
 */
package cn.com.telnovex.frame.commons.dao;

public class NotUniqueException extends Exception{
    public NotUniqueException() {
        super();
    }
    public NotUniqueException(String message) {
        super(message);
    }
}
