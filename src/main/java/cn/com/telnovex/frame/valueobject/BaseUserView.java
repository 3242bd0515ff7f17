/*
 * Holds a user's person data as a plain value object. Each field has a getter and a setter that
 * return and store the value unchanged, with no checks or conversion, so null passes straight
 * through. The fields are protected, so a subclass can read and write them directly without the
 * accessors.
 */
package cn.com.telnovex.frame.valueobject;

/**
 * The person part of a logged-on user: id, password, names, level, contact details, organisation
 * and person id. UserView adds the account, permissions and data part.
 */
public class BaseUserView extends ObjectValue {

	protected String userId;
	/**
	 * Stored and returned exactly as the setter receives it; this class does not digest or
	 * otherwise transform it.
	 */
	protected String userPwd;
	protected String userFullName;
	protected String userDesc;
	protected String userLevel;
	protected String userEmail;
	protected String contactTel;
	protected String contactAddress;
	protected String orgId;
	protected String personId;

	/**
	 * Has a setter here but no getter, so reading it back takes a subclass or direct field access
	 * within the package.
	 */
	protected ObjectValue objectValue;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setObjectValue(ObjectValue objectValue) {
		this.objectValue = objectValue;
	}
}
