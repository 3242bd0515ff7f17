/*
 * Handles logon and the main-page entry: for paths ending in "Logon" it either authenticates a
 * submitted name and password, clears the form, or prepares a sub-module logon page, and for paths
 * ending in "Main" it picks a forward from the logonAction parameter. A successful logon renews
 * the session, then runs GetUserByNameCmd, GetUserViewCmd and three per-user commands in that
 * order, each later step using the user id or UserView produced by the earlier one, and stores
 * every result in the session. Any GeneralException or other exception ends on the global error
 * forward with the error saved in the request.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.command.GetUserByNameCmd;
import cn.com.telnovex.e5s.admin.command.GetUserIndeedPermCmd;
import cn.com.telnovex.e5s.admin.command.GetUserNewDmCmd;
import cn.com.telnovex.e5s.admin.command.GetUserPageCountCmd;
import cn.com.telnovex.e5s.admin.command.GetUserViewCmd;
import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.SessionPrimyKey;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogonAction extends ActionBase
{
    public void release(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
    }

    /**
     * Returns null when the path ends in neither "Logon" nor "Main", since forward is then never
     * set.
     */
    public ActionForward performIt(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {

        ActionErrors _errors = new ActionErrors(); // Action错误对象声明
        ActionForward forward = null; // Action转向对象声明
        String localePath = mapping.getPath();
        LogonForm logonForm = (LogonForm)actionForm; // 用户登录的ActionForm类
        HttpSession session = request.getSession(); // 取得request对应的session对象
        // Only a real logon submission gets a renewed session, and the renewal happens before any
        // attribute is written or the license slot is taken, so everything stored below lands in
        // the new session.
        if (localePath.endsWith("Logon") && request.getParameter("logon") != null)
        {
            session = renewSession(request, session);
        }
        ActionErrors actionErrors = new ActionErrors();
        // Written on every request, whatever the path or button.
        session.setAttribute("currentOper", "New");//将当前操作放入当前会话环境中，标识为新增操作
        try
        {
            //测试版许可的会话数控制
            String license = SystemConfig.getLicense();
            // When the license is unset or "1", each request registers the current session id
            // through SystemConfig.setSessionMap; a result of 0 stops the request with the "user
            // count limited" error before any credentials are checked.
            if(license == null || license.trim().equals("1"))
            {
                int licensebz = SystemConfig.setSessionMap(session.getId());
                if(licensebz == 0)
                {
                    throw new GeneralException("","测试版用户数受限，请等待......","","");
                }
            }


            // Stays empty unless the logon branch reads it back from GetUserByNameCmd.
            String str_userId = "";
            if (localePath.endsWith("Logon"))
            {
                if (request.getParameter("logon") != null)
                {
                    // An empty name or password is rejected before anything is written to the
                    // session; the password getter trims, so a password of only spaces also counts
                    // as empty.
                    if (logonForm.getLogonName() == null
                        || logonForm.getLogonName().equals(""))
                    {
                        throw new GeneralException("admin.error.userLogonNameIsNull");
                    }
                    if (logonForm.getPassword() == null
                        || logonForm.getPassword().equals(""))
                    {
                        throw new GeneralException("admin.error.userPwdIsNull");
                    }

                    // 查询系统的URL address
                    String qryurl = SystemConfig.getProperty("qryurl");
                    // A missing qryurl property is stored as an empty string, so the session
                    // attribute is never null.
                    if (qryurl == null)
                    {
                        qryurl = "";
                    }

                    // 写入Session
                    session.setAttribute(WebConstant.logonName, logonForm.getLogonName());
                    session.setAttribute(WebConstant.password, logonForm.getPassword());
                    session.setAttribute("qryurl", qryurl);


                    //to check user password and name.
                    GetUserByNameCmd getUserCmd = new GetUserByNameCmd();
                    getUserCmd.setUserName(logonForm.getLogonName());
                    getUserCmd.setUserPass(logonForm.getPassword());
                    // GetUserByNameCmd goes through the base class execute(cmd, request); the user
                    // id it yields keys every later lookup.
                    execute(getUserCmd, request);

                    //to get user UserId.
                    str_userId = getUserCmd.getUserId();
                    session.setAttribute(WebConstant.userId, str_userId);
                    session.setAttribute(WebConstant.isLogon, new Boolean(true));
                    // The full UserView is loaded by user id and becomes the input of the
                    // permission, page count and new-code commands below.
                    GetUserViewCmd getUserView = new GetUserViewCmd();
                    getUserView.setUserId(str_userId);
                    execute(getUserView, request);
                    UserView userView1 = getUserView.getUserView();

                    cat.debug("-ebis.jar ---------------------------");

                    cat.debug("----this.getUserId-" + userView1.getUserId());
                    cat.debug("----this.getID_SWJGLEVEL-" + userView1.getID_SWJGLEVEL());
                    cat.debug("----this.ID_FATHERSWJG-" + userView1.getID_FATHERSWJG());
                    cat.debug("----getLogonName-" + userView1.getLogonName());
                    cat.debug("----getUserFullName-" + userView1.getUserFullName());
                    cat.debug("----getDataPermission-" + userView1.getDataPermission());

                    cat.debug("----getOrgId-" + userView1.getOrgId());
                    cat.debug("----getMC_SWJG-" + userView1.getMC_SWJG());
                    cat.debug("----getUserDataPart-" + userView1.getUserDataPart());

                    cat.debug("------------------------------------");


                    session.setAttribute(WebConstant.userView, userView1);

                    GetUserIndeedPermCmd getUserPermissions = new GetUserIndeedPermCmd();
                    getUserPermissions.setUserView(userView1);
                    // These three commands are run with their own execute() rather than through
                    // execute(cmd, request), and each reads only the UserView set on it.
                    getUserPermissions.execute();
                    session.setAttribute(SessionPrimyKey.userPermissions, getUserPermissions.getPermissions());

                    GetUserPageCountCmd getUserPageCnt = new GetUserPageCountCmd();
                    getUserPageCnt.setUserView(userView1);
                    getUserPageCnt.execute();
                    session.setAttribute("user_pageCount", getUserPageCnt.getUser_pagecnt());

                    GetUserNewDmCmd getUserNewDmCmd = new GetUserNewDmCmd();
                    getUserNewDmCmd.setUserView(userView1);
                    getUserNewDmCmd.execute();
                    session.setAttribute("newUserId", getUserNewDmCmd.getNewUserId());
                    session.setAttribute("newOrgId", getUserNewDmCmd.getNewOrgId());

                    // Reached only when every step above succeeded; any throw skips to a catch
                    // block with the error forward.
                    forward = mapping.findForward("Main");
                }
                else
                    if (request.getParameter("reset") != null)
                    {
                        forward = mapping.findForward("userLogon");
                        logonForm.setLogonName("");
                        logonForm.setPassword("");
                    }
                    else
                    { //子模块登录的处理
                        // For a sub-module logon the target comes from the logonAction parameter;
                        // if it is absent, the subsystem remembered in the session is reused, e.g.
                        // a session holding subSystem "x" yields selectAction "x" on a plain
                        // reload.
                        logonForm.setSelectAction(request.getParameter("logonAction"));
                        if (logonForm.getSelectAction() == null)
                        {
                            logonForm.setSelectAction((String)session.getAttribute(WebConstant.subSystem));
                            session.setAttribute(WebConstant.subSystem, logonForm.getSelectAction());
                        }
                        logonForm.setLogonName("");
                        logonForm.setPassword("");
                        forward = mapping.findForward("userLogon");
                    }

                // Stored in the session under "LogonForm" after each of the three Logon-path
                // branches.
                session.setAttribute("LogonForm", logonForm);
            }
            else
                if (localePath.endsWith("Main"))
                {
                    String str = request.getParameter("logonAction");
                    if (str != null)
                    {
                        // The forward name is the parameter plus "Success", so logonAction=query
                        // looks up the forward "querySuccess"; without the parameter the main page
                        // is used.
                        forward = mapping.findForward(str + "Success");
                    }
                    else
                    {
                        forward = mapping.findForward("Main");
                    }
                }

        }
        catch (GeneralException e)
        {
            cat.debug("-----------------------------login generalexception action");
            e.printStackTrace();
            
            // The exception's description goes to the request as "errordesc" and its code becomes
            // a global ActionError, so the error page gets both.
            request.setAttribute("errordesc",e.getErrorDescription());
            actionErrors.add(ActionErrors.GLOBAL_ERROR,
            new ActionError(e.getErrorCode()));

            saveErrors(request, actionErrors);
            forward = mapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
        }
        catch(Exception ee)
        {
            cat.debug("-----------------------------login exception action");
            ee.printStackTrace();

            GeneralExceptionHandler generalExceptionHandler = new GeneralExceptionHandler();
            // Other exceptions are mapped through GeneralExceptionHandler, and only the resulting
            // description is kept, wrapped in a new GeneralException built with empty strings for
            // its other arguments.
            GeneralException ex2 = new GeneralException("",generalExceptionHandler.Handle(ee).getErrorDescription() ,"","");
            
            request.setAttribute("errordesc",ex2.getErrorDescription());
            actionErrors.add(ActionErrors.GLOBAL_ERROR,
            new ActionError(ex2.getErrorCode()));

            saveErrors(request, actionErrors);
            forward = mapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
        }
        return forward;
    }

    /**
     * Copies every attribute into a map, invalidates the old session, creates a new one and puts
     * the attributes back, so the caller gets a session with a new id but the same contents. The
     * copy must be taken before invalidate(), since the old session's attributes can no longer be
     * read afterwards.
     */
    private HttpSession renewSession(HttpServletRequest request, HttpSession session)
    {
        Map attributes = new HashMap();
        Enumeration names = session.getAttributeNames();
        while (names.hasMoreElements())
        {
            String name = (String)names.nextElement();
            attributes.put(name, session.getAttribute(name));
        }
        session.invalidate();
        // With the old session invalidated, getSession(true) creates a fresh session and id for
        // this request.
        HttpSession renewed = request.getSession(true);
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            renewed.setAttribute((String)entry.getKey(), entry.getValue());
        }
        return renewed;
    }
}
