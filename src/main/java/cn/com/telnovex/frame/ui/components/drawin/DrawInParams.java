/*
 * Contract for the data DrawIn renders. The getters from getId through getSquareCotentCss carry
 * caller input, while getDisplay, getImg and getAlt return what DrawIn stores through the three
 * setters before rendering. The constants are the accepted type and state strings and the toggle
 * images and alt texts.
 */
package cn.com.telnovex.frame.ui.components.drawin;

/**
 * 
 * 为生成画面展开和折叠提供数据 
 *
 */
public interface DrawInParams{
	/**
	 * Compared with getType; any other type renders as square.
	 */
	public static final String TITLE_TYPE = "title";
	public static final String SQUARE_TYPE = "square";
	/**
	 * The state values double as CSS display values.
	 */
	public static final String NONE_STATE = "none";
	public static final String BLOCK_STATE = "block";
	public static final String IMG_TITLE_NONE = "collapse_all.gif";
	public static final String IMG_TITLE_BLOCK = "expand_all.gif";
	public static final String IMG_SQUARE_NONE = "up.gif";
	public static final String IMG_SQUARE_BLOCK = "down.gif";
	public static final String OPEN_IMG_ALT = "展开..";
	public static final String CLOSE_IMG_ALT = "关闭..";
	
	public String getId();
	public String getTitle();
	public String getContent();
	public String getType();
	public String getDrawInState();
	public String getImgPath();
	public String getOutterDivCss();
	public String getTitleDivCss();
	public String getTitleTrCss();
	public String getContentCss();
	public String getSquareTitleCss();
	public String getSquareCotentCss();
	public String getDisplay();
	public String getImg();
	public String getAlt();
	public void setDisplay(String display);
	public void setImg(String img);
	public void setAlt(String alt);
	
}
