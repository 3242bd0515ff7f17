package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the key code of one table parameter row.
 */
public interface KeyCodeHome extends EJBLocalHome {
    public KeyCode create(String keyCode) throws CreateException;

    public KeyCode findByPrimaryKey(String key) throws FinderException;

    public Collection findByParamID(String paramID) throws FinderException;
}
