/*
 * Gives Struts html tags a default CSS class only when none is set; the button and link entry
 * points fetch their defaults from DefaultHtmlStyle and delegate to setDefaultStyle.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.frame.web.DefaultHtmlStyle;

import org.apache.struts.taglib.html.BaseHandlerTag;

public class HtmlSytleDefault {
    // 只要标签上已设置了样式，就不再使用默认样式
	protected static void setDefaultStyle(BaseHandlerTag tag,
            String defaultStyle) {
        String defaultstyle = (tag.getStyleClass() != null ? tag
                .getStyleClass() : defaultStyle);
        // A styleClass already on the tag is kept; a null default leaves the tag unchanged.
        if (tag.getStyleClass() == null) {
            if (defaultstyle != null)
                tag.setStyleClass(defaultstyle);

        }
    }

	/**
	 * 设置默认按钮样式
	 * @param tag
	 */
    public static void setDefualtButtonStyle(BaseHandlerTag tag) {

        setDefaultStyle(tag, DefaultHtmlStyle.getDefaultButtonStyleClass());

    }
    /**
     * 设置链接标签样式
     * @param tag
     */
    public static void setDefualtLinkStyle(BaseHandlerTag tag) {

        setDefaultStyle(tag, DefaultHtmlStyle.getDefaultLinkStyleClass());

    }
   
}
