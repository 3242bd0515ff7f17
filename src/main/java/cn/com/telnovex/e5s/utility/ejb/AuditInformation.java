package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.utility.valueobject.AuditView;

import javax.ejb.EJBLocalObject;

/**
 * Local view of one audit record (AuditInformationEJB).
 */
public interface AuditInformation extends EJBLocalObject {
	public AuditView getAuditView();
}
