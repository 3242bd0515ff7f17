/*
 * Registry of WindowSession objects keyed by window ID, offering lookup, existence checks,
 * addition and removal.
 */
package cn.com.telnovex.multisession;

public interface WindowSessions {
	public WindowSession getWindowSession(String windowId);

	WindowSession getWindowSession(String windowId, boolean dummy);

	boolean isWindowSessionExists(String windowId);

	WindowSession addWindowSession(String windowId, WindowSession windowSession);

	WindowSession removeWindowSession(String windowId);

}
