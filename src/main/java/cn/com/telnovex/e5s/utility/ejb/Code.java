package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.utility.valueobject.CodeView;

import javax.ejb.EJBLocalObject;

/**
 * Local view of one code, as UtilityMgrBean reads it.
 */
public interface Code extends EJBLocalObject {
	public CodeView getCodeView();
}
