/*
 * Declares a user's access checks by object, by operative, by the two together and by role, plus
 * the data grant for an operative.
 */
package cn.com.telnovex.core.security;

public interface AccessControl {


	public DataGrant getOperativeDataPartition(String operativeId);

	
	public boolean checkObject(String objectId);

	
	public boolean checkOperative(String operativeId);


	public boolean checkObjectOperative(String objectId, String operativeId);


	public boolean checkRole(String roleId);
}
