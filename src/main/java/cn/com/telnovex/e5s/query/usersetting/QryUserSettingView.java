/*
 * Serializable bean for the header of one saved query setting: its own id, the query and user it
 * belongs to, a user label, order-by text, page count, a creation Timestamp with a separate string
 * field, and a further string flag.
 */
package cn.com.telnovex.e5s.query.usersetting;

import java.io.Serializable;
import java.sql.Timestamp;

public class QryUserSettingView implements Serializable{
	/**
	 * SaveQryUserSetting fills this with a fresh UUID and copies it onto every input, column, sort
	 * and group row as their link.
	 */
	private String qrySettingId;
	private String qryId;
	/**
	 * User id, query id and user label together select a setting: saving again under the same
	 * three values first deletes the earlier setting.
	 */
	private String userId;
	private String userLabel;
	private String orderBy;
	private Timestamp CreateDate;
	private String createDateD;
	/**
	 * Held as text and filled from the selected query's page size.
	 */
	private String pageCount;
	private String enterDafult;
	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public String getQrySettingId() {
		return qrySettingId;
	}

	public void setQrySettingId(String qrySettingId) {
		this.qrySettingId = qrySettingId;
	}

	public String getQryId() {
		return qryId;
	}

	public void setQryId(String qryId) {
		this.qryId = qryId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserLabel() {
		return userLabel;
	}

	public void setUserLabel(String userLabel) {
		this.userLabel = userLabel;
	}

	public Timestamp getCreateDate() {
		return CreateDate;
	}

	/**
	 * The parameter differs from the field only in case, so a plain assignment reaches the field
	 * without this.
	 */
	public void setCreateDate(Timestamp createDate) {
		CreateDate = createDate;
	}

	public String getCreateDateD() {
		return createDateD;
	}

	public void setCreateDateD(String createDateD) {
		this.createDateD = createDateD;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public String getEnterDafult() {
		return enterDafult;
	}

	public void setEnterDafult(String enterDafult) {
		this.enterDafult = enterDafult;
	}
}
