/*
 * Builds the JavaScript that creates an isc.Button: create wraps the attribute text from the
 * inherited constructAtrribute(state) in isc.Button.create({...});. The no-argument
 * constructAtrribute appends the button's own icon, click and access-key properties after the base
 * ones, and MenuButton extends it further through super. Each property is written only when its
 * field is non-null, and each ends with a comma.
 */
package cn.com.telnovex.frame.webcomponent;

import cn.com.telnovex.frame.webcomponent.base.BaseComponent;
import cn.com.telnovex.frame.webcomponent.engine.ComponentState;

/**
 * 按钮组件
 *
 */
public class Button extends BaseComponent {

    /** 图标高度 */
    private String iconHeight;
    /** 图标宽度 */
    private String iconWidth;
    /** 图标 */
    private String icon;
    /** 点击事件 */
    private String click;

    private String iconOrientation;
    /**
     * Access key; any non-null value, even an empty one, turns on hiliteAccessKey.
     */
    private String keys;

    public String create(ComponentState state) {
        StringBuffer sb = new StringBuffer();
        sb.append("isc.Button.create({");
        sb.append(this.constructAtrribute(state));
        sb.append("});");
        return sb.toString();
    }

    /**
     * 提供子类添加属性的方法
     */
    protected String constructAtrribute(){
        StringBuffer sb = new StringBuffer();
        // Base properties come first so subclasses calling super get them ahead of their own; the
        // comma after the last property is left in place.
        sb.append(super.constructAtrribute());
        if (this.getIcon() != null) {
            // Values go in as given between double quotes, so icon "a.png" yields icon:"a.png",.
            sb.append("icon:\"").append(this.getIcon()).append("\",");
        }
        if (this.getIconWidth() != null) {
            sb.append("iconWidth:\"").append(this.getIconWidth()).append("\",");
        }
        if (this.getIconHeight() != null) {
            sb.append("iconHeight:\"").append(this.getIconHeight()).append("\",");
        }
        if (this.getIconOrientation() != null) {
            sb.append("iconOrientation:\"").append(this.getIconOrientation()).append("\",");
        }
        if (this.getClick() != null) {
            // click is emitted as a quoted string, not as a function literal.
            sb.append("click:\"").append(this.getClick()).append("\",");
        }
        if (this.getKeys() != null) {
            // One key sets two properties, e.g. keys "S" yields
            // hiliteAccessKey:true,accessKey:"S",.
            sb.append("hiliteAccessKey:true,");
            sb.append("accessKey:\"").append(this.getKeys()).append("\",");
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

    public String getIconOrientation() {
        return iconOrientation;
    }

    public void setIconOrientation(String iconOrientation) {
        this.iconOrientation = iconOrientation;
    }

    /**
     * 热键,加下划线
     * @return 返回 keys
     */
    public String getKeys() {
        return keys;
    }

    /**
     * 热键,加下划线
     * @param keys 要设置的 keys
     */
    public void setKeys(String keys) {
        this.keys = keys;
    }
}
