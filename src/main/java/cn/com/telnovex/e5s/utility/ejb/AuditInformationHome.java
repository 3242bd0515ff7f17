package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.utility.valueobject.AuditView;

import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the audit record entity. findByClause finds the records of a data part up to a
 * cutoff time; command, module, operator and start time narrow it when they are given.
 */
public interface AuditInformationHome extends EJBLocalHome {
	public AuditInformation create(AuditView auditView) throws CreateException;

	public AuditInformation findByPrimaryKey(String auditInformationID) throws FinderException;

	public Collection findByClause(String dataPartID, String commandName, String moduleName, String operator,
			Date startTime, Date cutoffTime) throws FinderException;
}
