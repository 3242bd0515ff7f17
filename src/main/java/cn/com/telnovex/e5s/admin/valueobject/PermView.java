package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

/**
 * Value object for one permission. The four main fields start as null.
 */
public class PermView extends ObjectValue
{
	private String permId = null;
	
	private String permNum = null;
	
	private String permName = null;
	
	private String permDesc = null;
	
	/**
	 * permGroupId and permGroup are set separately and never kept in step by this class.
	 */
	private String permGroupId;
	
	private String permGroup;
	
	public PermView() {}
	
	public String getPermGroupId() {
		return permGroupId;
	}

	public void setPermGroupId(String permGroupId) {
		this.permGroupId = permGroupId;
	}

	/**
	 * 带参数的构造函数，便于生成一个新的PermView
	 * 
	 * @param permId
	 * @param permNum
	 * @param permName
	 * @param permDesc
	 */
	public PermView(String permId, String permNum, String permName, String permDesc)
	{
		this.permId = permId;
		this.permNum = permNum;
		this.permName = permName;
		this.permDesc = permDesc;
	}
	
	/**
	 * @return Returns the permId.
	 */
	public String getPermId() {
		return permId;
	}

	/**
	 * @param permId The permId to set.
	 */
	public void setPermId(String permId) {
		this.permId = permId;
	}

	/**
	 * @return Returns the permNum.
	 */
	public String getPermNum() {
		return permNum;
	}

	/**
	 * @param permNum The permNum to set.
	 */
	public void setPermNum(String permNum) {
		this.permNum = permNum;
	}

	/**
	 * @return Returns the permName.
	 */
	public String getPermName() {
		return permName;
	}

	/**
	 * @param permName The permName to set.
	 */
	public void setPermName(String permName) {
		this.permName = permName;
	}

	/**
	 * @return Returns the permDesc.
	 */
	public String getPermDesc() {
		return permDesc;
	}

	/**
	 * @param permDesc The permDesc to set.
	 */
	public void setPermDesc(String permDesc) {
		this.permDesc = permDesc;
	}	
	public void setPermGroup(String permGroup) {
		this.permGroup = permGroup;
	}
	public String getPermGroup() {
		return permGroup;
	}
	
}
