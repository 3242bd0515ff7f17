/*
 * Builds an isc.Menu whose data array lists its children by reference: each non-separator child is
 * written as the opt_menuItem_ variable that MenuItem.create declares, and each Separator as an
 * inline {isSeparator:true} entry. Children stay in insertion order in data, the list that
 * addItem, remove and iterator share. Because the menu reads those variables, the item scripts
 * have to run before this one.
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
 * 菜单<br>
 */
public class Menu extends BaseComponent implements Container {

    /** 图标高度 */
    private String iconHeight;
    /** 图标宽度 */
    private String iconWidth;
    /** 图标 */
    private String icon;

    /** 菜单数据 */
    private List data = new ArrayList();

    public String create(ComponentState state) {
        StringBuffer sb = new StringBuffer();
        sb.append("isc.Menu.create({");
        sb.append(this.constructAtrribute(state));
        sb.append("});");
        return sb.toString();
    }

    /**
     * 提供子类添加属性的方法
     */
    protected String constructAtrribute(){
        StringBuffer sb = new StringBuffer();
        sb.append(super.constructAtrribute());
        // 设置数据
        if (data.size()>=1) {

            // Example: items whose jsIds are m1 and m2 around a Separator give
            // data:[opt_menuItem_m1,{isSeparator:true},opt_menuItem_m2],.
            sb.append("data:[");
            Iterator iter = data.iterator();
            while (iter.hasNext()) {
                Component c = (Component) iter.next();
                if (c instanceof Separator) {
                    // 分隔符
                    sb.append("{isSeparator:true}").append(",");
                } else {
                    sb.append(MenuItem.MENU_ITEM_OPTION_SUFFIX).append(c.getJsId()).append(",");
                }
            }
            // Drops the comma after the last entry; the size check above guarantees there is one
            // to drop.
            sb.deleteCharAt(sb.length()-1);
            sb.append("],");
        }
        return sb.toString();
    }

    public void addItem(Component component) {
        // Null and already-present children are ignored; contains uses equals, and Separator keeps
        // Object identity, so each separator needs its own instance.
        if (component != null && !data.contains(component)) {
            data.add(component);
        }
    }

    public int remove(Component component) {
        // Returns the removed position, or -1 when the component was not a child.
        int index = data.indexOf(component);
        if (index != -1) data.remove(index);
        return index;
    }

    public Iterator iterator() {
        return data.iterator();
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
}
