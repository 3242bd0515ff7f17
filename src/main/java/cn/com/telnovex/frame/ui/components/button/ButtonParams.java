/*
 * Read-only settings that Button renders, combined with component and menu settings; Button treats
 * a null result as an unset option.
 */
package cn.com.telnovex.frame.ui.components.button;

import cn.com.telnovex.frame.ui.components.ComponentParams;
import cn.com.telnovex.frame.ui.components.menu.MenuContainer;

public interface ButtonParams extends ComponentParams, MenuContainer {
    String getIconClass();

    String getText();

    String getTooltip();

    String getTooltipType();

    String getType();

    boolean isAsItem();

    String getIcon();
}
