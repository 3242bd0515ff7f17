/*
 * Hands out enterprise bean references: each getter asks the HomeFactory for a remote or local
 * home by the name and XML path from SystemConfig, casts it to the home interface and calls
 * create(). A failure in lookup, cast or creation is printed and passed to
 * GeneralExceptionHandler.Handle, and the getter returns null, so callers must check the result.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.frame.busirealization.facade.Command;
import cn.com.telnovex.frame.busirealization.facade.Command2Pc;
import cn.com.telnovex.frame.busirealization.facade.Command2PcHome;
import cn.com.telnovex.frame.busirealization.facade.CommandHome;
import cn.com.telnovex.frame.busirealization.facade.CommandLocal;
import cn.com.telnovex.frame.busirealization.facade.CommandLocalHome;
import cn.com.telnovex.frame.busirealization.facade.IDFactory;
import cn.com.telnovex.frame.busirealization.facade.IDFactoryHome;
import cn.com.telnovex.frame.busirealization.facade.IDFactoryLocal;
import cn.com.telnovex.frame.busirealization.facade.IDFactoryLocalHome;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

/**
 * 通过EJB Home取得EJB对象的工厂类。
 */
public class EJBFactory {
	/**
	 * The constructor is public, so getSingleton is not the only source of instances; each one
	 * takes its home from HomeFactory.getSingleton().
	 */
	public EJBFactory() {
		home = HomeFactory.getSingleton();
	}
	
	private static EJBFactory singleton = null;
	
	private HomeFactory home = null;

	/**
	 * 提供获得实例
	 * 
	 * @return EJBFactory对象
	 */
	public static EJBFactory getSingleton() {
		// Built on the first call and returned on later calls.
		if (singleton == null) {
			singleton = new EJBFactory();
		}

		return singleton;
	}
	
	/**
	 * 得到Command的EJB
	 * 
	 * @return Command EJB
	 * @throws GeneralException
	 */
	public Command getCommand() throws GeneralException {
		try {
			// A lookup result of the wrong type makes this cast throw ClassCastException, which
			// goes to the same catch as lookup and create failures.
			CommandHome currentHome = (CommandHome) home
					.lookupHome(SystemConfig.getCommandHome(),SystemConfig.getXmlPath());
			
			// Each call creates a new reference; nothing is cached between calls.
			Command command = currentHome.create();
			
			return command;
		} catch (Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			// The value Handle returns is discarded; if Handle returns, the method ends with null,
			// not an exception.
			geh.Handle(e);
			return null;
		}
	}
	
	/**
	 * 得到Command2Pc的EJB
	 * 
	 * @return Command2Pc EJB
	 * @throws GeneralException
	 */
	public Command2Pc getCommand2Pc() throws GeneralException {
		try {
			Command2PcHome currentHome = (Command2PcHome) home.lookupHome(SystemConfig.getCommand2PcHome(),SystemConfig.getXmlPath());
			
			Command2Pc command = currentHome.create();
			
			return command;
		} catch (Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			geh.Handle(e);
			return null;
		}
	}

	/**
	 * 得到IDFactory的EJB
	 * 
	 * @return IDFactory EJB
	 * @throws GeneralException
	 */
	public IDFactory getIDFactory() throws GeneralException {
		try {
			IDFactoryHome currentHome = (IDFactoryHome) home.lookupHome(SystemConfig.getIDFactoryHome(),SystemConfig.getXmlPath()); 
			
			IDFactory idfactory = currentHome.create();
			
			return idfactory;
		} catch (Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			geh.Handle(e);
			return null;
		}
	}
	
	/**
	 * 提供取得Command EJB本地访问对象的方法。
	 * 
	 * @return CommandLocal
	 * @throws GeneralException
	 *  
	 */
	public CommandLocal getCommandLocal() throws GeneralException {
		try {		
			// Local variants go through lookupLocalHome with the local home names from
			// SystemConfig.
			CommandLocalHome currentHome = (CommandLocalHome) home.lookupLocalHome(SystemConfig.getCommandLocalHome(),SystemConfig.getXmlPath());
			
			CommandLocal commandLocal = currentHome.create();
			
			return commandLocal;			
		} catch(Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			geh.Handle(e);
			return null;
		}
	}
	
	/**
	 * 提供取得IDFactory EJB本地访问对象的方法。
	 * 
	 * @return IDFactoryLocal
	 * @throws GeneralException
	 *  
	 */
	public IDFactoryLocal getIDFactoryLocal() throws GeneralException {
		try {
			IDFactoryLocalHome currentHome = (IDFactoryLocalHome) home.lookupLocalHome(SystemConfig.getIDFactoryLocalHome(),SystemConfig.getXmlPath() );

			IDFactoryLocal idfactoryLocal = currentHome.create();

			return idfactoryLocal;
		} catch(Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			geh.Handle(e);
			return null;
		}
	}
}
