package cn.com.telnovex.frame.ui.components.text;

/**
 * 
 * <pre>
 * 代表一个文本框属性集。
 * </pre>
 */
public interface TextParams {

	/**
	 * Return TextBox is Highline.
	 * 
	 * @return
	 */
	public boolean isHighline();

	/**
	 * Return input close spell check.
	 * 
	 * @return
	 */
	public boolean isCloseSpell();

	/**
	 * helpinfo show
	 * 
	 * @return
	 */
	public boolean isHelpInfo();

	/**
	 * alertMessage
	 * 
	 * @return
	 */
	public String getAlertMessage();

}
