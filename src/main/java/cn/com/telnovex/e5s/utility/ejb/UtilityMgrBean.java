package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.e5s.utility.valueobject.AuditView;
import cn.com.telnovex.e5s.utility.valueobject.CodeView;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

/**
 * This Class provide some functions which are common to most modules,like code management, audit management
 *
 */
public class UtilityMgrBean implements SessionBean 
{
	/**
	 * Set by the container through setSessionContext before any business method is called.
	 */
	SessionContext ctx = null;

/**
  * ejbRemove
  *
  */
	public void ejbRemove() {
	}

/**
  * ejbActivate
  *
  */
	public void ejbActivate() {
	}

/**
  * ejbPassivate
  *
  */
	public void ejbPassivate() {
	}

/**
  * setSessionContext
  *
  * @param sc  SessionContext
  */
	public void  setSessionContext(SessionContext sc) {
		this.ctx = sc;
	}

/**
  * ejbCreate
  *
  */
	public void ejbCreate() {
	}
	
/**
 * request create a new AuditInformation to write to the database
 * @param aAuditView,the detail AuditInformation which will be write to the database 
 */	
	public void addAuditInformation(AuditView aAuditView) {
		// Audit writing never throws to the caller. A failed lookup or create is logged at error
		// level and the call returns normally, so the audit record may be missing.
		Category cat=Category.getInstance(UtilityMgrBean.class.getName());
		try {
      SystemConfig config = new SystemConfig();
      String XML_PATH = config.getXmlPath();
      
			//create a new AuditInforamtion object through AuditInformationHome
			HomeFactory homeFactory = HomeFactory.getSingleton();
			// The home is looked up again on every call, using the XML path read from a new
			// SystemConfig.
			AuditInformationHome auditInformationHome = (AuditInformationHome)homeFactory.lookupHome("AuditInformationHome",XML_PATH);
			AuditInformation auditInformation = auditInformationHome.create(aAuditView);
		}catch (CreateException e)	{
			cat.error(e);
		}catch (RemoteException re) {
			cat.error(re);
		}catch (Exception e) {
			cat.error(e);
		}
	}
	
/**
 * request delete the AuditInformation records of a data part up to a cutoff time from the database
 * @param aDataPartID,the data part whose records are deleted
 * @param aCutoffTime,the cutoff time of the deleted records
 */		
	public void delAuditInformations(String aDataPartID, Date aCutoffTime)
	throws GeneralException{
		// Every failure is logged at debug level and rethrown as the GeneralException built by
		// GeneralExceptionHandler. This includes a null cutoff time failing in getTime.
		Category cat=Category.getInstance(UtilityMgrBean.class.getName());
		GeneralExceptionHandler handler=null;
		
		try {
      SystemConfig config = new SystemConfig();
      String XML_PATH = config.getXmlPath();
			//find the matching AuditInformation objects through AuditInformationHome
			HomeFactory homeFactory = HomeFactory.getSingleton();
      AuditInformationHome auditInformationHome = (AuditInformationHome)homeFactory.lookupHome("AuditInformationHome",XML_PATH);
			// Only the data part and the cutoff are given; the other criteria are passed as null.
			// The cutoff is wrapped in a java.sql.Date with the same millisecond value, the type
			// the finder takes.
			Collection auditInformations = auditInformationHome.findByClause(aDataPartID,  null,  null, null,  null, new java.sql.Date(aCutoffTime.getTime()) );
			Iterator it = auditInformations.iterator();
		
			// Records are removed one by one. The first failing removal ends the loop and leaves
			// the remaining records in place.
			while( it.hasNext() ) {
				AuditInformation auditInformation = (AuditInformation)it.next();
				auditInformation.remove();
			}
		}catch (RemoveException e)	{
			handler = new GeneralExceptionHandler();
			cat.debug(e);
			throw handler.Handle(e);
		}catch (RemoteException re) {
			handler = new GeneralExceptionHandler();
			cat.debug(re);
			throw handler.Handle(re);
		}catch (Exception e) {
			handler = new GeneralExceptionHandler();
			cat.debug(e);
			throw handler.Handle(e);
		} 
	}
	
/**
 * query the AuditInformation records matching the given criteria
 * @return Collection,include the AuditView objects of the matching records
 */
	public Collection search(String aDataPartID, String aCommandName, String aModuleName,
												   String aOperator,   Date aStartTime,      Date aCutoffTime) 
	throws GeneralException {
		// Both dates are required. A null one fails in getTime and comes back as a
		// GeneralException.
		Category cat=Category.getInstance(UtilityMgrBean.class.getName());
		GeneralExceptionHandler handler=null;
		
		try {
      SystemConfig config = new SystemConfig();
      String XML_PATH = config.getXmlPath();
			//find the matching AuditInformation objects through AuditInformationHome
			HomeFactory homeFactory = HomeFactory.getSingleton();
      AuditInformationHome auditInformationHome = (AuditInformationHome)homeFactory.lookupHome("AuditInformationHome",XML_PATH);
			Collection auditInformations = auditInformationHome.findByClause( aDataPartID,  aCommandName, aModuleName, aOperator,  
                                                                        new java.sql.Date(aStartTime.getTime()), new java.sql.Date( aCutoffTime.getTime()));
			Iterator it =auditInformations.iterator();
			AuditInformation auditInformation;
			// Each entity is turned into its AuditView, so the caller gets serializable values
			// rather than entity references. When nothing matches, an empty Vector is returned.
			Collection outputs = new Vector();
			while( it.hasNext() ) {
				auditInformation = (AuditInformation)it.next();
				outputs.add( auditInformation.getAuditView() );
			}
			return outputs;
		}catch (RemoveException e)	{
			handler = new GeneralExceptionHandler();
			cat.debug(e);
			throw handler.Handle(e);
		}catch (RemoteException re) {
			handler = new GeneralExceptionHandler();
			cat.debug(re);
			throw handler.Handle(re);
		}catch (Exception e) {
			handler = new GeneralExceptionHandler();
			cat.debug(e);
			throw handler.Handle(e);
		} 
	}
	 
