/*
 * Remote EJB interface for the query service. Every operation takes the caller's
 * QueryModuleContext and returns a QueryResult, a QueryView, an updated context or an untyped
 * ArrayList. Each operation declares RemoteException plus GeneralException, and instances are
 * obtained through QueryMgrHome.create.
 */
package cn.com.telnovex.e5s.query.ejb;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.valueobject.QueryView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

public interface QueryMgr
    extends EJBObject {

  /**
   * This is the only operation that also declares NamingException.
   */
  public QueryResult executeQuery(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException, NamingException;

  public QueryModuleContext executeQueryExt(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException;

  /**
   * Declares plain Exception, so callers must catch or rethrow Exception itself.
   */
  public QueryModuleContext executeQuerySum(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException, Exception;

  public QueryView getQueryView(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException;

  /**
   * These listing methods return raw ArrayLists whose element types the signature does not fix.
   */
  public ArrayList listAllQuerys(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException;

  public ArrayList listAllParameterOfIn(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException;

  public ArrayList listAllParameterOfOut(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException;

  public ArrayList listAllButton(QueryModuleContext currentSlice) throws RemoteException,
      GeneralException;

  public ArrayList listAllExt(QueryModuleContext currentSlice) throws RemoteException,
      GeneralException;

  public ArrayList listAllAngle(QueryModuleContext currentSlice) throws RemoteException,
      GeneralException;

  public ArrayList listUrls(QueryModuleContext currentSlice) throws RemoteException,
      GeneralException;

  /**
   *
   * @param currentSlice QueryModuleContext
   * @return QueryModuleContext
   * @throws RemoteException
   * @throws GeneralException
   */
  public QueryModuleContext getQryDef(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException;

  /**
   *
   * @param currentSlice QueryModuleContext
   * @return QueryModuleContext
   * @throws GeneralException
   * @throws RemoteException
   */
  public QueryModuleContext drillQry(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException;

  /**
   * Like getQryDef and drillQry, this returns a QueryModuleContext rather than a separate result
   * object.
   */
  public QueryModuleContext combQry(QueryModuleContext currentSlice) throws
      RemoteException, GeneralException;

}
