package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the key code of one table parameter row (KeyCodeEJB).
 */
public interface KeyCode extends EJBLocalObject {
    public String getKeyCode();

    public void setParamID(String paramID);
}
