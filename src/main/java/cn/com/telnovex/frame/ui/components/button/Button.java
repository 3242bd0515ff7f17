/*
 * Builds JavaScript source that constructs an Ext.Button from a parameter object. getConfig wraps
 * the property list from getProperties in a constructor call. getProperties starts from the base
 * component's properties and appends button keys, defaulting type to "button" and tooltipType to
 * "title" when unset. Subclasses override both methods and call up this chain.
 */
package cn.com.telnovex.frame.ui.components.button;

import cn.com.telnovex.frame.ui.components.BaseComponent;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

public class Button extends BaseComponent {

    public String getConfig(Parameters p) {
        StringBuffer sb = new StringBuffer();
        sb.append(" new Ext.Button({" + this.getProperties(p) +
                "}) ");
        return sb.toString();
    }

    /**
     * 获取对象属性
     * 
     * @param p
     * @return
     */
    protected String getProperties(Parameters p) {
        // The cast throws ClassCastException unless the parameters implement ButtonParams.
        ButtonParams bp = (ButtonParams) p;
        StringBuffer sb = new StringBuffer();
        sb.append(super.getProperties(p));
        if (bp.getType() != null) {
            sb.append(",type:\"").append(bp.getType()).append("\"");
        } else {
            sb.append(",type:\"button\"");
        }
        if (bp.getText() != null) {
        	// The text is used as a key into the resource configuration, so the resolved value is
        	// written rather than the raw text.
        	String str = FactoryImpl.getResourceConfigFactory().getValue(bp.getText());
            sb.append(",text:\"").append(str).append("\"");
        }
        if (bp.getIconClass() != null) {
            sb.append(",iconCls:\"").append(bp.getIconClass()).append("\"");
        }
        if (bp.getIcon() != null) {
            sb.append(",icon:\"").append(bp.getIcon()).append("\"");
        }
        if (bp.getTooltip() != null) {
            sb.append(",tooltip:\"").append(bp.getTooltip()).append("\"");
        }
        if (bp.getTooltipType() != null) {
            sb.append(",tooltipType:\"").append(bp.getTooltipType()).append("\"");
        } else {
            sb.append(",tooltipType:\"title\"");
        }
        if (bp.getMenu() != null) {
            // The menu is appended without quotes, so it must already be a script expression.
            sb.append(",menu:").append(bp.getMenu());
        }
        // If the base properties are empty, the output starts with ",type:..." and this drops that
        // leading comma.
        if (sb.indexOf(",") == 0) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

}
