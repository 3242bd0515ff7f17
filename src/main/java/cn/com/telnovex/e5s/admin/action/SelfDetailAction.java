/*
 * Handles two self-service pages chosen by mapping path: the personal-details page and the
 * password page. On each, "save" runs a command through ActionBase.execute and forwards to the
 * global page with a success title, the return or cancel button forwards to "return", and any
 * other request just shows the page, loading the user's data first on the details page. The user
 * id given to every command is taken from the session. Any GeneralException, including the two
 * raised by the password checks here, puts its error code on the request and redisplays the
 * mapping's input page.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.GetUserViewCmd;
import cn.com.telnovex.e5s.admin.command.ModifySelfPasswordCmd;
import cn.com.telnovex.e5s.admin.command.ModifyUserCmd;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Lets the logged-on user edit his own details and password.
 */
public class SelfDetailAction extends ActionBase {

    /** 
     * Method performIt
     * @param mapping
     * @param actionForm
     * @param request
     * @param response
     * @return ActionForward
     */
    @Override
    public ActionForward performIt(ActionMapping mapping, ActionForm actionForm, 
        HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
            // Obtain logger
    Category cat =
        Category.getInstance(
            "cn.com.telnovex.e5s.admin.command.SelfDetailAction");
        ActionErrors errors = new ActionErrors();

        // Get output object
        ActionForward forward = null; // return value
        String path = mapping.getPath();
        SelfDetailForm form = (SelfDetailForm)actionForm;
        // Get the session
        HttpSession session = request.getSession(false);
        ActionErrors  actionErrors = new ActionErrors();
        try {
            if (path.endsWith("selfDetailModify")) {
                if (request.getParameter("save") != null) {
                    ModifyUserCmd cmd = new ModifyUserCmd();
                    // The session user id overwrites whatever id the posted form carries, so the
                    // save applies to the logged-on user; with no selfDetail in the form the
                    // command receives null.
                    if (form.getSelfDetail() != null) {
                        form.getSelfDetail().setUserId(
                            (String) session.getAttribute(WebConstant.userId));
                    }
                    cmd.setUserDetail(form.getSelfDetail());
                    execute(cmd, request);
                    forward =
                        mapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
                    request.setAttribute(
                        WebConstant.title,
                        "个人信息修改成功");
                    request.setAttribute(
                        WebConstant.RETURN_URL,
                        "/admin/selfDetailModify.do");

                }
                else if (request.getParameter("return") != null) {
                    forward = mapping.findForward("return");
                } else {
                    // Opening the page loads the current record of the logged-on user into the
                    // form so the fields start filled in.
                    GetUserViewCmd cmd = new GetUserViewCmd();
                    cmd.setUserId((String) session.getAttribute(WebConstant.userId));
                    execute(cmd, request);

                    form.setSelfDetail(cmd.getUserView());
                    forward = mapping.findForward("selfDetailModify");
                }
            }
            else if (path.endsWith("selfPasswordModify")){
                if (request.getParameter("save") != null){
                    // A missing field or a new password that is empty after trimming fails with
                    // adminerror.newPwdIsNull; the retry value is neither trimmed nor checked for
                    // blankness here.
                    if(form.getNewPassword()==null||form.getRetryNewPassword()==null||form.getNewPassword().trim().equals(""))
                        throw new GeneralException("adminerror.newPwdIsNull");
                    // The comparison is exact, so "abc " against "abc" fails with
                    // admin.error.newPwdNotSame even though the first check trims.
                    if(!form.getNewPassword().equals(form.getRetryNewPassword()))
                        throw new GeneralException("admin.error.newPwdNotSame");
                    ModifySelfPasswordCmd cmd = new ModifySelfPasswordCmd();
                    cmd.setUserId((String) session.getAttribute(WebConstant.userId));
                    // The old password is passed on as typed, with no check in this action.
                    cmd.setOldPassword(form.getOldPassword());
                    cmd.setNewPassword(form.getNewPassword());
                    execute(cmd, request);
                    forward =
                        mapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
                    request.setAttribute(
                        WebConstant.title,
                        "密码修改成功");
                    request.setAttribute(WebConstant.description,"您的密码已修改成功，下次请用新密码登陆");
                    request.setAttribute(
                        WebConstant.RETURN_URL,
                        "/admin/selfPasswordModify.do");
                }
                else if (request.getParameter("cancel") != null) {
                    forward = mapping.findForward("return");
                } else {
                    forward = mapping.findForward("selfPasswordModify");
                }
            }
            session.setAttribute("userManageForm", form);
        } catch (GeneralException ex) {
            actionErrors.add(
                ActionErrors.GLOBAL_ERROR,
                new ActionError(ex.getErrorCode()));
            saveErrors(request, actionErrors);
            // Forwarding to the mapping's input page redisplays the submitted form together with
            // the saved errors.
            forward = new ActionForward();
            forward.setPath(mapping.getInput());
        }

        return forward;
    }

    /**
     * Every user may edit his own details.
     */
    @Override
    public boolean isHasPermission(
        ActionMapping mapping,
        HttpServletRequest request) {
        return true;
    }
}
