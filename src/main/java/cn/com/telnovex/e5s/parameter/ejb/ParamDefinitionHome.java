package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the definition of a simple or table parameter (paramType S or T).
 */
public interface ParamDefinitionHome extends EJBLocalHome {
    public ParamDefinition findByPrimaryKey(String key) throws FinderException;

    public Collection findSimpleParamByCategory(String catID) throws FinderException;

    public Collection findTableParamByCategory(String catID) throws FinderException;
}
