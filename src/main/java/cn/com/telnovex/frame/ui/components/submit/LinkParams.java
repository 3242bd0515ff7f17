package cn.com.telnovex.frame.ui.components.submit;

/**
 * 
 * <pre>
 * 代表一个链接属性集。
 * </pre>
 */
public interface LinkParams {
	/**
	 * Returns the link target; the other getters give its text and style.
	 */
	public String getHref();

	/**
	 * Return Link Value.
	 * 
	 * @return
	 */
	public String getValue();

	/**
	 * Return Link style property.
	 * 
	 * @return
	 */

	public String getStyle();
}
