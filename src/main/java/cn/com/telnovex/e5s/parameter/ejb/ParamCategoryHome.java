/*
 * Read-only access to categories; findAll returns an empty collection rather than failing when no
 * category exists.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of a parameter category.
 */
public interface ParamCategoryHome extends EJBLocalHome {
    public ParamCategory findByPrimaryKey(String key) throws FinderException;

    public Collection findAll() throws FinderException;
}
