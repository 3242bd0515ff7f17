package cn.com.telnovex.leostudio.auth;

/**
 * <p>
 * <b> 钥匙 </b>
 * </p>
 * <p>
 * 接口：用户登录身份校验
 * </p>
 */

public interface User {
	/**
	 * As a base rule to verify whether user has the priviledge.
	 * 
	 * @param priviledge
	 * @return
	 */
	public boolean hasPriviledge(String priviledge);

	/**
	 * Each implementation supplies the user record that the password, privilege and menu checks
	 * here act upon.
	 */
	public UserVO getUser();

	/**
	 * 校验用户密码
	 * 
	 * @param password
	 * @return
	 */
	public boolean verifyPassword(String password);

	public DepartmentVO getDepartmentInfo();

	public PersonVO getPersonInfo();
	
	/**
	 * 取得用户体系资源
	 * 
	 * @param menuId
	 * @return
	 */
	public String getMenuPermission(String menuId);

}
