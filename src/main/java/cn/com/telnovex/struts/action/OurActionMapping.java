package cn.com.telnovex.struts.action;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionMapping;

/**
 * Action mapping with extra JavaBean properties for the action config. The values only take effect
 * where an action's overrides read them, because ActionBase's own defaults ignore them.
 */
public class OurActionMapping  extends ActionMapping
{
	protected transient  Category cat = Category.getInstance(getClass());
	
	/**
	 * Logon is required by default until configured otherwise.
	 */
	private boolean requireLogon = true;
	/**
	 * null means no service id has been configured.
	 */
	private String serviceId = null;
	private boolean canSwitch = true;
    /**
     * null means no permissions have been configured.
     */
    private String permissions = null;
    /**
     * A session is required by default until configured otherwise.
     */
    private boolean requireSession = true;
    
    public boolean getRequireLogon() {
    	return requireLogon;
    }

    //获得访问当前action是否需要有session
    public boolean getRequireSession() {
    	return this.requireSession;
    }
    
    public String getServiceId()
    {
    	return this.serviceId;
    }
        /**
         * 用来设定该功能是否可以点击切换，true可以，false为不可以
         * @return boolean
         */
    public boolean getCanSwitch()
    {
    	return this.canSwitch;
    }
        /**
         * 返回当前页面需要的功能权限
         * @return String
         */
    public String getPermissions()
    {
    	return this.permissions;
    }

        //设置当前功能id
    public void setServiceId(String serviceId)
    {
    	this.serviceId = serviceId;
    }
    
    /**
     * 设置当前页面是否需要用户登录，true加载验证，false不验证
     * @param aRequireLogon boolean
     */
    public void setRequireLogon(boolean aRequireLogon) {
    	this.requireLogon = aRequireLogon;
    }
    /**
      * Set whether this page can be used to switch security domains
      * when a 'switch to' is required
      * @param aCanSwitch boolean if true, then it is permissible for
      * the page to use 'switch to' - otherwise not
      */
     public void setCanSwitch(boolean aCanSwitch)
     {
    	this.canSwitch = aCanSwitch;
     }
     /**
       * The permissions required for this page, i.e. the permissions must
       * test true against them
       * @param aPermissions String
       */
     public void setPermissions(String aPermissions)
     {
    	this.permissions = aPermissions;
     }
     
 	/**
      * @param aRequireSession boolean
      */
     public void setRequireSession(boolean aRequireSession)
     {
    	this.requireSession = aRequireSession;
     }
}
