/*
 * Local home interface; create returns the IDFactoryLocal view and declares no RemoteException,
 * because calls stay inside the container.
 */
package cn.com.telnovex.frame.busirealization.facade;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * 
 * <p>Interface Name:IDFactoryLocalHome</p>
 * @see cn.com.telnovex.frame.busirealization.facade.IDFactoryBean<br>
 */

public interface IDFactoryLocalHome extends EJBLocalHome {
    public IDFactoryLocal create() throws CreateException;
}
