/*
 * Serializable request payload that maps its own fields onto the WebBusinessData contract. The
 * form map stands in for the generic object, the request id for the service id, and the user view
 * supplies both the user and the session id. Those adapter methods read whatever map and user view
 * are set at the time of the call, so replacing either one changes what they report.
 */
package cn.com.telnovex.frame.valueobject;

import cn.com.telnovex.core.security.User;
import cn.com.telnovex.frame.service.tx.business.WebBusinessData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TransInfoView
        implements Serializable,
        WebBusinessData {
    /**
     * Created eagerly, so getUser returns an empty UserView rather than null until setUserView
     * stores another value.
     */
    private UserView userView = new UserView();

    private HashMap formHM = new HashMap();
    private String requestId = null;
    private String workFlowId = null;
    private String worktype = null;

    public String getRequestId() {
        return requestId;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }

    public HashMap getFormHM() {
        return formHM;
    }

    public void setFormHM(HashMap formHM) {
        this.formHM = formHM;
    }

    public UserView getUserView() {
        return userView;
    }

    public void setUserView(UserView userView) {
        this.userView = userView;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }

    public Object getObject() {
        return getFormHM();
    }

    public void setObject(Object object) {
        // A non-HashMap argument fails the cast with ClassCastException, while null passes the
        // cast and leaves formHM null.
        setFormHM( (HashMap) object);
    }

    public String getClientId() {
        return null;
    }

    public String getObjectId() {
        return null;
    }

    public String getObjectType() {
        return null;
    }

    public String getServiceId() {
        return getRequestId();
    }

    public String getSessionId() {
        // The null check covers a user view that setUserView(null) has cleared.
        if (userView != null) {
            return userView.getSessionId();
        }
        return null;
    }

    public User getUser() {
        return getUserView();
    }

    private List responseMessage;

    public List getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(List responseMessage) {
        this.responseMessage = responseMessage;
    }

}
