/*
 * Plain mutable holder behind WindowParams, filled through setters and read by Window when it
 * writes its config. Sizes and coordinates are strings that Window inserts unquoted, and leaving
 * one null omits it. isClosable is not overridden here and comes from PanelParamsImpl.
 */
package cn.com.telnovex.frame.ui.components.window;

import cn.com.telnovex.frame.ui.components.panel.PanelParamsImpl;

public class WindowParamsImpl extends PanelParamsImpl implements WindowParams
{
    /**
     * Both flags start as false, which keeps maximizable and modal out of the generated config
     * until set.
     */
    private boolean maximizable;
    private boolean modal;
    private String minHeight;
    private String minWidth;
    private String x;
    private String y;

    public boolean isMaximizable() {
        return maximizable;
    }

    public void setMaximizable(boolean maximizable) {
        this.maximizable = maximizable;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    public String getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

}
