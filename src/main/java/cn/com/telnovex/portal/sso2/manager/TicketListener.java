/*
 * Contract for starting background ticket maintenance. The method may throw any exception.
 */
package cn.com.telnovex.portal.sso2.manager;

public interface TicketListener {
	public void listener() throws Exception;
}
