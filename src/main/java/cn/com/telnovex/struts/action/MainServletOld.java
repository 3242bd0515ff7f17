/*
 * A Struts 1 controller servlet that resolves forwards and validation-failure pages either as
 * absolute paths or as screen names through a ScreenFlowManager. init sets up the base servlet,
 * then creates the manager and publishes it in the servlet context under currentscreen, then reads
 * the debug level. processActionForward and processValidate share one dispatch rule. A path
 * starting with "/" is dispatched directly, and any other path is looked up as a screen whose
 * template, or else the manager's default template, is forwarded to. reload and destroy remove the
 * manager before tearing down the base servlet state.
 */
package cn.com.telnovex.struts.action;

import cn.com.telnovex.struts.utility.ScreenFlowManager;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

public class MainServletOld extends ActionServlet {
	
	protected transient  Category cat = Category.getInstance(getClass());
	
	/**
	 * Being static, this one count is shared by all instances; it grows on each construction and
	 * on each call to processActionForward.
	 */
	public static int  csservlet = 0;

	/**
     * The ScreenManager is used to maintain screen-flow state
     */
	protected ScreenFlowManager screenFlowManager;
	
	// ----------------------------------------------------- Instance Variables


    /**
     * Debugging level for diagnostic logging.
     */
    protected int debug;


    public MainServletOld() {
		csservlet = csservlet + 1;
    	System.out.println("------MainServlet-------csservlet-----"+csservlet);
    }
      // --------------------------------------------------------- Public Methods


    /**
     * Initialize this servlet.
     *
     * @exception ServletException can be thrown if initialization
     * fails.
     */
    public void init() throws ServletException {	
    	super.init();
    	// The manager is published before debug is read, so a missing or non-numeric debug init
    	// parameter fails init with NumberFormatException after the manager is already in the
    	// context.
    	initScreenManager();

        // Process our initialization parameters
        debug = Integer.parseInt(getInitParameter("debug"));

        if (debug > 0){
			log("--------init end.");			
        }
        
    }

    /**
     * Release the screen manager and shut down this servlet.
     */
    public void destroy() {

        if (debug >= 1)
            log(internal.getMessage("finalizing"));
        
        // The manager and its context attribute are removed before super.destroy shuts down the
        // base servlet.
        destroyScreenManager();

        super.destroy();
    }
    
    public void processActionForward(ActionForward anActionForward,
			ActionMapping anActionMapping, ActionForm anActionForm,
			HttpServletRequest aHttpServletRequest,
			HttpServletResponse aHttpServletResponse) throws ServletException,
			IOException {
    	csservlet = csservlet + 1;
    	System.out.println("---MainServlet---processActionForward-------csservlet-----"+csservlet);
		
		ActionForward actionForward = anActionForward;
		// A null forward sends and dispatches nothing.
		if (actionForward == null) {
			return;
		}

		String path = actionForward.getPath();

		System.out.println("--------servlet----"+path);
		if (actionForward.getRedirect()) {
			// A redirect goes to the browser, so context-relative paths get the context path
			// prefixed; for example /main.jsp under context /app becomes /app/main.jsp.
			if (path.startsWith("/")) {
				path = aHttpServletRequest.getContextPath() + path;
			}
			//目标路径进行了一次应用程序编码后,返回给客户端，大多数情况下，路径将不进行修改。
			String newPath = aHttpServletResponse.encodeRedirectURL(path);
			
			aHttpServletResponse.sendRedirect(newPath);
		} else {
			RequestDispatcher rd = null;
			// A forward stays inside the application, so an absolute path is used as it stands,
			// with no context prefix.
			if (path.startsWith("/")) {
				rd = this.getServletContext().getRequestDispatcher(path);
			} else {
				// Other paths are screen names. The manager is told the next screen first, then
				// its template is looked up, and a null or blank template falls back to the
				// manager's default template.
				screenFlowManager.getNextScreen(aHttpServletRequest, path);
				String template = screenFlowManager.getTemplate(path);
				if (template == null || template.trim().length() == 0) {
					template = (screenFlowManager.getTemplate());
				}
				rd = this.getServletContext().getRequestDispatcher(template);
			}
			rd.forward(aHttpServletRequest, aHttpServletResponse);
		}
		return;
	}	  
     
    

