/*
 * Base class whose toString reports the subclass's bean properties through BeanDataUtils.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class BeanToString {
    public String toString() {
        return BeanDataUtils.toString(this);
    }

}
