/*
 * Declares a logged-in user's identity fields, a password check, the application id, and a data
 * grant that can be read and replaced.
 */
package cn.com.telnovex.core.security;

public interface User {

	public String getUserName();

	public String getDataPartitionId();

	public String getLoginId();

	public String getPersonnelId();

	public String getOrganizeId();

	public boolean checkPassWord(String PassWord);

	public Object getUserInfo();

	public DataGrant getDataGrant();

	public void setDataGrant(DataGrant dataGrant);

	public String getApplicationId();

}
