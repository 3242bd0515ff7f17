/*
 * Shows one user or saves changes to him, choosing by request parameter. Loading runs
 * GetUserViewCmd and picks the "userDetail" or "userModify" page from the operate value kept in
 * UserManageForm. Saving runs ModifyUserCmd with the form's user detail. The form is shared in the
 * session under "userManageForm", and the default branch reloads the user whose id the form
 * already holds.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.GetUserViewCmd;
import cn.com.telnovex.e5s.admin.command.ModifyUserCmd;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;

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
 * Shows and modifies a single user.
 */
public class UserDetailAction extends ActionBase
{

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
            throws ServletException, IOException
    {
        // Obtain logger
        Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.UserDetailAction");
        ActionErrors errors = new ActionErrors();
        ActionForward forward = null; // return value
        String path = mapping.getPath();
        UserManageForm form = (UserManageForm) actionForm;

        // Get the session
        HttpSession session = request.getSession(false);
        ActionErrors actionErrors = new ActionErrors();

        try
        {
            // The parameters are tested in order, "modify", "return", "userId", then the default,
            // so a request carrying both "modify" and "userId" is treated as a save.
            if (request.getParameter("modify") != null)
            {
                form.getUserDetail().isValid();
                ModifyUserCmd cmd = new ModifyUserCmd();
                cmd.setUserDetail(form.getUserDetail());
                execute(cmd, request);
                forward = mapping.findForward("modify");
            }
            else if (request.getParameter("return") != null)
            {
                forward = mapping.findForward("return");
            }
            else if (request.getParameter("userId") != null)
            {
            	// The operate parameter decides which page follows; it is stored before loading so
            	// isDetailOperate and isModifyOperate read the new value.
            	form.setOperate(request.getParameter("operate"));
                GetUserViewCmd cmd = new GetUserViewCmd();
                cmd.setUserId(request.getParameter("userId"));
                execute(cmd, request);

                form.setUserDetail(cmd.getUserView());
                // The two checks are independent: if both report true the later one wins and
                // "userModify" is shown, and if neither does, forward stays null.
                if(form.isDetailOperate()){
                	forward = mapping.findForward("userDetail");
                }
                if(form.isModifyOperate()){
                	forward = mapping.findForward("userModify");
                }
            }
            else
            {
            	form.setOperate(request.getParameter("operate"));
                GetUserViewCmd cmd = new GetUserViewCmd();
                // Without a userId parameter the user is the one already held in the form's user
                // detail; a null user detail throws NullPointerException, which the broad catch
                // below handles like any other failure.
                cmd.setUserId(form.getUserDetail().getUserId());
                execute(cmd, request);

                form.setUserDetail(cmd.getUserView());
                if(form.isDetailOperate()){
                	forward = mapping.findForward("userDetail");
                }
                if(form.isModifyOperate()){
                	forward = mapping.findForward("userModify");
                }
            }

            session.setAttribute("userManageForm", form);
        }
        catch (Exception ex)
        {
            // Any exception is caught, not only GeneralException, and its message text is used as
            // the error key, where the other actions in this package use getErrorCode.
            actionErrors.add(ActionErrors.GLOBAL_ERROR, new ActionError(ex.getMessage()));
            saveErrors(request, actionErrors);
            forward = mapping.findForward("userDetail");
        }

        return forward;
    }

    /**
     * A "modify" request needs admin.modifyUser, anything else admin.viewUser.
     */
    @Override
    public boolean isHasPermission(ActionMapping mapping, HttpServletRequest request)
    {
        boolean res = false;
        OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
        try
        {
            if (request.getParameter("modify") != null)
            {
                res = operatePerm.checkOperatePerm(
                        "admin.modifyUser", request);
                Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.UserDetailAction");
                cat.debug("operate admin.modifyUser check permission result is"
                        + res);
                return res;
            }
            else
            {
                res = operatePerm.checkOperatePerm(
                        "admin.viewUser", request);
                return res;
            }
        }
        catch (GeneralException e)
        {
            // A failed permission check counts as no permission.
            return false;
        }
    }
}
