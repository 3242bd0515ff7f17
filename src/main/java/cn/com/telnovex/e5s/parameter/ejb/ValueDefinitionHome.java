package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of a value column of a table parameter.
 */
public interface ValueDefinitionHome extends EJBLocalHome {
    public ValueDefinition findByPrimaryKey(ValueDefinitionPK key) throws FinderException;

    public Collection findByParamID(String paramID) throws FinderException;
}