	/**
	 * query ,get all codes form database
	 * @return Collection,include all CodeView object members from database
	 */
	public Collection getAllCodes()
	{
		// Unlike search, failures here are only logged and the method returns null. Callers must
		// tell null apart from an empty result.
		Category cat=Category.getInstance(UtilityMgrBean.class.getName());
		try {
      SystemConfig config = new SystemConfig();
      String XML_PATH = config.getXmlPath();
			//find all Code objects through CodeHome
			HomeFactory homeFactory = HomeFactory.getSingleton();
      CodeHome codeHome = (CodeHome)homeFactory.lookupHome("CodeHome",XML_PATH);
			Collection codes = codeHome.findAll();
			Iterator it = codes.iterator();
			Code code;
			Collection outputs = new Vector();
			while( it.hasNext() ) {
				code = (Code)it.next();
				outputs.add( code.getCodeView() );
			}
			return outputs;
				}catch (RemoveException e)	{
			cat.error(e);
		}catch (RemoteException re) {
			cat.error(re);
		}catch (Exception e) {
			cat.error(e);
		} 
		return null;
 }
	
	/**
	 * add ,add deatil codes to database
   * @param aCodeView,the code which will be written to database
   */
	public void addCode(CodeView aCodeView) throws GeneralException
	{
		// Failures, including a rejected create, are logged at debug level and rethrown as the
		// GeneralException built by GeneralExceptionHandler.
		Category cat=Category.getInstance(UtilityMgrBean.class.getName());
		GeneralExceptionHandler handler=null;
		try {
			//create a new Code object through CodeHome
			SystemConfig config = new SystemConfig();
			String XML_PATH= config.getXmlPath();
			HomeFactory homeFactory = HomeFactory.getSingleton();
			CodeHome codeHome = (CodeHome)homeFactory.lookupHome("CodeHome",XML_PATH);
			Code code = codeHome.create(aCodeView);
			
		}catch (CreateException e)	{
			handler = new GeneralExceptionHandler();
			cat.debug(e);
			throw handler.Handle(e);
		}catch (RemoteException re) {
			handler = new GeneralExceptionHandler();
			cat.debug(re);
			throw handler.Handle(re);
		}catch (Exception e) {
			handler = new GeneralExceptionHandler();
			cat.debug(e);
			throw handler.Handle(e);
		} 
		
	}
	
	
	
}
