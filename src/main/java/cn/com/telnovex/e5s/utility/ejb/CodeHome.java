package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.utility.valueobject.CodeView;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the code entity, as UtilityMgrBean uses it.
 */
public interface CodeHome extends EJBLocalHome {
	public Code create(CodeView codeView) throws CreateException;

	public Collection findAll() throws FinderException;
}
