/*
 * Holds the logon name, the password and the selected sub-system action submitted with the logon
 * page.
 */
package cn.com.telnovex.e5s.admin.action;

import org.apache.struts.action.ActionForm;

public class LogonForm extends ActionForm
{
    private String logonName;
    private String password;
    private String selectAction; //用户系统选择框的操作

    public LogonForm() { }

    public void setLogonName(String logonName)
    {
        this.logonName = logonName;
    }
    public String getLogonName() {
        return logonName;
    }
    public void setPassword(String password) {
        this.password = password.trim();
    }
    /**
     * Trims on read as well as on write, and returns null for a null value.
     */
    public String getPassword() {
        return password == null ? null : password.trim();
    }

    public void setSelectAction(String selectAction) {
        this.selectAction = selectAction;
    }
    public String getSelectAction()
    {
        return selectAction;
    }
}
