package cn.com.telnovex.frame.ui.components.data;

/**
 * A type of "panel", in any case, gives a collapsible panel. Any other type gives a window.
 */
public interface MessageParams {
	/**
	 * Message window type
	 */
	String getType();

	String getMsgTarget();
}
