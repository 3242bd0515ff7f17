/*
 * Renders an Ext.SubmitButton constructor, reusing Button's property list and adding form
 * submission keys. formId is always written, target falls back to '_self', and the other
 * submission keys are skipped when null. These values use single quotes, while Button's own keys
 * use double quotes.
 */
package cn.com.telnovex.frame.ui.components.button;

import cn.com.telnovex.frame.ui.components.Parameters;

/**
 * 提交按钮
 */
public class SubmitButton extends Button {

    public String getConfig(Parameters p) {
        // Unlike Button, this output has no spaces around the constructor call.
        return "new Ext.SubmitButton({" + this.getProperties(p) +
                "})";
    }

    /**
     * 获取对象属性
     * 
     * @param p
     * @return
     */
    protected String getProperties(Parameters p) {
        SubmitButtonParams bp = (SubmitButtonParams) p;
        StringBuffer sb = new StringBuffer();
        // Button's part always contains a type entry, so the text is never empty before the
        // submission keys are appended.
        sb.append(super.getProperties(p));
        // Written without a null check, so a missing form id appears as the text null.
        sb.append(",formId : '").append(bp.getFormId()).append("'");
        if (bp.getAction() != null) {
            sb.append(",action : '").append(bp.getAction()).append("'");
        }
        if (bp.getMethod() != null) {
            sb.append(",method : '").append(bp.getMethod()).append("'");
        }
        if (bp.getEnctype() != null) {
            sb.append(",enctype : '").append(bp.getEnctype()).append("'");
        }
        if (bp.getTarget() != null) {
            sb.append(",target : '").append(bp.getTarget()).append("'");
        } else {
            // A null target falls back to the current window's '_self'.
            sb.append(",target : '_self'");
        }
        if (bp.getWaitMsg() != null) {
            sb.append(",waitMsg : '").append(bp.getWaitMsg()).append("'");
        }
        if (sb.indexOf(",") == 0) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

}
