/*
 * Declares finding a user by id, which may throw NotFindException, plus access control for a user,
 * and application state and password change by login id.
 */
package cn.com.telnovex.core.security;

import cn.com.telnovex.core.exception.NotFindException;
import cn.com.telnovex.core.exception.TxException;

public interface Authentication {

	public User findUser(String userId) throws TxException, NotFindException;

	public AccessControl getAccessControl(User owner);

	public String getApplicationState(String loginId);

	public void modifyPassword(String loginId, String password);

}
