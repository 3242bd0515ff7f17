/*
 * Remote business interface of the parameter manager session bean, obtained from
 * ParameterMgrHome.create. Its listing methods return the value objects of the valueobject
 * package, which are serializable so they can travel over RMI. The modify, add and delete methods
 * change simple and table parameter versions. Every method except the last two takes the calling
 * UserView, and every method declares RemoteException for transport failure and GeneralException
 * for application failure.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.parameter.valueobject.CategorySimpleParameter;
import cn.com.telnovex.e5s.parameter.valueobject.CategoryTableParameter;
import cn.com.telnovex.e5s.parameter.valueobject.SimpleParameterHistory;
import cn.com.telnovex.e5s.parameter.valueobject.TableParameter;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Remote interface of the system parameter manager session bean (ParameterMgrBean): categories,
 * simple parameters and their history, table parameters and their rows.
 */
public interface ParameterMgr extends EJBObject {
  /**
   * Returns a plain Collection; the interface does not fix its element type.
   */
  public Collection listCategories(UserView user) throws RemoteException, GeneralException;

  /**
   * Returns one category with its simple parameters, each carried as a SimpleParameter.
   */
  public CategorySimpleParameter listLatestSimpleParameter(String categoryID, UserView user)
      throws RemoteException, GeneralException;

  /**
   * Returns the stored values of one simple parameter, wrapped with its category in a
   * SimpleParameterHistory.
   */
  public SimpleParameterHistory listSimpleParameterHistory(String paramID, UserView user)
      throws RemoteException, GeneralException;

  /**
   * Takes a java.util.Date, while the SimpleParam entity keys its versions by java.sql.Date.
   */
  public void modifySimpleParameter(String paramID, String value, Date startDate, UserView user)
      throws RemoteException, GeneralException;

  public CategoryTableParameter listTableParameter(String categoryID, UserView user)
      throws RemoteException, GeneralException;

  public TableParameter listLatestTableParameter(String paramID, UserView user)
      throws RemoteException, GeneralException;

  /**
   * code narrows the history to a single table parameter row.
   */
  public TableParameter listTableParameterHistory(String paramID, String code, UserView user)
      throws RemoteException, GeneralException;

  /**
   * keyCode names the row to change, and values is a raw Hashtable whose key and value types the
   * interface leaves open.
   */
  public void modifyTableParameter(String paramID, String keyCode, Hashtable values, Date startDate, UserView user)
      throws RemoteException, GeneralException;

  /**
   * Takes both key and value Hashtables, since a new row needs its key values as well as its
   * parameter values.
   */
  public void addTableParameter(String paramID, Hashtable keys, Hashtable values, Date startDate, UserView user)
      throws RemoteException, GeneralException;

  /**
   * Takes only the row key code and no parameter id, so the key code alone names the row.
   */
  public void delTableParameter(String strKeyCode, UserView user) throws RemoteException, GeneralException;

  /**
   * Takes no UserView; it returns the value as a String for the given date.
   */
  public String getSimpleParameterValue(String paramID, Date date) throws RemoteException, GeneralException;

  /**
   * keys selects the row and valueID selects the column within it; date selects the version.
   */
  public String getTableParameterValue(String paramID, Hashtable keys, String valueID, Date date)
      throws RemoteException, GeneralException;
}
