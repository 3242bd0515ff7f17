package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.frame.valueobject.UserView;

import org.apache.struts.action.ActionForm;

public class SelfDetailForm extends ActionForm {

    private UserView selfDetail;
    private String newPassword ;
    private String retryNewPassword ;
    private String oldPassword ;

    public UserView getSelfDetail() {
        return selfDetail;
    }

    public void setSelfDetail(UserView selfDetail) {
        this.selfDetail = selfDetail;
    }

    /**
     * @param newPassword the newPassword to set
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * @return the newPassword
     */
    public String getNewPassword() {
        return newPassword;
    }

    /**
     * @param retryNewPassword the retryNewPassword to set
     */
    public void setRetryNewPassword(String retryNewPassword) {
        this.retryNewPassword = retryNewPassword;
    }

    /**
     * @return the retryNewPassword
     */
    public String getRetryNewPassword() {
        return retryNewPassword;
    }

    /**
     * @param oldPassword the oldPassword to set
     */
    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * @return the oldPassword
     */
    public String getOldPassword() {
        return oldPassword;
    }

}
