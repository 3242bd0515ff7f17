package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of one value of a simple parameter, in force from its start date; isNew 1 marks the latest.
 */
public interface SimpleParamHome extends EJBLocalHome {
    public SimpleParam create(String paramID, java.sql.Date startDate) throws CreateException;

    public SimpleParam findByPrimaryKey(SimpleParamPK key) throws FinderException;

    public SimpleParam findLatest(String paramID) throws FinderException;

    public Collection findByParamID(String paramID) throws FinderException;
}
