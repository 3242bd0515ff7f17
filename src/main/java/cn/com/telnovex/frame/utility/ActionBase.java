/*
 * Base action that runs a command and normalizes its failures. A GeneralException passes through
 * unchanged, and any other exception is converted by GeneralExceptionHandler.Handle before it is
 * thrown.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.frame.constant.WebConstant;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.struts.command.CommandBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public abstract class ActionBase extends cn.com.telnovex.struts.action.ActionBase {

	public void execute(CommandBase command,HttpServletRequest request) throws GeneralException{
		// getSession(false) does not create a session, so without one the user stays null.
		HttpSession session = request.getSession(false);

		UserView user = null;

		if(session != null){
			user = (UserView) session.getAttribute(WebConstant.userView);
		}
		
		try {
			command.execute();
		} catch (GeneralException ex) {

			throw ex;
		}catch(Exception ex){
		
			throw GeneralExceptionHandler.Handle(ex);
		}
	}

}
