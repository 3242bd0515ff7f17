/*
 * Runs every Struts request through a shared gate before the subclass's business logic. execute
 * wraps perform with a functional log entry holding start and end times, a random id, the request
 * URL and the forward path. perform checks session, logon and permission through the overridable
 * isRequireSession, isRequireLogon and isHasPermission hooks. A failed check goes to the logon or
 * INSUFFICIENT_PERMISSIONS forward with a message and a title attribute. A request that passes
 * records its mapping path in the session, then goes to extendPerform, and goes to the abstract
 * performIt only when extendPerform returns null.
 */
package cn.com.telnovex.struts.action;

import cn.com.telnovex.frame.log2.filelog.FileLogWriter;
import cn.com.telnovex.frame.log2.filelog.bean.LogBean;
import cn.com.telnovex.frame.security.UserUtil;
import cn.com.telnovex.frame.utility.DateStyle;

import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public abstract class ActionBase extends Action implements Serializable{
	
	protected transient  Category cat = Category.getInstance(getClass());
		
	/**
	 * If perform throws, execute leaves before the end time is set, so no log entry is saved for
	 * that request.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		
		FileLogWriter flw = new FileLogWriter();
		LogBean lb = new LogBean("FUNCTIONAL");
		lb.setStartTime(DateStyle.getSystemTime());
		// A new random UUID per call gives each logged request a distinct id.
		lb.setLogFunId(UUID.randomUUID().toString());
		lb.setPath(request.getRequestURL().toString());
		ActionForward af = perform(mapping, form, request, response);

		lb.setEndTime(DateStyle.getSystemTime());
		// A null forward, as when performIt returns null, leaves the forward path unset in the log
		// entry.
		if(af!=null)
			lb.setForward(af.getPath());
		flw.saveLog("3", lb);
		return af;
	}
		
	/**
	 * Struts 处理action的入口
	 * 
	 * @param anActionMapping
	 * @param anActionForm
	 * @param aHttpServletRequest
	 * @param aHttpServletResponse
	 * @return the action forward
	 * @exception IOException
	 * @exception ServletException
	 */
	public final ActionForward perform(ActionMapping anActionMapping,
									   ActionForm anActionForm,
									   HttpServletRequest aHttpServletRequest,
									   HttpServletResponse aHttpServletResponse)
		throws IOException, ServletException {
        ActionForward actionForward = null;
		
		ActionErrors actionErrors = new ActionErrors();
        ActionMessages actionMsgs = new ActionMessages();

		// Passing false keeps getSession from creating a session, so a null here means the client
		// has none, for example after it expired.
		HttpSession session = aHttpServletRequest.getSession(false);

		//判断session是否存在,即判断session是否过期
		if (session == null){
			//如果当前的action需要一个session，证明session已经过期，直接转入登录页面，并提示session过期
			if(isRequireSession(anActionMapping, aHttpServletRequest)){
				cat.debug("------------会话失效");
				actionMsgs.add("org.apache.struts.action.GLOBAL_ERROR",new ActionMessage("msg.system.InvalidSession"));
				// Struts findForward returns null when the mapping has no logon forward, and that
				// null is what gets returned.
				actionForward = anActionMapping.findForward("logon");
				//把提示信息进行保存
				saveMessages(aHttpServletRequest, actionMsgs);
				//添加title字符串，用于显示在登录页面
				aHttpServletRequest.setAttribute("title", "会话失效");
				return actionForward;
			}else if(isRequireLogon(anActionMapping, aHttpServletRequest)){
				// Reached with no session when the action needs no session but does need logon, so
				// the request is refused without calling UserUtil.
				cat.debug("未登录---->重新登录");
				actionMsgs.add("org.apache.struts.action.GLOBAL_ERROR",new ActionMessage("msg.system.NoLogon"));
				actionForward = anActionMapping.findForward("logon");
				saveMessages(aHttpServletRequest, actionMsgs);
				aHttpServletRequest.setAttribute("title", "您需要登录,才能进入应用系统!");
				return actionForward;
			}else{
				//如果当前的action不需要一个session，那么继续执行即可，可以直接跳转到extendperform方法
			}
		}else{
			//判断当前的action是否是需要用户登录的
			if(isRequireLogon(anActionMapping, aHttpServletRequest)){
				/* 判断用户是否已经登录
				 * 如果是执行继续执行perform方法；
				 * 否则,跳转到登录页面，并提示重新登录 */
				if (!UserUtil.isLogon(aHttpServletRequest))
				{
					cat.debug("未登录---->重新登录");
			        actionMsgs.add("org.apache.struts.action.GLOBAL_ERROR",new ActionMessage("msg.system.NoLogon"));
					actionForward = anActionMapping.findForward("logon");
					//把信息保存
					saveMessages(aHttpServletRequest, actionMsgs);
					//添加title字符串，用于显示在登录页面
					aHttpServletRequest.setAttribute("title", "您需要登录,才能进入应用系统!");
					return actionForward;
				} else {
					//判断用户是否有权限访问当前的action，如果有权限，继续执行perform方法
					if (!isHasPermission(anActionMapping,aHttpServletRequest))
					{
						cat.debug("没有打开此页面---->重新登录");
						actionMsgs.add("org.apache.struts.action.GLOBAL_ERROR",
						    new ActionMessage("msg.system.InsufficientPermissions"));
						// A permission failure goes to its own forward rather than logon, though
						// it sets the same title attribute key.
						actionForward = anActionMapping.findForward("INSUFFICIENT_PERMISSIONS");
						//把信息保存
						saveMessages(aHttpServletRequest, actionMsgs);
						//添加title字符串，用于显示在登录页面
						aHttpServletRequest.setAttribute("title", "您没有打开此页面的权限");
						return actionForward;
					}
				}
			}
			//从session中去除"currentaction"属性,然后紧接着把"currentaction"属性添加到session中
			session.removeAttribute("currentaction");
			// Only reached when a session exists, so requests without a session never update
			// currentaction.
			session.setAttribute("currentaction", anActionMapping.getPath());
		}
		
		// A non-null forward from extendPerform ends the request here and performIt is skipped, so
		// a subclass can use it as a pre-check.
		ActionForward returnActionForward = extendPerform(anActionMapping, anActionForm,
				aHttpServletRequest, aHttpServletResponse);
		if(returnActionForward != null){
			// 如果继承本类的子actionbase返回值不为null,则直接运行后面的程序,转到其他网页
			return returnActionForward;
		}
		
		ActionForward af = performIt(anActionMapping, anActionForm,
				aHttpServletRequest, aHttpServletResponse);
		// 运行继承本类的子actionbase中带的其他程序 ,转到其他网页
		return af;
	}
	
	//判断客户是否有权限访问当前的action
	public boolean isHasPermission(ActionMapping anActionMapping,
			HttpServletRequest aHttpServletRequest) {
		
		// With these defaults permission is always granted and neither logon nor a session is
		// required. A subclass that overrides none of the three hooks passes every check and goes
		// straight on.
		return true;
	}
	
	//判断客户访问的页面是否需要客户登录
	public boolean isRequireLogon(ActionMapping anActionMapping,
			HttpServletRequest aHttpServletRequest) {
		
		return false;
	}
	
	//判断访问当前的action是否需要有session
	public boolean isRequireSession(ActionMapping anActionMapping,
			HttpServletRequest aHttpServletRequest) {
		
		return false;
	}

	
	/**
	 * 每个子类如果要处理其他逻辑可以在此实现。
	 * 
	 * @param anActionMapping
	 * @param anActionForm
	 * @param aHttpServletRequest
	 * @param aHttpServletResponse
	 *            carries the results of the ActionForward.
	 */	
  	public ActionForward extendPerform(ActionMapping anActionMapping,
  			ActionForm anActionForm, HttpServletRequest aHttpServletRequest,
  			HttpServletResponse aHttpServletResponse) {
 		
  		// Returning null is what lets perform go on to performIt.
  		return null;
  	}

	/**
	 * 每个子类的实现判断业务处理的方法。
	 * 
	 * @param anActionMapping
	 * @param anActionForm
	 * @param aHttpServletRequest
	 * @param aHttpServletResponse
	 *            carries the results of the ActionForward.
	 */
	public abstract ActionForward performIt(ActionMapping anActionMapping,
			ActionForm anActionForm, HttpServletRequest aHttpServletRequest,
			HttpServletResponse aHttpServletResponse) throws ServletException,
			IOException;

}
