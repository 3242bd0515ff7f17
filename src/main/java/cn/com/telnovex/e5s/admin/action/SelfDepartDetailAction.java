/*
 * Serves the page where the logged-on user views and saves his own department, choosing the step
 * by request parameter. "save" runs ModifyDepartCmd with the department held in
 * SelfDepartDetailForm, "return" only forwards, and any other request loads the department through
 * GetUserDepartmentCmd and fills the form. Each command runs through ActionBase.execute and its
 * result is read back from the same command object.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.GetUserDepartmentCmd;
import cn.com.telnovex.e5s.admin.command.ModifyDepartCmd;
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
 * Shows and saves the department of the logged-on user.
 */
public class SelfDepartDetailAction extends ActionBase {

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
            "cn.com.telnovex.e5s.admin.command.SelfDepartDetailAction");
        ActionErrors errors = new ActionErrors();

        // Get output object
        ActionForward forward = null; // return value
        String path = mapping.getPath();
       SelfDepartDetailForm form = (SelfDepartDetailForm)actionForm;
        // Get the session
        HttpSession session = request.getSession(false);
        ActionErrors  actionErrors = new ActionErrors();
        try {
            // Only mapping paths ending in selfDepartDetailModify are handled; for any other path
            // forward stays null, yet the form is still put in the session under "userManageForm",
            // the key every action in this package writes.
            if (path.endsWith("selfDepartDetailModify")) {
                if (request.getParameter("save") != null) {
                    ModifyDepartCmd cmd = new ModifyDepartCmd();
                    cmd.setDepartment(form.getDepartmentView());
                    execute(cmd, request);
                    // On success the global forward shows the success title set below, and
                    // RETURN_URL leads back to the edit page.
                    forward =
                        mapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
                    request.setAttribute(
                        WebConstant.title,
                        "本机构信息修改成功");
                    request.setAttribute(
                        WebConstant.RETURN_URL,
                        "/admin/selfDepartDetailModify.do");

                }
                else if (request.getParameter("return") != null) {
                    forward = mapping.findForward("return");
                } else {
                	GetUserDepartmentCmd cmd = new GetUserDepartmentCmd();
                    execute(cmd, request);

                    form.setDepartmentView(cmd.getDepartment());
                    // The organisation level arrives as a string; Integer.parseInt throws
                    // NumberFormatException for a non-numeric value, and that is not a
                    // GeneralException, so it leaves performIt uncaught.
                    String level = cmd.getDepartment().getOrgView().getOrgLevel();
                    int ilevel =Integer.parseInt(level);
                    // Levels 1 and 2 set the flag; level 3 leaves it as the form already holds it.
                    if(ilevel<=2)
                    	form.setDatapartLevel(true);
                    forward = mapping.findForward("selfDepartDetailModify");
                }
            }
            session.setAttribute("userManageForm", form);
        } catch (GeneralException ex) {
            // The exception's error code becomes the message key of a global error, and the page
            // then goes to the "userDetail" forward.
            actionErrors.add(
                ActionErrors.GLOBAL_ERROR,
                new ActionError(ex.getErrorCode()));
            saveErrors(request, actionErrors);
            forward = mapping.findForward("userDetail");
        }

        return forward;
    }

    /**
     * Every user may edit his own department.
     */
    @Override
    public boolean isHasPermission(
        ActionMapping mapping,
        HttpServletRequest request) {
        return true;
    }
}
