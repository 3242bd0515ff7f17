/*
 * Serves menu tree nodes to the browser as JavaScript-style text. doGet reads the parent id PID
 * and category CAT, picks a data source by CAT, and prints the resulting MenuInfo list through
 * MenuInfo.toJsString. getBiMenuData and getSgyMenu ask MenuServices for the children of PID and
 * map each row to a MenuInfo, rebuilding leaf URLs against a host address looked up for that row.
 * CAT "30" only writes a menu-open log entry. Each request builds its own MenuServices from the
 * current UserView, so no state is shared between calls except the logger.
 */
package cn.com.telnovex.util.menu;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.menu.factory.MyQueryFactory;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class Sys_MenuAction extends MenuAction {
	/**
	 * Logger used by the error paths of logMenu and both menu builders; it is transient, so it is
	 * not part of serialized state.
	 */
	private transient Category cat = Category.getInstance(this.getClass());
	
	public Sys_MenuAction() {
		super();
	}

	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		//Pragma="no-cache" 
		response.setHeader("Pragma","No-cache");    
		//Cache-Control="no-cache" 
		response.setHeader("Cache-Control","no-cache");
		//Expires=0
		response.setHeader("Expires","0"); 
		// GBK is set on the request before the first getParameter call, because setting the
		// request encoding has no effect once parameters have been read.
		response.setContentType("text/html; charset=GBK");
		request.setCharacterEncoding("GBK");

		PrintWriter out = response.getWriter();

		String ErrorStr = "[]";

		String tmpPid = request.getParameter("PID");
		// Without PID nothing can be looked up, so an empty JavaScript array "[]" is written and
		// the request ends.
		if (tmpPid == null) {
			out.println(ErrorStr);
			return;
		}
		String tmpCat = request.getParameter("CAT");
		ArrayList tmpList=new ArrayList();
		UserView user = (UserView)ContextHelper.getUserView(request);
		if(EbisStringUtils.isEqualsNumberOrChar(tmpCat,"10")){//我的查询
			MyQueryFactory myQueryFactory = new MyQueryFactory(user);					
			String pCZYDM = request.getParameter("CZYDM");
			String pQRYMODULE = request.getParameter("QRYMODULE");
			tmpList = (ArrayList) myQueryFactory.getMyQueryMenuTree(pCZYDM,tmpPid,pQRYMODULE);
		}else if(EbisStringUtils.isEqualsNumberOrChar(tmpCat,"20")){//BI菜单
			tmpList=(ArrayList) this.getBiMenuData(tmpPid,tmpCat,user);		
		}else if (EbisStringUtils.isEqualsNumberOrChar(tmpCat,"30")){
			//添加菜单操作日志
			String isWriteMenuLog = SystemConfig.getProp("query.menu.log");
			// When logging is off the method returns before writing anything, so the body is empty
			// rather than "[]". When it is on, control falls through and prints the still-empty
			// tmpList.
			if(!"true".equals(isWriteMenuLog)){
				return;
			}
			String title = request.getParameter("title");
			logMenu(user,title);
		}else{//系统中菜单
			tmpList=(ArrayList) this.getMenuData(tmpPid,tmpCat,user);
		}
		
		// 获取完成后转化为javascript定义代码
		out.println(MenuInfo.toJsString(tmpList));
	}
	
	/**
	 * Exceptions from insertMenuLog are caught and logged at debug level with a stack trace, so a
	 * logging failure never reaches the client.
	 */
	protected void logMenu(UserView user ,String title){
		MenuServices menuServices=new MenuServices(user);
		try {
			menuServices.insertMenuLog(user,title);
		} catch (Exception e) {
			cat.debug("新增菜单操作日志失败！");
			e.printStackTrace();
		}


	}
	
	/**
	 * 生成BI菜单树
	 * @param pCat 参数类型
	 * @param pPid 参数值
	 * @return List
	 */
	protected List getBiMenuData(String pPid,String pCat,UserView user) {
		// If an exception occurs part way through the loop, it is logged and the MenuInfo objects
		// built so far are still returned, so the client may get a partial list.
		ArrayList tmpList = new ArrayList();
		ArrayList tmpMenuList = new ArrayList();
		ArrayList paramList = new ArrayList();
		paramList.add(EbisStringUtils.toString(pPid));
		try {
			MenuServices menuServices=new MenuServices(user);
			tmpList = (ArrayList) menuServices.qryBIMenuList(pCat,pPid);
			Iterator iter = tmpList.iterator();
			while (iter.hasNext()) {
				DataObject item = (DataObject) iter.next();
				MenuInfo tmpMenuInfo = new MenuInfo(user);
				tmpMenuInfo.setId(EbisStringUtils.toString(item.getString("FUNID")));
				tmpMenuInfo.setQryModuleHeader(EbisStringUtils.toString(item.getString("FUNID")));
				tmpMenuInfo.setName(EbisStringUtils.toString(item.getString("FUNNAME")));					
				//填充网页地址,是否有可查模块标志
				if (item.getString("ISLEAF").toUpperCase().equals("1")) {
					tmpMenuInfo.setIscn("1");
					if (EbisStringUtils.toString(item.getString("URL")).length()!=0){
					String hosturl = menuServices.findhostAddress(item.getString("HOSTADDRESS"));
					String menuurl=EbisStringUtils.toString(item.getString("URL"));
					// A trailing slash on the host is dropped because the path kept below begins
					// with "/".
					if(!EbisStringUtils.isEmpty(hosturl)&&(hosturl.charAt(hosturl.length()-1)=='/')){
						hosturl = hosturl.substring(0, hosturl.length()-1);
					}
					if(menuurl.startsWith("http://")&& !EbisStringUtils.isEmpty(hosturl)){
						int index = menuurl.substring(7).indexOf("/");
						menuurl = index < 0 ? "" : menuurl.substring(index+7);
					}	
					// Links that call javascript:open get target "_self".
					if (menuurl.startsWith("javascript:open")){ 
						tmpMenuInfo.setTarget("_self");
						}
					tmpMenuInfo.setUrl(hosturl+menuurl);
					tmpMenuInfo.setUrl(tmpMenuInfo);
					}else{
						tmpMenuInfo.setUrl("");
				    }
					tmpMenuInfo.setDesc(EbisStringUtils.toString(item.getString("REMARK")));

				} else {
					tmpMenuInfo.setIscn("0");
					tmpMenuInfo.setUrl("");
				}
				// BI entries are always given privilege "1".
				tmpMenuInfo.setPriv("1");
		        tmpMenuList.add(tmpMenuInfo);
		        
			}

			return tmpMenuList;

		} catch (Exception e) {
			cat.error("BI菜单加载失败", e);
		}
		return tmpMenuList;
	}
	
	/**
	 * Delegates to getSgyMenu, passing pCat and pPid in that method's parameter order; subclasses
	 * can override this to supply another menu source.
	 */
	protected List getMenuData(String pPid,String pCat,UserView user) {
		return this.getSgyMenu(pCat,pPid,user);
	}

	/**
	 * 生成SGY数据库-所有的菜单树
	 * @param pCat 参数类型
	 * @param pPid 参数值
	 * @return List
	 */
	private List getSgyMenu(String pCat,String pPid,UserView user) {
		ArrayList tmpList = new ArrayList();
		ArrayList tmpMenuList = new ArrayList();
		ArrayList paramList = new ArrayList();
		paramList.add(EbisStringUtils.toString(pPid));
		try {
			MenuServices menuServices=new MenuServices(user);
			tmpList = (ArrayList) menuServices.qrySys_MenuList(pCat,pPid);
			Iterator iter = tmpList.iterator();
			while (iter.hasNext()) {
				DataObject item = (DataObject) iter.next();
				MenuInfo tmpMenuInfo = new MenuInfo(user);
				tmpMenuInfo.setId(EbisStringUtils.toString(item.getString("MENU_ID")));
				tmpMenuInfo.setQryModuleHeader(EbisStringUtils.toString(item.getString("MENU_ID")));
				tmpMenuInfo.setName(EbisStringUtils.toString(item.getString("MENU_MC")));					
				//填充网页地址,是否有可查模块标志
				if (item.getString("ISLEAF").toUpperCase().equals("Y")) {
					tmpMenuInfo.setIscn("1");
					if (EbisStringUtils.toString(item.getString("URL")).length()!=0){
					String hosturl = menuServices.findhostAddress(item.getString("HOSTADDRESS"));
					String menuurl=EbisStringUtils.toString(item.getString("URL"));
					if(!EbisStringUtils.isEmpty(hosturl)&&(hosturl.charAt(hosturl.length()-1)=='/')){
						hosturl = hosturl.substring(0, hosturl.length()-1);
					}
					if(menuurl.startsWith("http://")&& !EbisStringUtils.isEmpty(hosturl)){
						int index = menuurl.substring(7).indexOf("/");
						menuurl = index < 0 ? "" : menuurl.substring(index+7);
					}	
					if (menuurl.startsWith("javascript:open")){ 
						tmpMenuInfo.setTarget("_self");
						}
					tmpMenuInfo.setUrl(hosturl+menuurl);
					tmpMenuInfo.setUrl(tmpMenuInfo);
					}else{
						tmpMenuInfo.setUrl("");
				    }
					tmpMenuInfo.setDesc(EbisStringUtils.toString(item.getString("MENU_SM")));

				} else {
					tmpMenuInfo.setIscn("0");
					tmpMenuInfo.setUrl("");
				}
				tmpMenuInfo.setPriv("1");
				// Privilege starts at "1" and drops to "0" only when HASFUNGRANT is exactly
				// "false"; any other value leaves the entry granted.
				if("false".equals(EbisStringUtils.toString(item.getString("HASFUNGRANT")))){
					tmpMenuInfo.setPriv("0");
				}
		        tmpMenuList.add(tmpMenuInfo);
		        
			}

			return tmpMenuList;

		} catch (Exception e) {
			cat.error("菜单加载失败", e);
		}
		return tmpMenuList;
	}

}
