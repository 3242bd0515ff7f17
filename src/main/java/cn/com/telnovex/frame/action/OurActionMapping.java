/*
 * Struts action mapping that carries extra settings for each action: logon and session
 * requirements, a service id, a switch flag and a permissions string. Struts can fill these from
 * configuration through the setters. The boolean getters use a get prefix rather than is.
 */
package cn.com.telnovex.frame.action;

import org.apache.struts.action.ActionMapping;

/**
 * This class extends normal Struts ActionMapping to provide support for all
 * additional functionality
 * 
 * 
 */
public class OurActionMapping extends ActionMapping
{

	/**
	 * Logon is not required unless configured; session and switching default to allowed.
	 */
	private boolean requireLogon = false;

	private String serviceId = null;

	private boolean canSwitch = true;

	/**
	 * Null when unset; the text is stored as given.
	 */
	private String permissions = null;

	private boolean requireSession = true;

	public boolean getRequireLogon()
	{
		return requireLogon;
	}

	public void setRequireLogon(boolean aRequireLogon)
	{
		requireLogon = aRequireLogon;
	}

	public boolean getCanSwitch()
	{
		return canSwitch;
	}

	public String getPermissions()
	{
		return permissions;
	}

	public boolean getRequireSession()
	{
		return requireSession;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setCanSwitch(boolean aCanSwitch)
	{
		canSwitch = aCanSwitch;
	}

	public void setPermissions(String aPermissions)
	{
		permissions = aPermissions;
	}

	public void setRequireSession(boolean aRequireSession)
	{
		requireSession = aRequireSession;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}



}
