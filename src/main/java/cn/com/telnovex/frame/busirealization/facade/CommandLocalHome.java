/*
 * Local home whose create method returns a CommandLocal view of the bean.
 */
package cn.com.telnovex.frame.busirealization.facade;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface CommandLocalHome extends EJBLocalHome {
	public CommandLocal create()
		throws CreateException;

}
