/*
 * Form bean whose single field is kept in step with the form map under the key "t_wjbm":
 * separateFromHM reads the field from the map, and assembleToHM writes it back.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.action.BaseForm;

public class TestForm3 extends BaseForm {
    protected String t_wjbm;

    public String getT_wjbm() {
        return t_wjbm;
    }

    public void setT_wjbm(String t_wjbm) {
        this.t_wjbm = t_wjbm;
    }

    public void separateFromHM() {
        // A non-null value that is not a String makes this cast throw ClassCastException.
        t_wjbm = (String) getFormHM().get("t_wjbm");
    }

    public void assembleToHM() {
	   getFormHM().put("t_wjbm",this.t_wjbm);
    }
}
