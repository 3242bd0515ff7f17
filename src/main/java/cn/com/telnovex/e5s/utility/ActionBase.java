package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.security.UserUtil;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.struts.action.OurActionMapping;

import java.util.Collection;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Description: ActionBase </p>
 */
public abstract class ActionBase
    extends cn.com.telnovex.struts.action.ActionBase
{
    /**
     * getClass() gives the runtime subclass, so every concrete action logs under its own name.
     */
    protected transient Category cat = Category.getInstance(getClass());

    /**
     * The mapping's requireLogon (true unless struts-config sets it false) decides whether the
     * log-on, and then the action's isHasPermission, is checked.
     */
    public boolean isRequireLogon(ActionMapping mapping, HttpServletRequest request)
    {
        return ((OurActionMapping) mapping).getRequireLogon();
    }

    /**
     * 功能描述：execute command
     * @param command command class
     * @param request request
     * @throws cn.com.telnovex.e5s.exception.GeneralException
     */
    public void execute(CommandBase command, HttpServletRequest request)
        throws GeneralException
    {
        cat.debug("execute action class:" + getClass().getName());
        if (command != null)
            cat.debug("execute command class:" + command.getClass().getName());
        // command must not be null here: setUserView is called on it without a check.
        UserView user=UserUtil.getUser(request);
        command.setUserView(user);

        // A command that ran writes its audit record. A GeneralException is rethrown as it is, so it
        // is not wrapped a second time; any other exception is converted by
        // GeneralExceptionHandler.Handle.
        try
        {
            command.execute();
            command.audit();
        }
        catch (GeneralException ex)
        {throw ex;

        }
        catch (Exception ex)
        {
            throw GeneralExceptionHandler.Handle(ex);
        }

    }

    /**
     * 功能描述：从cache中根据codetype得到Code列表
     * @param codeType code type
     * @return code list
     */
    public Collection getCodes(String codeType)
    {
        HttpServlet servlet = this.getServlet();

        // The first caller stores the table in the servlet context under WebConstant.codeTable,
        // and later callers share it. The attribute keeps that one object, so a later CodeManager
        // reload, which builds a new table, does not reach it.
        CodeTable codeTable = (CodeTable) servlet.getServletContext()
            .getAttribute(
            WebConstant.codeTable);
        if (codeTable == null)
        {
            CodeManager cm = CodeManager.getInstance();

            codeTable = cm.getCodeTable();
            servlet.getServletContext().setAttribute(WebConstant.codeTable,
                codeTable);

        }
        Collection c = codeTable.getCodes(codeType);

        return c;
    }
}
