/*
 * Emits a menu item as a JavaScript variable, var opt_menuItem_<jsId>={...};, rather than as a
 * created widget, so that Menu can list it by that name in its data array.
 * constructAtrribute(state) adds icon, keys, click, keyTitle, a disabled flag taken from the
 * ComponentState and a submenu reference, then strips the final comma so the object literal closes
 * cleanly. The submenu list is a single slot that addItem fills with the first Menu offered.
 */
package cn.com.telnovex.frame.webcomponent;

import cn.com.telnovex.frame.webcomponent.base.BaseComponent;
import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.Container;
import cn.com.telnovex.frame.webcomponent.engine.ComponentState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 菜单项<br>
 */
public class MenuItem extends BaseComponent implements Container {

    /** 图标高度 */
    private String iconHeight;
    /** 图标宽度 */
    private String iconWidth;
    /** 图标 */
    private String icon;
    /** 热键 */
    private String keys;
    /** 热键标题 */
    private String keyTitle;

    private boolean isSeparator;

    /** 点击事件 */
    private String click;
    /** 子菜单 */
    private List submenu = new ArrayList();

    /** 选项前缀 */
    public static final String MENU_ITEM_OPTION_SUFFIX = "opt_menuItem_";

    public String create(ComponentState state) {
        StringBuffer sb = new StringBuffer();
        // The variable name must match the prefix Menu writes into data, and since Menu reads the
        // value, this script has to run before the Menu's.
        sb.append("var ").append(MenuItem.MENU_ITEM_OPTION_SUFFIX).append(getJsId()).append("={");
        sb.append(this.constructAtrribute(state));
        sb.append("};");
        return sb.toString();
    }

    /**
     * 提供子类添加属性的方法
     */
    protected String constructAtrribute(ComponentState state){
        StringBuffer sb = new StringBuffer();
        // Starts from the base no-argument attributes, which may already end in a comma.
        sb.append(super.constructAtrribute());
        if (this.getIcon() != null) {
            sb.append("icon:\"").append(this.getIcon()).append("\",");
        }
        if (this.getIconWidth() != null) {
            sb.append("iconWidth:\"").append(this.getIconWidth()).append("\",");
        }
        if (this.getIconHeight() != null) {
            sb.append("iconHeight:\"").append(this.getIconHeight()).append("\",");
        }
        // Unlike Button's access key, a blank or empty value is skipped; the text is inserted
        // unquoted inside braces, so "a:1" gives keys:{a:1},.
        if(this.getKeys() != null && !"".equals(this.getKeys().trim())){
            sb.append("keys:{").append(this.getKeys()).append("},");
        }
        if (this.getClick() != null) {
            sb.append("click:\"").append(this.getClick()).append("\",");
        }
        // 提示
        if (this.getKeyTitle() != null) {
            // keyTitle is written quoted and independently of keys, so it can be set without a
            // key.
            sb.append("keyTitle:\"").append(this.getKeyTitle()).append("\",");
        }
        // 是否可用
        if(state != null && !state.isEnabled()){
            sb.append("enabled:").append("false").append(",");
        }
        // 设置子菜单
        if (submenu.size()>=1) {
            // The submenu is referenced by getJsId(), as MenuButton references its menu by
            // getJsId().
            Menu m = (Menu) submenu.get(0);
            sb.append("submenu:").append(m.getJsId()).append(",");
        }
        // Removes the single trailing comma, e.g. icon:"a.png",click:"go()", becomes
        // icon:"a.png",click:"go()" before create closes the braces.
        if (sb.lastIndexOf(",") == sb.length() - 1) {
            // 最后一个字符为","移除
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }


    /**
     * @return 返回 icon。
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @param icon
     *            要设置的 icon。
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @return 返回 iconHeight。
     */
    public String getIconHeight() {
        return iconHeight;
    }

    /**
     * @param iconHeight
     *            要设置的 iconHeight。
     */
    public void setIconHeight(String iconHeight) {
        this.iconHeight = iconHeight;
    }

    /**
     * @return 返回 iconWidth。
     */
    public String getIconWidth() {
        return iconWidth;
    }

    /**
     * @param iconWidth
     *            要设置的 iconWidth。
     */
    public void setIconWidth(String iconWidth) {
        this.iconWidth = iconWidth;
    }

    /**
     * @return 返回 keys。
     */
    public String getKeys() {
        return keys;
    }

    /**
     * @param keys
     *            要设置的 keys。
     */
    public void setKeys(String keys) {
        this.keys = keys;
    }

    /**
     * @return 返回 keyTitle。
     */
    public String getKeyTitle() {
        return keyTitle;
    }

    /**
     * @param keyTitle
     *            要设置的 keyTitle。
     */
    public void setKeyTitle(String keyTitle) {
        this.keyTitle = keyTitle;
    }

    /**
     * @return 返回 isSeparator。
     */
    public boolean isSeparator() {
        return isSeparator;
    }

    /**
     * @param isSeparator
     *            要设置的 isSeparator。
     */
    public void setSeparator(boolean isSeparator) {
        this.isSeparator = isSeparator;
    }

    /**
     * @return 返回 click。
     */
    public String getClick() {
        return click;
    }

    /**
     * @param click
     *            要设置的 click。
     */
    public void setClick(String click) {
        this.click = click;
    }

    public void addItem(Component component) {
        // Only the first Menu offered is kept; later calls and any non-Menu component are ignored,
        // so submenu never holds more than one element.
        if (submenu.size()>=1) {
            // 只能是一个菜单
            return ;
        }
        if(component instanceof Menu) {
            submenu.add(component);
        }
    }

    public int remove(Component component) {
        // Returns the removed index, or -1 if that menu was not attached; removing it frees the
        // slot for another Menu.
        int index = submenu.indexOf(component);
        if (index != -1) submenu.remove(index);
        return index;
    }

    public Iterator iterator() {
        return submenu.iterator();
    }
}
