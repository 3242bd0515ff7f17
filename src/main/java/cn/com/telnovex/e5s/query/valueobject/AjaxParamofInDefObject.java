/*
 * Mutable, serializable holder for a boolean flag and a raw ArrayList. Both fields are private and
 * reached only through the getters and setters. setParentList stores the list reference it is
 * given rather than a copy.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;
import java.util.ArrayList;

public class AjaxParamofInDefObject implements Serializable {
    private boolean isChilder = false;
    /**
     * Starts as null, so any caller that reads it before setParentList has run must handle null.
     */
    private ArrayList ParentList = null;
    public AjaxParamofInDefObject() {
    }

    public ArrayList getParentList() {
        return ParentList;
    }

    public void setIsChilder(boolean isChilder) {
        this.isChilder = isChilder;
    }

    public void setParentList(ArrayList ParentList) {
        this.ParentList = ParentList;
    }

    public boolean isIsChilder() {
        return isChilder;
    }
}
