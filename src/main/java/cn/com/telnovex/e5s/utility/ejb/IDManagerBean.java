package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.IDMgr;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Stateless session bean of the id manager. The ids come from the framework's IDMgr, which draws
 * them from the id factory of the framework.
 */
public class IDManagerBean implements SessionBean {
	private SessionContext ctx;

	public void ejbCreate() {
	}

	public String getId(String seqName) throws GeneralException {
		try {
			return new IDMgr().getId(seqName);
		} catch (cn.com.telnovex.frame.exception.GeneralException e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void setSessionContext(SessionContext ctx) {
		this.ctx = ctx;
	}
}
