/*
 * Builds HTML fragments for menu and query search results, plus a script that draws a menu tree,
 * from rows that MenuServices returns for the user given at construction. Every public method
 * creates a new MenuServices with that user, walks the returned list of DataObject rows and
 * appends markup to a local StringBuffer. The only state is the user and the logger. Every public
 * method catches any exception, logs it at debug level and returns the markup built so far, which
 * can stop partway through the rows. Links call a client-side addDiv function and open in a frame
 * named cqapmain.
 */
package cn.com.telnovex.util.menu.factory;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.menu.MenuServices;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Category;

public class MenuFactory {

	/**
	 * Used only by the catch blocks of the public methods, each of which logs the exception
	 * message at debug level.
	 */
	private transient Category cat = Category.getInstance(getClass());

	/**
	 * Handed to each MenuServices instance, and read by setExtendUrl for the person id it appends
	 * to some links.
	 */
	private UserView user;

	public MenuFactory(UserView user) {
		super();
		this.user = user;
	}

	/**
	 * Returns two-column rows (menu name as a link, menu path) for menus matching the name or
	 * description filter within pQRYMODULE. Only the last argument of the stored URL is kept as
	 * the link target.
	 */
	public String findMenu(String pMENU_MC, String pMENU_SM, String pQRYMODULE) {
		// The search runs only if at least one of the two filters is non-empty.
		if (EbisStringUtils.isEmpty(pMENU_MC)
				&& EbisStringUtils.isEmpty(pMENU_SM)) {
			return "";
		}
		StringBuffer outPutMenu = new StringBuffer();
		try {
			MenuServices menuService = new MenuServices(this.user);
			List menuList = menuService.searchMenu(pMENU_MC, pMENU_SM,
					pQRYMODULE);
			Iterator menuIter = menuList.iterator();
			while (menuIter.hasNext()) {
				DataObject tmpDO = (DataObject) menuIter.next();

				// Example: stored URL openWin('A','/x.do'); loses its semicolon, and the text
				// between the last comma and the last ')' is '/x.do', which becomes /x.do once its
				// quotes are removed. With no comma the cut starts at index 0. A URL with no ')'
				// throws here, which ends the loop through the catch.
				String tmpUrl = tmpDO.getString("URL").replaceAll(";", "");
				String tmpUrlCld = tmpUrl.substring(tmpUrl.lastIndexOf(",") + 1,
						tmpUrl.lastIndexOf(")"));
				tmpUrlCld = tmpUrlCld.replaceAll("'", "");
				// The regex \\\\ matches a single literal backslash, so every backslash is removed
				// from the extracted target.
				tmpUrlCld = tmpUrlCld.replaceAll("\\\\", "");
				// The menu name is passed as both the first and the second argument of addDiv.
				tmpUrl = "javascript:addDiv('" + tmpDO.getString("MENU_MC")
						+ "','" + tmpDO.getString("MENU_MC") + "','" + tmpUrlCld
						+ "')";

				outPutMenu.append("<tr>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append("<a href=\"" + tmpUrl + "\"");
				// Clicking also closes the current window while the href runs in the cqapmain
				// frame.
				outPutMenu.append(" onClick='javascript:window.close();' ");
				outPutMenu.append(" target='cqapmain'> ");
				outPutMenu.append(tmpDO.getString("MENU_MC"));
				outPutMenu.append("</a></div></td>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append(tmpDO.getString("MENU_PATH"));
				outPutMenu.append("</div></td>");
				outPutMenu.append("</tr>");
			}
		} catch (Exception e) {
			cat.debug("搜索菜单失败：" + e.getMessage());
		}
		return outPutMenu.toString();
	}

	/**
	 * Like findMenu, but keeps the whole stored URL minus its semicolons, passes it through
	 * setExtendUrl, and adds a third column with the menu description MENU_SM.
	 */
	public String findMenuOfQrySer(String pMENU_MC, String pMENU_SM,
			String pQRYMODULE) {
		if (EbisStringUtils.isEmpty(pMENU_MC)
				&& EbisStringUtils.isEmpty(pMENU_SM)) {
			return "";
		}
		StringBuffer outPutMenu = new StringBuffer();
		try {
			MenuServices menuService = new MenuServices(this.user);
			List menuList = menuService.searchMenu(pMENU_MC, pMENU_SM,
					pQRYMODULE);
			Iterator menuIter = menuList.iterator();
			while (menuIter.hasNext()) {
				DataObject tmpDO = (DataObject) menuIter.next();

				String tmpUrl = tmpDO.getString("URL").replaceAll(";", "");
				// Only for modules whose name starts with SGY does this add the current user's
				// person id.
				tmpUrl = setExtendUrl(tmpUrl, pQRYMODULE);
				tmpUrl = "javascript:addDiv('" + tmpDO.getString("MENU_MC")
						+ "','" + tmpDO.getString("MENU_MC") + "','" + tmpUrl
						+ "')";

				outPutMenu.append("<tr>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append("<a href=\"" + tmpUrl + "\"");
				outPutMenu.append(" onClick='javascript:window.close();' ");
				outPutMenu.append(" target='cqapmain'> ");
				outPutMenu.append(tmpDO.getString("MENU_MC"));
				outPutMenu.append("</a></div></td>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append(tmpDO.getString("MENU_PATH"));
				outPutMenu.append("</div></td>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append(tmpDO.getString("MENU_SM"));
				outPutMenu.append("</div></td>");
				outPutMenu.append("</tr>");
			}
		} catch (Exception e) {
			cat.debug("搜索菜单失败：" + e.getMessage());
		}
		return outPutMenu.toString();
	}

	/**
	 * Keeps the whole URL, strips every quote and backslash from it, and appends the module as
	 * queryType. Rows have the same two columns as findMenu.
	 */
	public String findMenuForQrySer(String pMENU_MC, String pMENU_SM,
			String pQRYMODULE) {
		if (EbisStringUtils.isEmpty(pMENU_MC)
				&& EbisStringUtils.isEmpty(pMENU_SM)) {
			return "";
		}
		StringBuffer outPutMenu = new StringBuffer();
		try {
			MenuServices menuService = new MenuServices(this.user);
			List menuList = menuService.searchMenu(pMENU_MC, pMENU_SM,
					pQRYMODULE);
			Iterator menuIter = menuList.iterator();
			while (menuIter.hasNext()) {
				DataObject tmpDO = (DataObject) menuIter.next();
				String tmpUrl = tmpDO.getString("URL").replaceAll(";", "");
				tmpUrl = tmpUrl.replaceAll("'", "");
				tmpUrl = tmpUrl.replaceAll("\\\\", "");
				// Always joined with '&'. For example, /a.do?x=1 with module M becomes
				// /a.do?x=1&queryType=M.
				tmpUrl += "&queryType=" + pQRYMODULE;
				tmpUrl = "javascript:addDiv('" + tmpDO.getString("MENU_MC")
						+ "','" + tmpDO.getString("MENU_MC") + "','" + tmpUrl
						+ "')";

				outPutMenu.append("<tr>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append("<a href=\"" + tmpUrl + "\"");
				outPutMenu.append(" onClick='javascript:window.close();' ");
				outPutMenu.append(" target='cqapmain'> ");
				outPutMenu.append(tmpDO.getString("MENU_MC"));
				outPutMenu.append("</a></div></td>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append(tmpDO.getString("MENU_PATH"));
				outPutMenu.append("</div></td>");
				outPutMenu.append("</tr>");
			}
		} catch (Exception e) {
			cat.debug("搜索菜单失败：" + e.getMessage());
		}
		return outPutMenu.toString();
	}

	/**
	 * Searches query services instead of menus and links each row to GetQueryDef with its class,
	 * query and service ids. Rows have name, path and remark columns.
	 */
	public String searchMenuDirectToQrySer(String pMENU_MC, String pMENU_SM,
			String pQRYMODULE) {
		if (EbisStringUtils.isEmpty(pMENU_MC)
				&& EbisStringUtils.isEmpty(pMENU_SM)) {
			return "";
		}
		StringBuffer outPutMenu = new StringBuffer();
		try {
			String url = "/query/GetQueryDef.do?cl=search&queryFrom=1";

			MenuServices menuService = new MenuServices(this.user);
			List menuList = menuService.searchMenuDirectToQrySer(pMENU_MC,
					pMENU_SM, pQRYMODULE);
			Iterator menuIter = menuList.iterator();
			while (menuIter.hasNext()) {
				DataObject tmpDO = (DataObject) menuIter.next();
				String tmpSerId = tmpDO.getString("SERID");
				String tmpQryId = tmpDO.getString("QRYID");
				String tmpClsId = tmpDO.getString("CLSID");
				String hasFunGrant = tmpDO.getString("HASFUNGRANT");
				// Example: CLSID 3, QRYID 7 and SERID 9 give
				// /query/GetQueryDef.do?cl=search&queryFrom=1&classId=3&qryId=7&serId=9.
				String tmpUrl = url + "&classId=" + tmpClsId + "&qryId="
						+ tmpQryId + "&serId=" + tmpSerId;

				tmpUrl = "javascript:addDiv('" + tmpDO.getString("SERNAME")
						+ "','" + tmpDO.getString("SERNAME") + "','" + tmpUrl
						+ "')";

				outPutMenu.append("<tr>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				// Only the exact string "false" turns the link off. Null or any other HASFUNGRANT
				// value still renders the name as a clickable link.
				if ("false".equals(hasFunGrant)) {
					outPutMenu.append(tmpDO.getString("SERNAME"));
				} else {
					outPutMenu.append("<a href=\"" + tmpUrl + "\"");
					outPutMenu.append(" onClick='javascript:window.close();' ");
					outPutMenu.append(" target='cqapmain'> ");
					outPutMenu.append(tmpDO.getString("SERNAME"));
					outPutMenu.append("</a>");
				}
				outPutMenu.append("</div></td>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				// A null PATH or REMARK prints as an empty cell rather than the text null.
				outPutMenu
						.append(tmpDO.getString("PATH") == null ? ""
								: tmpDO.getString("PATH"));
				outPutMenu.append("</div></td>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append(tmpDO.getString("REMARK") == null ? ""
						: tmpDO.getString("REMARK"));
				outPutMenu.append("</div></td>");
				outPutMenu.append("</tr>");
			}
		} catch (Exception e) {
			cat.debug("搜索菜单失败：" + e.getMessage());
		}
		return outPutMenu.toString();
	}
	
	/**
	 * Searches query definitions. The links carry an empty serId, there is no grant check, and
	 * rows have only name and remark columns.
	 */
	public String searchMenuDirectToQryDef(String pMENU_MC, String pMENU_SM, String pQRYMODULE){
		if (EbisStringUtils.isEmpty(pMENU_MC)
				&& EbisStringUtils.isEmpty(pMENU_SM)) {
			return "";
		}
		StringBuffer outPutMenu = new StringBuffer();
		try {
			String url = "/query/GetQueryDef.do?cl=search&queryFrom=1";

			MenuServices menuService = new MenuServices(this.user);
			List menuList = menuService.searchMenuDirectToQryDef(pMENU_MC,
					pMENU_SM, pQRYMODULE);
			Iterator menuIter = menuList.iterator();
			while (menuIter.hasNext()) {
				DataObject tmpDO = (DataObject) menuIter.next();
				String tmpQryId = tmpDO.getString("QRYID");
				String tmpClsId = tmpDO.getString("CLSID");
				String tmpQryNme = tmpDO.getString("QRYNME");
				String tmpUrl = url + "&classId=" + tmpClsId + "&qryId="
						+ tmpQryId + "&serId=";

				tmpUrl = "javascript:addDiv('" + tmpQryNme
						+ "','" + tmpQryNme + "','" + tmpUrl
						+ "')";

				outPutMenu.append("<tr>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append("<a href=\"" + tmpUrl + "\"");
				outPutMenu.append(" onClick='javascript:window.close();' ");
				outPutMenu.append(" target='cqapmain'> ");
				outPutMenu.append(tmpQryNme);
				outPutMenu.append("</a>");
				outPutMenu.append("</div></td>");
				outPutMenu.append("<td class='td_center'><div align='left'>");
				outPutMenu.append(tmpDO.getString("REMARK") == null ? ""
						: tmpDO.getString("REMARK"));
				outPutMenu.append("</div></td>");
				outPutMenu.append("</tr>");
			}
		} catch (Exception e) {
			cat.debug("搜索菜单失败：" + e.getMessage());
		}
		return outPutMenu.toString();
	}

	/**
	 * Emits a script that creates a dTree named c whose root node is FJ_ID with parent -1. It then
	 * adds one node per row from qrySys_MenuList and writes the tree into the page. Unlike the
	 * search methods, it has no guard against empty input.
	 */
	public String qryMenuFunctionTree(String FJ_ID) {
		StringBuffer outPutMenu = new StringBuffer();
		try {
			MenuServices menuService = new MenuServices(this.user);
			List menuList = menuService.qrySys_MenuList(FJ_ID);
			Iterator menuIter = menuList.iterator();

			outPutMenu.append("<script type='text/javascript'>");
			outPutMenu.append("c= new dTree('c');");
			outPutMenu.append("c.add('" + FJ_ID
					+ "','-1','业务功能');");

			while (menuIter.hasNext()) {
				DataObject tmpDO = (DataObject) menuIter.next();
				// A node becomes clickable only when ISLEAF equals Y and URL is non-empty. Every
				// other row becomes a plain node, attached through its FJ_ID to the node with that
				// MENU_ID.
				if (EbisStringUtils.isEqualsNumberOrChar(tmpDO
						.getString("ISLEAF"), "Y")
						&& !EbisStringUtils.isEmpty(tmpDO.getString("URL"))) {
					// node args: MenuId,fatherId,MenuName,javascript:addHasselect,tips,target
					String tmpUrl = tmpDO.getString("URL");
					outPutMenu.append("c.add('");
					outPutMenu.append(tmpDO.getString("MENU_ID") + "','");
					outPutMenu.append(tmpDO.getString("FJ_ID") + "',");
					outPutMenu.append("'" + tmpDO.getString("MENU_MC") + "',");
					// Ampersands become ★ and single quotes are backslash-escaped, so the URL fits
					// inside the single-quoted addHasselect argument within the double-quoted
					// href. For example, a.do?x=1&y='z' becomes a.do?x=1★y=\'z\'.
					outPutMenu
							.append("\"JavaScript:addHasselect('"
									+ tmpUrl.replaceAll("&", "★")
											.replaceAll("'", "\\\\'"));
					outPutMenu.append("','" + tmpDO.getString("MENU_MC")
							+ "');\",");
					outPutMenu.append("'" + tmpDO.getString("MENU_MC") + "',");
					outPutMenu.append("'_parent'");
					outPutMenu.append(");");
				} else {
					// node args: MenuId,fatherId,MenuName
					outPutMenu.append("c.add('");
					outPutMenu.append(tmpDO.getString("MENU_ID") + "','");
					outPutMenu.append(tmpDO.getString("FJ_ID") + "',");
					outPutMenu.append("'" + tmpDO.getString("MENU_MC") + "'");
					outPutMenu.append(");");
				}
			}

			// document.write renders the tree at the point where the returned script is inserted
			// into the page.
			outPutMenu.append("document.write(c);");
			outPutMenu.append("</script>");
		} catch (Exception e) {
			cat.debug("我的查询管理--业务功能点管理，取业务功能菜单树失败：" + e.getMessage());
		}
		return outPutMenu.toString();
	}

	/**
	 * Appends the user's person id when the module name starts with SGY in any letter case. A null
	 * module or any other prefix returns the URL unchanged. For example, /q.do?a=1 with module
	 * sgyX and person 42 becomes /q.do?a=1&paraidSSGLYDM=42.
	 */
	private String setExtendUrl(String pUrl, String pQRYMODULE) {
		if (pQRYMODULE != null && pQRYMODULE.toUpperCase().startsWith("SGY")) {
			pUrl += "&paraidSSGLYDM=" + user.getPersonId();
		}
		return pUrl;
	}

}
