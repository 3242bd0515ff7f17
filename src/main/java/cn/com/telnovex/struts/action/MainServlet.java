package cn.com.telnovex.struts.action;

import cn.com.telnovex.struts.utility.ScreenFlowManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionServlet;

/**
 * ActionServlet that publishes a ScreenFlowManager in the servlet context under "currentscreen"
 * and reads every request as GBK.
 */
public class MainServlet extends ActionServlet{
	
	 /**
     * Debugging level for diagnostic logging.
     */
    protected int debug;

	/**
     * The ScreenManager is used to maintain screen-flow state
     */
	protected ScreenFlowManager screenFlowManager;


  	     /**
      * Initialize this servlet.
      *
      * @exception ServletException can be thrown if initialization
      * fails.
      */
     public void init() throws ServletException {
     	super.init();
    	initScreenManager();
     }


	/**
     * Intialize the saved ScreenManager object.
     */
	protected void initScreenManager()
	{
        // Create the ScreenFlowManager instance
        screenFlowManager = new ScreenFlowManager();

        // The manager is initialized before it is put in the context, so anything reading the
        // attribute gets an initialized instance.
        screenFlowManager.init(this);
        //把screenManager的对象设置到context当中。
        getServletContext().setAttribute("currentscreen",
        		                          screenFlowManager);
	}

	public void destroyScreenManager()
	{
        if (screenFlowManager != null) {
        	getServletContext().removeAttribute("currentscreen");
        }
        screenFlowManager = null;
	}

    public void destroy() {

        // debug defaults to 0 here, so the message is logged only if something sets it.
        if (debug >= 1)
            log(internal.getMessage("finalizing"));
        
        destroyScreenManager();
        super.destroy();
    }
	
    protected void process(HttpServletRequest request,HttpServletResponse response)
    throws IOException, ServletException {
    	// This must run before any parameter is read. The encoding only applies to parameters
    	// parsed afterwards.
    	request.setCharacterEncoding("GBK");
    	super.process(request, response);
    }
    
}
