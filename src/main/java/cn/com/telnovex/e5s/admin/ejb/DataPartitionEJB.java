/*
 * Container-managed entity whose abstract accessors the container implements and persists.
 * ejbCreate copies id, name and type in from a view, and getDataPartInfor copies them back out
 * into a new view. Callers therefore work on copies and never touch the bean's state directly.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.DataPartView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a data partition; the primary key is dataPartId.
 */
public abstract class DataPartitionEJB implements EntityBean {
	private EntityContext ctx;

	/**
	 * Each abstract getter and setter pair is a persistent field that the container implements.
	 */
	public abstract String getDataPartId();
	public abstract void setDataPartId(String dataPartId);
	public abstract String getDataPartName();
	public abstract void setDataPartName(String dataPartName);
	public abstract String getDataPartType();
	public abstract void setDataPartType(String dataPartType);

	public String ejbCreate(DataPartView dataPartView) throws CreateException {
		setDataPartId(dataPartView.getDataPartId());
		setDataPartName(dataPartView.getDataPartName());
		setDataPartType(dataPartView.getDataPartType());
		// A CMP ejbCreate returns null; the container builds the key from the dataPartId field.
		return null;
	}

	/**
	 * There are no relationships to set, so nothing is needed after creation.
	 */
	public void ejbPostCreate(DataPartView dataPartView) throws CreateException {
	}

	public DataPartView getDataPartInfor() {
		// Builds a fresh view on every call; changing it does not write back to the entity.
		DataPartView dataPartView = new DataPartView();
		dataPartView.setDataPartId(getDataPartId());
		dataPartView.setDataPartName(getDataPartName());
		dataPartView.setDataPartType(getDataPartType());
		return dataPartView;
	}

	/**
	 * The container handles loading and storing, so these lifecycle callbacks have nothing to do.
	 */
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
