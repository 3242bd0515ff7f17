/*
 * Plain checked exception, built with or without a message text.
 */
package cn.com.telnovex.frame.commons.dao;

public class MethodNotFoundException extends Exception {
    public MethodNotFoundException() {
        super();
    }

    public MethodNotFoundException(String message) {
        super(message);
    }
}
