/*
 * Shows one role's detail or edit page, saves an edited role, or returns, choosing by which
 * request parameter is present. The role lives in the session-held RoleManageForm: the view branch
 * loads it with GetRoleViewCmd into roleDetail, and the modify branch sends that same roleDetail
 * to ModifyRoleCmd. isHasPermission asks for admin.modifyRole when saving and admin.viewRole
 * otherwise.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.GetRoleViewCmd;
import cn.com.telnovex.e5s.admin.command.ModifyRoleCmd;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Module: Role Manage</p>
 * <p>Function: display Role Detail information, modify Role information action</p>
 */


public class RoleDetailAction extends ActionBase
{

  public RoleDetailAction() { }

  public ActionForward performIt(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ActionErrors _errors = new ActionErrors();
    ActionForward portal = null;
    String module = mapping.getPath();

    RoleManageForm roleForm = (RoleManageForm)form; // RoleManageForm 对象声明
    HttpSession _session = request.getSession(false); // 取得request对应的session对象
    ActionErrors actionErrors = new ActionErrors();


    try
    {
      // Parameters are checked in the order modify, return, then the default view, so a request
      // carrying both modify and return saves the role.
      if(request.getParameter("modify")!=null){
        roleForm.getRoleDetail().isValid();
        ModifyRoleCmd _role_modify = new ModifyRoleCmd();//运行命令修改角色信息
        _role_modify.setModifyRole(roleForm.getRoleDetail());
        execute(_role_modify, request);
        portal = mapping.findForward("modify");}
        else if(request.getParameter("return") != null){
          portal = mapping.findForward("return");
        }
      else {
        // Setting operate here decides which page the loaded role is shown on below.
        roleForm.setOperate(request.getParameter("operate"));

        GetRoleViewCmd cmd = new GetRoleViewCmd();
        //运行命令查询角色的详细信息，到页面
        if(request.getParameter("roleId") != null ){
          cmd.setRoleId(request.getParameter("roleId"));
        }else{
          cmd.setRoleId(roleForm.getRoleDetail().getRoleId());
        }
        execute(cmd, request);

        roleForm.setRoleDetail(cmd.getRoleView());
        // setOperate sets detailOperate on every call, so the roleDetail forward is always chosen
        // first and then replaced by roleModify when operate was "modify".
        if(roleForm.isDetailOperate())
          portal = mapping.findForward("roleDetail");
        if(roleForm.isModifyOperate())
          portal = mapping.findForward("roleModify");
      }

      // The form is saved back only on success; on a GeneralException the error is stored and the
      // detail page is shown instead.
      _session.setAttribute("roleManageForm",roleForm);
      return portal;
    }
    catch(GeneralException ex)
    {
      actionErrors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError(ex.getErrorCode()));
      saveErrors(request, actionErrors);
      portal = mapping.findForward("roleDetail");
    }
    return portal;
  }

  public boolean isHasPermission(ActionMapping mapping, HttpServletRequest request)
  {
       OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
		try
		{
			if(request.getParameter("modify")!=null)
				return operatePerm.checkOperatePerm("admin.modifyRole", request);
			else
				return operatePerm.checkOperatePerm("admin.viewRole", request);
		} catch(GeneralException e) {return false;}
  }
}
