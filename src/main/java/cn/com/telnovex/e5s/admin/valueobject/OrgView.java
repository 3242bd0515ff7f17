/*
 * Carries one department's fields between layers as get/set pairs, and no setter checks its input.
 * A new view starts with isDelete set to "0" and every other field null. isValid is the only
 * check, and it looks at orgName alone.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ObjectValue;

/**
 * Value object of one department (organization): the Org entity's fields.
 */
public class OrgView extends ObjectValue {
	private String orgId;
	private String orgName;
	private String orgDesc;
	private String orgTel;
	private String orgEmail;
	private String address;
	private String dataPartId;
	private String fatherOrgId;
	private String orgLevel;
	/**
	 * Starts as "0", so a view built without calling setIsDelete still carries that value.
	 */
	private String isDelete = "0";

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgDesc() {
		return orgDesc;
	}

	public void setOrgDesc(String orgDesc) {
		this.orgDesc = orgDesc;
	}

	public String getOrgTel() {
		return orgTel;
	}

	public void setOrgTel(String orgTel) {
		this.orgTel = orgTel;
	}

	public String getOrgEmail() {
		return orgEmail;
	}

	public void setOrgEmail(String orgEmail) {
		this.orgEmail = orgEmail;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDataPartId() {
		return dataPartId;
	}

	public void setDataPartId(String dataPartId) {
		this.dataPartId = dataPartId;
	}

	public String getFatherOrgId() {
		return fatherOrgId;
	}

	public void setFatherOrgId(String fatherOrgId) {
		this.fatherOrgId = fatherOrgId;
	}

	public String getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(String orgLevel) {
		this.orgLevel = orgLevel;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * A department needs a name.
	 */
	public void isValid() throws GeneralException {
		// trim makes a blank name count as missing. For example, "  " becomes "" and throws
		// GeneralException with admin.error.orgNameIsNull, while " A " passes. The method returns
		// nothing, so a caller learns of a bad name only through the exception.
		if (orgName == null || orgName.trim().equals("")) {
			throw new GeneralException("admin.error.orgNameIsNull");
		}
	}
}
