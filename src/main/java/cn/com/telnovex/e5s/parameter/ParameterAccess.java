package cn.com.telnovex.e5s.parameter;

import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgr;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgrHome;
import cn.com.telnovex.e5s.utility.HomeFactory;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;

import javax.ejb.CreateException;

/**
 * @todo encapsulation of parameter access.
 */
public class ParameterAccess implements Serializable
{
    protected static boolean PARAMETER_USE_EJB = false;

    public ParameterAccess()
    {
    }

    /**
     * Returns parameter value(String) via parameter name and on a specify date.
     *
     * @param paramID the name of the parameter.
     * @param date the specific date.
     * @return value of the parameter be retrieved.
     */
    public static String getSimpleParameter(String paramID, Date date)
    {
        // Any exception from the lookup, create or query is printed and turned into a null return,
        // so callers must handle null.
        try {
            ParameterMgr paramterMgr = getParameterManager();
            String value = paramterMgr.getSimpleParameterValue(paramID, date);
            return value;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each call reads the config, looks up the home under the XML path and creates a new
     * ParameterMgr. Nothing is cached between calls.
     */
    protected static ParameterMgr getParameterManager() throws GeneralException,
            RemoteException, Exception, CreateException
    {
        SystemConfig config = new SystemConfig();
        final String XML_PATH = config.getXmlPath() ;
        HomeFactory home = HomeFactory.getSingleton();
        ParameterMgrHome paramterMgrHome =
                (ParameterMgrHome) home.lookupHome("ParameterMgrHome",XML_PATH);
        ParameterMgr paramterMgr = paramterMgrHome.create();
        return paramterMgr;
    }

    /**
     * Returns value of a record of table parameter.
     *
     * @param paramID the name of the table parameter.
     * @param keys the table parameter's keys' value.
     * @param valueID determines which value of the table parameter be retrieved.
     * @param date the specific date.
     * @return value of the value of table parameter be retrieved.
     */
    public static String getTableParameter(String paramID, Hashtable keys, String valueID,Date date)
    {
        // As with the simple lookup, every exception becomes a null return.
        try {
            ParameterMgr paramterMgr = getParameterManager();
            String value = paramterMgr.getTableParameterValue(paramID, keys, valueID, date);
            return value;
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns parameter value(String) via parameter name.
     * Can be used for get the simple parameter in data base.
     * Two conditions sense:
     * A.the method can only be used for the parameters in the db, and can't be used for
     *  parameters not in the db. Such as the temporary parameter.
     * B.the parameter if need be change frequently is suitable for use the method for
     *   get it in db.  If the parameter is a seldom modified parameter,we'd better set
     *   it to a constant and write it in the SystemConfig.
     *
     * @param paramID the name of the parameter.
     * @return value of the parameter be retrieved.
     */
    public static String getSimpleParameter(String paramID)
    {
        // The current time is used as the date the value must be valid on.
        return getSimpleParameter(paramID, new Date());
    }

    /**
     * Returns value of a record of table parameter.
     *
     * @param paramID he name of the table parameter.
     * @param keys the table parameter's keys' value.
     * @param valueID determines which value of the table parameter be retrieved.
     * @return value the return value of the table parameter.
     */
    public static String getTableParameter(String paramID, Hashtable keys, String valueID)
    {
        // The current time is used as the date the value must be valid on.
        return getTableParameter(paramID, keys, valueID,new Date());
    }
}
