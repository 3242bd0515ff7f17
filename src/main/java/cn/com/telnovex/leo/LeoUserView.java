/*
 * Adapts a LeoStudio UserInfo to the framework's UserView by delegating identity, organisation and
 * permission queries to the wrapped UserInfo, turning a null org id or full name into an empty
 * string. Data rights are loaded per permission by startPermission and then read by
 * getPermissionData, which falls back to a one-item list holding the user's department.
 * setUserInfo stores this view in the HTTP session and marks it logged on.
 */
package cn.com.telnovex.leo;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.leostudio.auth.FunItemsCache;
import cn.com.telnovex.leostudio.auth.UserInfo;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;

public class LeoUserView extends UserView {
	/**
	 * This is the wrapped user. It is set by the constructor and replaced by init, and every
	 * delegating method dereferences it, so it must not be null.
	 */
	UserInfo    userinfo;
    
	/**
	 * Always returns an empty level; UserInfo is not consulted.
	 */
	@Override
	public String getID_SWJGLEVEL() {
		return "";
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#getOrgId()
	 */
	@Override
	public String getOrgId() {
		String orgid = userinfo.getGroupId();
		if(orgid==null){
			orgid = "";
		}
		return orgid;
	}

	/* (非 Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#getUserId()
	 */
	public String getUserId() {
		return userinfo.getUserid();
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#getUserid()
	 */
	public String getUserid() {
		return userinfo.getUserid();
	}
	/**
	 * The constructor also copies the id and name into the base UserView fields, and these are not
	 * refreshed if init later swaps userinfo.
	 */
	public LeoUserView(UserInfo userinfo){
		this.userinfo = userinfo;
		this.setUserId(this.userinfo.getUserid());
		this.setUserFullName(this.userinfo.getUserName());
	}
	/** The LeoStudio user behind this view (the menu log reads its department). */
	public Object getUserInfo() {
		return userinfo;
	}
	public void init(String username){
		userinfo = new UserInfo(username);
	}
	/* (非 Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#hasPermission(java.lang.String)
	 */
	public boolean hasPermission(String permission) {
        return userinfo.hasGranted(permission);
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#getPermissionData(java.lang.String)
	 */
	@Override
	public ArrayList getPermissionData(String permission) {
		// Order matters: startPermission loads the rights for this permission into userinfo before
		// the no-argument overload reads them.
		this.startPermission(permission);
		return getPermissionData();
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#startPermission(java.lang.String)
	 */
	@Override
	public void startPermission(String permission) {
		userinfo.initDataRight(permission);
	}
	
	/* (非 Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#getPermissionData()
	 */
	public ArrayList getPermissionData() {
		ArrayList datarights = userinfo.getDataRights();
		// With no loaded rights, the list holds just the department id derived from getOrgId,
		// which is "" when the group id is null.
		if(datarights == null){
			datarights = new ArrayList();
			datarights.add(userinfo.getDepartid(this.getOrgId()));
		}
		return datarights;
	}
	
	/* (非 Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#hasGranted(java.util.ArrayList)
	 */
	public boolean hasGranted(ArrayList rights) {
		return userinfo.hasGranted(rights);
	}
	public String getUserFullName() {
		String name = userinfo.getUserName(); 
		if(name==null){
			name = "";
		}
		return name;
	}
	
	public void setUserInfo(HttpSession session){
		this.setSessionUserViewKey(session,this);
	}
	public void setSessionUserViewKey(HttpSession session,UserView userview) {

		if (session == null)
			throw new NullPointerException("session is null.");
		if (userview == null)
			throw new NullPointerException("userview is null.");
		
		// Both attributes are written on every call, so an earlier view stored under the same key
		// is replaced.
		session.setAttribute(WebConstant.isLogon,
				new Boolean(true));
		session.setAttribute(WebConstant.userView, userview);
	}
	public String getPersonId() {
		return this.userinfo.getPersonId();
	}
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.valueobject.UserView#hasCheckPermission(java.lang.String)
	 */
	@Override
	public boolean hasCheckPermission(String location) {
		return FunItemsCache.getInstance().isContrlAuth(location);
	}
}
