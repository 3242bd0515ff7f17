/*
 * Session bean that fills the shared code-table cache through CachedTableMgr. Its lifecycle
 * callbacks do nothing. loadCachedData loads only when forced or when the cache is empty, then
 * logs the names of the cached tables.
 */
package cn.com.telnovex.system.cache;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: WEBCACHE</p>
 * <p>Description: Session Bean implementation class for Enterprise Bean: LoadCachedEJB</p>
 */
public class LoadCachedEJBBean implements SessionBean {
  private static Log log = LogFactory.getLog(LoadCachedEJBBean.class);

  SessionContext sessionContext;

  public void ejbCreate() throws CreateException {
  }

  /**
  * @see javax.ejb.SessionBean#ejbActivate()
  */
  public void ejbActivate() throws EJBException, RemoteException {
  }

  /**
  * @see javax.ejb.SessionBean#ejbPassivate()
  */
  public void ejbPassivate() throws EJBException, RemoteException {
  }

  /**
  * @see javax.ejb.SessionBean#ejbRemove()
  */
  public void ejbRemove() throws EJBException, RemoteException {
  }

  /**
  * @see javax.ejb.SessionBean#setSessionContext(SessionContext)
  */
  public void setSessionContext(SessionContext sessionContext) throws
      EJBException, RemoteException {
  }


  /**
   * 加载缓存数据
   * @throws Exception
   */
  public boolean loadCachedData(boolean forceRefresh) throws Exception{
    boolean ret = true;
    String configFile = "/webcached_config.xml";

    CachedTableMgr cacheMgr = new CachedTableMgr();


    //如果缓存表不为空，默认不进行数据缓存
    if(!forceRefresh && !cacheMgr.isEmpty()){
      // For example, with forceRefresh false and tables already cached, it returns true without
      // touching any database.
      return true;
    }
    try{
      log.debug("Load cached tables...");
      // Errors inside the table load are logged there rather than thrown, so ret stays true even
      // if some tables failed.
      cacheMgr.loadCodeTable();
      // The cache is normally non-empty by now, so getCache returns without another load, but if
      // it is still empty it tries again.
      String[] tabNames = CachedTableMgr.getCache().getTableNames();
  
      String tn="";
      for(int ii=0; ii<tabNames.length; ii++){
        // The names are joined as "a, b, " with a trailing separator.
        tn += tabNames[ii] +", ";
      }
      log.debug("Cached table names: \n" + tn);

    }catch(Exception ex){
      log.fatal("Load cached tables failed.", ex);
      ret = false;
    }
    return ret;
  }

}
