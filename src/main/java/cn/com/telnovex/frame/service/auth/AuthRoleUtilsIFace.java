/*
 * Contract that supplies the public role id and the initial password.
 */
package cn.com.telnovex.frame.service.auth;

public interface AuthRoleUtilsIFace {
	
	public String getPublicRoleId();

	public String getInitPassword();

}
