/*
 * Checked exception that adds nothing beyond an optional message.
 */
package cn.com.telnovex.frame.commons.dao;

public class FinderException extends Exception {
    public FinderException() {
        super();
    }

    public FinderException(String message) {
        super(message);
    }
}
