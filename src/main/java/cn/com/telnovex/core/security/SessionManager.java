/*
 * Declares a session's current user and a refresh of its data grant by id.
 */
package cn.com.telnovex.core.security;

public interface SessionManager {

	public void refrashDataGrant(String dataGrantId);

	public User getUser();

	public void setUser(User user);
}
