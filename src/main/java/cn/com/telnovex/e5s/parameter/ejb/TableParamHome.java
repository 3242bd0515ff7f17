package cn.com.telnovex.e5s.parameter.ejb;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of one version of a table parameter row, in force from its start date; isNew 1 marks the latest.
 */
public interface TableParamHome extends EJBLocalHome {
    public TableParam create(String keyCode, java.sql.Date startDate) throws CreateException;

    public TableParam findByPrimaryKey(TableParamPK key) throws FinderException;

    public TableParam findLatest(String keyCode) throws FinderException;

    public Collection findByKeyCode(String keyCode) throws FinderException;
}
