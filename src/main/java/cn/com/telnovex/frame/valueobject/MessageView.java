/*
 * Carries a transaction view and a workflow object together as one serializable holder; both start
 * as null and are read and replaced only through the accessors.
 */
package cn.com.telnovex.frame.valueobject;

import cn.com.telnovex.frame.busirealization.valueobject.WorkFlow;

import java.io.Serializable;

public class MessageView implements Serializable {
    private TransInfoView tv = null;
    private WorkFlow wf = null;

    public TransInfoView getTv() {
        return tv;
    }

    public void setTv(TransInfoView tv) {
        this.tv = tv;
    }

    public WorkFlow getWf() {
        return wf;
    }

    public void setWf(WorkFlow wf) {
        this.wf = wf;
    }
}
