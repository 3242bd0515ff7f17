/*
 * Sends one request through the message router on behalf of its subclasses. doTrans first calls
 * the assembleToHM hook to fill the form map and request id, then wraps them in a TransInfoView
 * with a fresh UserView and runs it with MsgRouter. It replaces the form map with the reply's map
 * and finally calls the separateFromHM hook to read results. Subclasses override both hooks and
 * must set the request id before the view is built.
 */
package cn.com.telnovex.qrydef.delegate;

import cn.com.telnovex.frame.msgRouter.MsgRouter;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.Serializable;
import java.util.HashMap;

public abstract class AbstractDelegate implements Serializable{
	 private HashMap formHM = new HashMap();
     private String requestId;
     
     protected void doTrans(){
         
         // Must come first: the hook sets the request id and form map read on the next lines.
         assembleToHM();
         TransInfoView transInfoView = new TransInfoView();
         transInfoView.setUserView(new UserView());
         transInfoView.setRequestId(getRequestId());
         transInfoView.setFormHM(getFormHM());

         //2. start transaction
         MsgRouter msgrt = new MsgRouter();
         msgrt.setReqTransInfoView(transInfoView);
         try {
             // A checked failure from execute is rethrown unchecked, so separateFromHM is skipped
             // and formHM still holds the input map.
             this.setFormHM(msgrt.execute().getFormHM());
         } catch (Exception e) {
             throw new RuntimeException(e);
         }
         separateFromHM();
    }
    public AbstractDelegate(){
    }

    protected void assembleToHM(){
    }

    protected void separateFromHM(){
    }

    protected HashMap getFormHM() {
        return formHM;
    }
    protected void setFormHM(HashMap formHM) {
        this.formHM = formHM;
    }
    protected void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    protected String getRequestId() {
        return requestId;
    }
}
