package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of a key column of a table parameter.
 */
public interface ParamKeysHome extends EJBLocalHome {
    public ParamKeys findByPrimaryKey(ParamKeysPK key) throws FinderException;

    public Collection findByParamID(String paramID) throws FinderException;
}
