/*
 * Builds an isc.MenuButton from Button's attributes plus a reference to at most one Menu and an
 * explicit showMenuButtonImage flag. The menu list is the single child slot that addItem, remove
 * and iterator share.
 */
package cn.com.telnovex.frame.webcomponent;

import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.Container;
import cn.com.telnovex.frame.webcomponent.engine.ComponentState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 菜单按钮<br>
 * 按钮提供一个下拉菜单
 */
public class MenuButton extends Button implements Container {

    /** 菜单 */
    private List menu = new ArrayList();
    /** 显示菜单按扭 */
    private boolean showMenuButtonImage;

    public String create(ComponentState state) {
        StringBuffer sb = new StringBuffer();
        sb.append("isc.MenuButton.create({");
        sb.append(this.constructAtrribute(state));
        sb.append("});");
        return sb.toString();
    }

    /**
     * 提供子类添加属性的方法
     */
    protected String constructAtrribute(){
        StringBuffer sb = new StringBuffer();
        // Reuses Button's icon, click and access-key output before adding the menu-specific
        // properties.
        sb.append(super.constructAtrribute());
        // 设置菜单
        if (menu.size() >= 1) {
            Menu m = (Menu) menu.get(0);
            sb.append("menu:").append(m.getJsId()).append(",");
        }
        // Always written, so an unset flag yields showMenuButtonImage:false,.
        sb.append("showMenuButtonImage:").append(this.isShowMenuButtonImage()).append(",");
        return sb.toString();
    }

    public void addItem(Component component) {
        // Once a menu is held, further calls are ignored; non-Menu components are dropped
        // silently, so the list only ever holds one Menu.
        if (menu.size()>=1) {
            return ;
        }
        if(component instanceof Menu) {
            menu.add(component);
        }
    }

    public int remove(Component component) {
        // After the menu is removed the slot is free again, so addItem can attach a different one.
        int index = menu.indexOf(component);
        if (index != -1) menu.remove(index);
        return index;
    }

    public Iterator iterator() {
        return menu.iterator();
    }

    /**
     * @return 返回 showMenuButtonImage。
     */
    public boolean isShowMenuButtonImage() {
        return showMenuButtonImage;
    }

    /**
     * @param showMenuButtonImage
     *            要设置的 showMenuButtonImage。
     */
    public void setShowMenuButtonImage(boolean showMenuButtonImage) {
        this.showMenuButtonImage = showMenuButtonImage;
    }

}
