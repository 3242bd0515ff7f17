/*
 * Serializable value object with no state and only a public no-argument constructor.
 */
package cn.com.telnovex.frame.valueobject;

import java.io.Serializable;


public class ObjectValue implements Serializable {

    public ObjectValue() {
    }
}
