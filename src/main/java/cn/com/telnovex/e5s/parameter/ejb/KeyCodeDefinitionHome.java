package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the value of one key of a table parameter row.
 */
public interface KeyCodeDefinitionHome extends EJBLocalHome {
    public KeyCodeDefinition create(String keyID, String keyCode) throws CreateException;

    public KeyCodeDefinition findByPrimaryKey(KeyCodeDefinitionPK key) throws FinderException;

    public Collection findByKeyCode(String keyCode) throws FinderException;
}
