/*
 * Contract for exposing a collection of current sessions. The element type is left to
 * implementations.
 */
package cn.com.telnovex.portal.sso2.monitor;

import java.util.Collection;

public interface TicketMoiter {
	public Collection getSessions();
}
