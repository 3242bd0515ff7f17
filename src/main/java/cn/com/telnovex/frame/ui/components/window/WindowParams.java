/*
 * Window options on top of the panel ones; null strings and false flags leave the matching
 * property out, except closable.
 */
package cn.com.telnovex.frame.ui.components.window;

import cn.com.telnovex.frame.ui.components.panel.PanelParams;

public interface WindowParams extends PanelParams{
    public boolean isMaximizable();
    public boolean isModal();
    public String getMinHeight();
    public String getMinWidth();
    public String getX();
    public String getY();
    @Override
    public boolean isClosable();
    
}
