/*
 * Local home that creates value cells by key and looks them up by full key, by row key code, or by
 * row key code and version date.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of one value of a table parameter row version.
 */
public interface ParamValuesHome extends EJBLocalHome {
    /**
     * Passes its arguments to ParamValuesEJB.ejbCreate, so the new cell has no value until
     * setValue is called on the returned object.
     */
    public ParamValues create(String keyCode, java.sql.Date startDate, String valueID) throws CreateException;

    public ParamValues findByPrimaryKey(ParamValuesPK key) throws FinderException;

    public Collection findByKeyCode(String keyCode) throws FinderException;

    public Collection findByKeyCodeAndStartDate(String keyCode, java.sql.Date startDate) throws FinderException;
}
