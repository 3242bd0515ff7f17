package cn.com.telnovex.otptag.sample.data;

/**
 * Sample data: a user, a leaf of the sample organisation tree.
 */
public class UserBean {

	private String userId;
	private String userName;
	private String userDesc;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

}
