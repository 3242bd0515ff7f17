/*
 * Base for commands that run through execute and record themselves through audit. Subclasses
 * supply the module name, the command name, the audit level and optionally a description. The
 * caller sets the UserView beforehand.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.valueobject.AuditView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.Date;

public abstract class CommandBase extends cn.com.telnovex.struts.command.CommandBase {
    private UserView user = null;

    abstract public void execute() throws cn.com.telnovex.e5s.exception.GeneralException;

    public void setUserView(UserView user) {
        this.user = user;
    }

    public UserView getUserView() {
        return user;
    }

    /**
     * Final, so every subclass audits the same way. The record takes the subclass's names, the
     * user's data part and logon name (or "UNKNOWN" for both when no user was set) and the current
     * time, and it goes to AuditInformationUtility at getAuditLevel().
     */
    public final void audit() {
        // 将操作记录写入AuditInformationUtility
        AuditView auditView = new AuditView();
        auditView.setCommandName(getCommandName());
        auditView.setModuleName(getModuleName());
        auditView.setDescription(getDescription());

        if (getUserView() == null) {
            auditView.setDataPartID("UNKNOWN");
            auditView.setOperator("UNKNOWN");
        } else {
            auditView.setDataPartID(getUserView().getUserDataPart());
            auditView.setOperator(getUserView().getlogonName());
        }
        auditView.setOperateTime(new Date(System.currentTimeMillis()));

        AuditInformationUtility.addAuditInformation(auditView, getAuditLevel());
    }

    /**
     * Empty by default. Override it to add a description to audit records.
     */
    public String getDescription() {
        return "";
    }

    public abstract String getModuleName();

    public abstract String getCommandName();

    public abstract int getAuditLevel();
}
