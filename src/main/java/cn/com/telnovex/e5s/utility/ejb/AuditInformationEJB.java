/*
 * Container-managed entity bean of one audit record, copied field by field from an AuditView when
 * it is created and back into a new AuditView when it is read. The abstract accessors are its
 * persistent fields, which the EJB container implements and stores, so the lifecycle callbacks
 * have nothing of their own to do.
 */
package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.utility.valueobject.AuditView;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one audit record; the primary key is auditInformationID.
 */
public abstract class AuditInformationEJB implements EntityBean {
	private EntityContext ctx;

	public abstract String getAuditInformationID();
	public abstract void setAuditInformationID(String auditInformationID);
	public abstract String getModuleName();
	public abstract void setModuleName(String moduleName);
	public abstract String getCommandName();
	public abstract void setCommandName(String commandName);
	public abstract String getDescription();
	public abstract void setDescription(String description);
	public abstract String getDataPartID();
	public abstract void setDataPartID(String dataPartID);
	public abstract String getOperator();
	public abstract void setOperator(String operator);
	public abstract Date getOperateTime();
	public abstract void setOperateTime(Date operateTime);

	/**
	 * Under container-managed persistence ejbCreate returns null and the container takes the key
	 * from the auditInformationID set here, so the view must already carry that id when create is
	 * called.
	 */
	public String ejbCreate(AuditView auditView) throws CreateException {
		setAuditInformationID(auditView.getAuditInformationID());
		setModuleName(auditView.getModuleName());
		setCommandName(auditView.getCommandName());
		setDescription(auditView.getDescription());
		setDataPartID(auditView.getDataPartID());
		setOperator(auditView.getOperator());
		setOperateTime(auditView.getOperateTime());
		return null;
	}

	public void ejbPostCreate(AuditView auditView) throws CreateException {
	}

	/**
	 * Builds a new AuditView on each call from the seven persistent fields, the same seven that
	 * ejbCreate copied in from the caller's view.
	 */
	public AuditView getAuditView() {
		AuditView auditView = new AuditView();
		auditView.setAuditInformationID(getAuditInformationID());
		auditView.setModuleName(getModuleName());
		auditView.setCommandName(getCommandName());
		auditView.setDescription(getDescription());
		auditView.setDataPartID(getDataPartID());
		auditView.setOperator(getOperator());
		auditView.setOperateTime(getOperateTime());
		return auditView;
	}

	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void ejbLoad() {}
	public void ejbStore() {}
	public void ejbRemove() {}
	public void setEntityContext(EntityContext ctx) {
		this.ctx = ctx;
	}
	public void unsetEntityContext() {
		this.ctx = null;
	}
}
