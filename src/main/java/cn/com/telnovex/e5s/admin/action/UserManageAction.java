/*
 * Drives the user list page. Request parameters are tested in a fixed order, add, delete, reset,
 * detail, then pagination, and the first one present picks the step, with a default that builds
 * the list. The list lives in the user sub-form of UserManageForm, so delete, reset and paging
 * work on what an earlier default request loaded and the session kept. A GeneralException is shown
 * as a global error on the list page.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.DeleteUserCmd;
import cn.com.telnovex.e5s.admin.command.GetUserDepartmentCmd;
import cn.com.telnovex.e5s.admin.command.GetUserViewCmd;
import cn.com.telnovex.e5s.admin.command.ListUserCmd;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.utility.Pagination;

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
 * Lists, pages and deletes users.
 */
public class UserManageAction extends ActionBase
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
        Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.action.UserManageAction");
        cat.debug("start get in the action here to test");
        ActionErrors errors = new ActionErrors();
        // Get output object
        ActionForward forward = null; // return value
        String path = mapping.getPath();
        UserManageForm form = (UserManageForm) actionForm;
        // Get the session
        HttpSession session = request.getSession(false);
        ActionErrors actionErrors = new ActionErrors();

        try
        {
            if (request.getParameter("add") != null)
            {
                // Adding only navigates to the create page; no command runs here.
                forward = mapping.findForward("createUser");
            }
            else if (request.getParameter("delete") != null)
            {
                DeleteUserCmd cmd = new DeleteUserCmd();
                // Deletion takes the users ticked in the list sub-form; the page then goes to the
                // "delete" forward.
                cmd.setDeleteUsers(form.getUserForm().getSelectedList());
                execute(cmd, request);
                forward = mapping.findForward("delete");
            }
            else if (request.getParameter("reset") != null)
            {
                // Reset calls reloadSelect on the list sub-form and shows the list again without
                // running any command.
                form.getUserForm().reloadSelect();
                forward = mapping.findForward("userManageList");
            }
            else if (request.getParameter("detail") != null)
            {
                GetUserViewCmd cmd = new GetUserViewCmd();
                // The value of the detail parameter is itself the user id, so detail=u01 loads
                // user u01.
                cmd.setUserId(request.getParameter("detail"));
                execute(cmd, request);
                form.setUserDetail(cmd.getUserView());

                forward = mapping.findForward("userDetail");
            }
            else if (request.getParameter(Pagination.paginationActionTag) != null)
            {
                // Paging reads its position from the request through the list sub-form and keeps
                // the list already loaded.
                form.getUserForm().pagination(request);
                forward = mapping.findForward("userManageList");
            }
            //need the page to display when enter the userManageList
            else
            {
                // The default branch first resolves the logged-on user's department from the
                // session user id, then passes that department to ListUserCmd, so the list shown
                // depends on who is logged on.
                String logonUser = (String) session.getAttribute(WebConstant.userId);
                GetUserDepartmentCmd departCmd = new GetUserDepartmentCmd();
                UserView userView = new UserView();
                userView.setUserId(logonUser);
                departCmd.setUserView(userView);
                execute(departCmd, request);
                ListUserCmd listCmd = new ListUserCmd();
                listCmd.setDepartment(departCmd.getDepartment());//pass the logged-on user's department to the list command
                execute(listCmd, request);
                form.getUserForm().setList(listCmd.getUsers());
                forward = mapping.findForward("userManageList");
            }
            session.setAttribute("userManageForm", form);
        }
        catch (GeneralException ex)
        {
            actionErrors.add(ActionErrors.GLOBAL_ERROR, new ActionError(ex.getErrorCode()));
            saveErrors(request, actionErrors);
            // Errors return to the list page, which shows whatever list the form still holds.
            forward = mapping.findForward("userManageList");
        }

        return forward;
    }

    /**
     * A "delete" request needs admin.deleteUser, anything else admin.viewUser.
     */
    @Override
    public boolean isHasPermission(ActionMapping mapping, HttpServletRequest request)
    {
    	 boolean res = false;
    	 OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
    	try
    	{
        Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.action.UserManageAction");
        // Any request without "delete", including add, detail and paging, is checked against
        // admin.viewUser.
        if (request.getParameter("delete") != null){
           res = operatePerm.checkOperatePerm("admin.deleteUser", request);
            cat.debug("the check res is " + res);
            return res;
        }else{
        	res = operatePerm.checkOperatePerm("admin.viewUser", request);
            cat.debug("the check res is " + res);
            return res;
        }
    	}
        catch (GeneralException e)
        {
    	    // The stack trace goes to standard error and the check counts as denied.
    	    e.printStackTrace();
    	    return false;
    	}
        
    }

}
