package cn.com.telnovex.otptag.sample.data;

import java.util.Date;

/**
 * Sample data: an organisation of the sample tree, with the organisation above it.
 */
public class OrgBean {

	private String orgId;
	private String orgName;
	private String orgDesc;
	private String type;
	private Date createDate;
	private boolean leaf;
	private OrgBean upOrgInfo;

	/**
	 * A new organisation has an empty organisation above it, so that the parent's id can be set
	 * (upOrgInfo.orgId); that one has none.
	 */
	public OrgBean() {
		upOrgInfo = new OrgBean(null);
	}

	private OrgBean(OrgBean upOrgInfo) {
		this.upOrgInfo = upOrgInfo;
	}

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public OrgBean getUpOrgInfo() {
		return upOrgInfo;
	}

	public void setUpOrgInfo(OrgBean upOrgInfo) {
		this.upOrgInfo = upOrgInfo;
	}

}