    /**
     * Reinitialize this servlet
     */
    public void reload()
	throws ServletException, IOException {

        if (debug >= 1) {
            log(internal.getMessage("reloading"));
        }

    	destroyScreenManager();
        // The old manager is removed before the base servlet's internal state is destroyed, the
        // new manager is created only after initInternal, and initOther runs last.
        destroyInternal();
		initInternal();
		initScreenManager();
        initOther();
    }

    
	public void destroyScreenManager() {
		// The context attribute is removed only when a manager exists, but the field is cleared
		// either way, so repeated calls do nothing further.
		if (screenFlowManager != null) {
			getServletContext().removeAttribute("currentscreen");
		}
		screenFlowManager = null;
	}

	
	 /**
	    * Intialize the saved ScreenManager object.
	    */
		protected void initScreenManager() {

	        // Create the ScreenFlowManager instance
	        screenFlowManager = new ScreenFlowManager();

			screenFlowManager.init(this);
	        //把screenManager的对象设置到context当中。
	        getServletContext().setAttribute("currentscreen", screenFlowManager);
		}

		protected boolean processValidate(ActionMapping mapping,
				ActionForm formInstance, HttpServletRequest request,
				HttpServletResponse response) throws IOException,
				ServletException {
			// Without a form there is nothing to validate, so processing continues.
			if (formInstance == null) {
				return (true);
			}

			if (debug >= 1) {
				System.out.println(" Validating input form properties");
			}

			// Was this transaction cancelled?
			if ((request.getParameter("org.apache.struts.taglib.html.CANCEL") != null)
					|| (request.getParameter("org.apache.struts.taglib.html.CANCEL.x") != null)) {
				// Either cancel parameter, from a plain or an image cancel button, skips
				// validation entirely.
				if (debug >= 1) {
					System.out.println("  Cancelled transaction, no validation");
				}

				return (true);
			}

			// Has validation been turned off for this mapping?
			if (!mapping.getValidate()) {
				return (true);
			}

			// Check for any validation errors
			ActionErrors errors = formInstance.validate(mapping, request);
			// Only a non-null, non-empty ActionErrors counts as a failure.
			if ((errors != null) && !errors.isEmpty()) {

				// Rollback any multipart request, if present
				if (formInstance.getMultipartRequestHandler() != null) {
					if (debug > 1) {
						System.out.println("  Rolling back the multipart request");
					}

					// Rolling back the multipart handler discards the uploaded data before the
					// request goes back to the input page.
					formInstance.getMultipartRequestHandler().rollback();
				}

				// Validation failure is handled based on the "input" attribute:
				// without an input an HTTP error is sent, otherwise the request
				// is forwarded to the input page.
				RequestDispatcher rd = null;
				String uri = mapping.getInput();//这表示当有校验错误后，要捕获返回的页面
				//如果没有设置错误时应该跳转哪个页面，就直接异常返回
				if (uri == null) {
					if (debug >= 1) {
						System.out
								.println("  No input form, but validation returned errors");
					}

					// When there are errors but no input page, the client gets a 500 error with
					// the noInput message for this mapping path, and false marks that the response
					// has been sent.
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
							internal.getMessage("noInput", mapping.getPath()));

					return (false);
				} 
				System.out.println("serverlet=======processValidate----uri======"+uri);
				if (debug >= 1) {
					System.out.println("  Validation error(s), redirecting to: "
							+ uri);
				}

				// Save our error messages and return to the input form if possible
				// 把当前的错误信息放置在req 的 error属性中
				request.setAttribute("org.apache.struts.action.ERROR", errors);

				// path以"/"开头,表明是个绝对路径
				if (uri.startsWith("/")) {
					// The errors are stored in the request before dispatch so the input page can
					// show them. The dispatch follows the same absolute-path or screen-name rule
					// as processActionForward.
					rd = this.getServletContext().getRequestDispatcher(uri);
				} else {
					// 不以"/"开头,确定模块的相对路径. 取得路径
					screenFlowManager.getNextScreen(request, uri);
					//从sfmanager中取得对应的异常时跳转页面
					
					String template = screenFlowManager.getTemplate(uri);
					if (template == null || template.trim().length() == 0) {
						template = (screenFlowManager.getTemplate());
					}
					System.out.println("serverlet=======processValidate----template======"+template);
					//获得对应的request容器
					rd = this.getServletContext().getRequestDispatcher(template);

				}

				rd.forward(request, response);

				// false marks that the request has been forwarded to the input page instead of
				// going on.
				return (false);
			}

			if (debug >= 1) {
				System.out.println("  No errors detected, accepting input");
			}

			return (true);
		}
}
