package cn.com.telnovex.frame.ui.components.helpinfo;

/**
 *  <pre>
 *  Title:        表示提示帮助信息的实体接口  
 *  Description:  提示帮助信息的实体接口  
 *  </pre>
 */
public interface HelpInfoParams {
	/**
	 *  <pre>
	 *  Title:获取帮助信息的内容 
	 *  Description:返回要显示的帮助信息的内容  
	 *  </pre>
	 *	@return String
	 */
	public String getContent();
	
	/**
	 * <pre>
	 * Title:帮助提示的外部DIV样式名称
	 * Description:帮助提示的外部DIV样式名称
	 * </pre>
	 */
	public String getOutterDivCss();
	
	/**
	 * <pre>
	 * Title:帮助提示的内容CSS样式名称
	 * Description:帮助提示的内容CSS样式名称
	 * </pre>
	 */
	public String getContentCss();
}
