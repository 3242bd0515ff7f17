package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the definition of a key column.
 */
public interface KeyDefinitionHome extends EJBLocalHome {
    public KeyDefinition findByPrimaryKey(String key) throws FinderException;
}
