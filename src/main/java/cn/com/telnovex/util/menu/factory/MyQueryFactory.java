/*
 * Builds the HTML and JavaScript fragments for a per-user "my query" menu, and passes add, rename
 * and delete requests for its folders and functions to MyQueryService. Each public method packs
 * its arguments into a map through createMap, creates a MyQueryService with the stored user, and
 * hands it that map. It then either returns the service's result or walks the returned DataObject
 * rows, appending table rows, option elements or dTree add calls to a buffer. Every public method
 * except the constructor catches its own exceptions, logs them at debug level, and returns
 * whatever it had built so far, or zero. Values written into markup pass through escapeHtml,
 * escapeJs or both, depending on the context they land in.
 */
package cn.com.telnovex.util.menu.factory;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.menu.MenuInfo;
import cn.com.telnovex.util.menu.MyQueryService;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;

public class MyQueryFactory {
private transient Category cat = null;
/**
 * Passed to every MyQueryService and MenuInfo this class creates, so all queries and nodes belong
 * to the user given at construction.
 */
private UserView user = null;
public MyQueryFactory(UserView user) {
	cat = Category.getInstance(this.getClass());
	this.user = user;
}
/**
 * Starts from an empty list and keeps it when the service throws, so callers can always iterate
 * the result without a null check.
 */
private List getMenuList(Map pMap) {
	MyQueryService menuService = null;
	List menuList = new ArrayList();
	try {
		menuService = new MyQueryService(user);
		menuList = menuService.qryMyQueryMenuList(pMap);
	} catch (Exception e) {
		this.cat.debug("取菜单数据失败 :" + e.getMessage());
	}
	return menuList;
}
/** 取(用户代码)在(分类编码)下的子目录.
 * @param pCZYDM 操作代码
 * @param pFJFLBM 分类编码(父分类编码)
 * @param pQRYMODULE 查询模块
 * @param pISLEAF 叶子分类与功能 Y:叶子(功能) N:非叶子(分类来)
 * @return
 */
public String qryMyQueryMenuFloder(String pCZYDM,String pFJFLBM,String pQRYMODULE,String pISLEAF) {
		StringBuffer outPutMenu = new StringBuffer();
		try {
			DataObject tmpDO = null;
			Map pMap = null;
			List menuList = null;
			Iterator menuIter = null;
			// The parent code and the leaf flag go in as conditions; a null or empty value is left
			// out of the map by createMap.
			pMap = createMap(null, pCZYDM, pQRYMODULE, null, null, pFJFLBM, pISLEAF);
			menuList = getMenuList(pMap);
			menuIter = menuList.iterator();
			while(menuIter.hasNext()) {
				tmpDO = (DataObject)menuIter.next();
				// Rows are checked against pISLEAF again here, so only rows whose ISLEAF matches
				// the requested kind become table rows.
				if (EbisStringUtils.isEqualsNumberOrChar(tmpDO.getString("ISLEAF"), pISLEAF)) {
					outPutMenu.append("<tr>");
					outPutMenu.append("<td class='td_center'>");
					outPutMenu.append(escapeHtml(tmpDO.getString("FLMC")));
					outPutMenu.append("</td>");
					outPutMenu.append("<td class='td_center'>");
					// A rename link is added only when folders are being listed ("N"); function
					// rows get just the delete link.
					if (EbisStringUtils.isEqualsNumberOrChar(pISLEAF, "N")) {
						outPutMenu.append("<a href=\"javascript:modifyMenu('"+escapeJs(tmpDO.getString("FLBM"))+"','"+escapeJs(tmpDO.getString("FLMC"))+"');\" onclick=\"showSubmitStatus();\">" + "修改"+"</a> ");
					}					
					outPutMenu.append("<a href=\"javascript:delMenu('"+escapeJs(tmpDO.getString("FLBM"))+"');\">" + "删除"+"</a>");
					outPutMenu.append("</td>");				
					outPutMenu.append("</tr>");
				}
			}
		} catch (Exception e) {
			this.cat.debug("我的查询管理,取菜单目录：" + e.getMessage());
		}
		return outPutMenu.toString();
	}

/** 取(用户代码)在(分类编码)下的子目录.
 * @param pCZYDM 操作代码
 * @param pFJFLBM 分类编码(父分类编码)
 * @param pQRYMODULE 查询模块
 * @param pISLEAF 叶子分类与功能 Y:叶子(功能) N:非叶子(分类来)
 * @return
 */
public String qryMyQueryMenuFunction(String pCZYDM,String pFJFLBM,String pQRYMODULE,String pISLEAF) {
		StringBuffer outPutMenu = new StringBuffer();
		try {
			DataObject tmpDO = null;
			Map pMap = null;
			List menuList = null;
			Iterator menuIter = null;
			pMap = createMap(null, pCZYDM, pQRYMODULE, null, null, pFJFLBM, pISLEAF);
			menuList = getMenuList(pMap);
			menuIter = menuList.iterator();
			while(menuIter.hasNext()) {
				tmpDO = (DataObject)menuIter.next();
				// URL中的&替换为★,保存时在createMap中还原.
				outPutMenu.append("<option value=\"" + escapeHtml(tmpDO.getString("URL").replaceAll("&", "★")) + "\">");
				//分类名称.
				outPutMenu.append(escapeHtml(tmpDO.getString("FLMC")));
				// Each option's value carries the URL with & swapped for ★, and its text carries
				// the folder name.
				outPutMenu.append("</option>");
			}
		} catch (Exception e) {
			this.cat.debug("我的查询管理,取菜单目录：" + e.getMessage());
		}
		return outPutMenu.toString();
	}
	
/** 我的查询目录树,从根目录开始按父编码递归目录,直到最后一级.
 * @param pCZYDM 操作代码
 * @param pISLEAF 叶子(功能)
 * @param pQRYMODULE 查询模块
 * @return String 树字符串
 */
public String qryMyQueryMenuFloderTree(String pCZYDM,String pISLEAF,String pQRYMODULE) {
		StringBuffer outPutMenu = new StringBuffer();		
		try {
			DataObject tmpDO = null;
			Map pMap = null;
			List menuList = null;
			Iterator menuIter = null;
			// FJFLBM is left out, so every folder of this user and module is fetched at once and
			// dTree links them by parent code.
			pMap = createMap(null, pCZYDM, pQRYMODULE, null, null, null, pISLEAF);
			//需要取的结果值
			String[] pColumn = new String[]{"FLBM", "FLMC","FJFLBM"};
			//输入条件字段名,操作代码.
			String[] pInputParam = new String[]{"ISLEAF","CZYDM","QRYMODULE"}; 
			MyQueryService menuService = new MyQueryService(user);
			// pColumn picks the result columns, and pInputParam names the map keys used as
			// conditions.
			menuList = menuService.qryMyQueryMenuList(pMap, null, pColumn, pInputParam);
			menuIter = menuList.iterator();
			//自己拼工具.
			outPutMenu.append("<script type='text/javascript'>");
			// Node 0 with parent -1 is the root; rows whose FJFLBM is "0" hang under it.
			outPutMenu.append("c= new dTree('c');");
			outPutMenu.append("c.add(0,-1,'我的查询',\"javascript:gourl('myQueryMgr.jsp?FLMC=我的查询&QRYMODULE=");
			outPutMenu.append(escapeJs(escapeJs(pQRYMODULE)));
			outPutMenu.append("');\",'','_parent');");
			while(menuIter.hasNext()) {
				tmpDO = (DataObject)menuIter.next();
				//分类编码.
				outPutMenu.append("c.add(");
				// FLBM and FJFLBM are written unquoted, so the client reads them as bare
				// JavaScript expressions.
				outPutMenu.append(tmpDO.getString("FLBM") + ",");
				//父分类编码.
				outPutMenu.append(tmpDO.getString("FJFLBM") + ",");
				//分类名称.
				outPutMenu.append("'"+escapeJs(escapeHtml(tmpDO.getString("FLMC")))+"',");
				//点击其它地方的路径
				outPutMenu.append("\"javascript:gourl('myQueryMgr.jsp?QRYMODULE="+escapeJs(escapeJs(pQRYMODULE))+"&FJFLBM=");
				//分类编码.
				outPutMenu.append(escapeJs(escapeJs(tmpDO.getString("FLBM"))) + "&FLMC=" + escapeJs(escapeJs(tmpDO.getString("FLMC"))));
				// Closes the gourl call; the empty title and '_parent' target follow as further
				// dTree arguments.
				outPutMenu.append("');\",");
				outPutMenu.append("'',");
				outPutMenu.append("'_parent'");
				outPutMenu.append(");");
			}
			outPutMenu.append("document.write(c);");
			outPutMenu.append("</script>");
		} catch (Exception e) {
			this.cat.debug("我的查询管理,取菜单目录失败：" + e.getMessage());
		}
		return outPutMenu.toString();
}
/** 自由查询维护专用,查询我的查询目录树,从根目录开始按父编码递归目录,直到最后一级.
 * @param pCZYDM 操作代码
 * @param pISLEAF 叶子(功能)
 * @param pQRYMODULE 查询模块
 * @return String 树字符串
 */
public String qryMyQueryMenuFloderTreeForSc(String pCZYDM,String pISLEAF,String pQRYMODULE){
	StringBuffer outPutMenu = new StringBuffer();
	try {
		DataObject tmpDO = null;
		Map pMap = null;
		List menuList = null;
		Iterator menuIter = null;
		pMap = createMap(null, pCZYDM, pQRYMODULE, null, null, null, pISLEAF);
		//需要取的结果值
		String[] pColumn = new String[]{"FLBM", "FLMC","FJFLBM"};
		//输入条件字段名,操作代码.
		String[] pInputParam = new String[]{"ISLEAF","CZYDM","QRYMODULE"}; 
		MyQueryService menuService = new MyQueryService(user);
		menuList = menuService.qryMyQueryMenuList(pMap, null, pColumn, pInputParam);
		menuIter = menuList.iterator();
		//自己拼工具.
		outPutMenu.append("<script type='text/javascript'>");
		outPutMenu.append("c= new dTree('c');");
		// Unlike the tree above, clicks call setCurrFloder in the same frame ('_self') instead of
		// navigating the parent frame, and the root passes code '0'.
		outPutMenu.append("c.add(0,-1,'我的查询',\"javascript:setCurrFloder('0");
		outPutMenu.append("','我的查询');\",'','_self');");
		while(menuIter.hasNext()) {
			tmpDO = (DataObject)menuIter.next();
			//分类编码.
			outPutMenu.append("c.add(");
			outPutMenu.append(tmpDO.getString("FLBM") + ",");
			//父分类编码.
			outPutMenu.append(tmpDO.getString("FJFLBM") + ",");
			//分类名称.
			outPutMenu.append("'"+escapeJs(escapeHtml(tmpDO.getString("FLMC")))+"',");
			//点击其它地方的路径
			outPutMenu.append("\"javascript:setCurrFloder(\'"+ escapeJs(escapeJs(tmpDO.getString("FLBM"))) +"','"+escapeJs(escapeJs(tmpDO.getString("FLMC")))+"')");
			outPutMenu.append(";\",");
			outPutMenu.append("'',");
			outPutMenu.append("'_self'");
			outPutMenu.append(");");
		}
		outPutMenu.append("document.write(c);");
		outPutMenu.append("</script>");
	} catch (Exception e) {
		this.cat.debug("我的查询管理,取菜单目录失败：" + e.getMessage());
	}
	return outPutMenu.toString();
}
/** 我的查询目录树.
 * @param pCZYDM 操作代码
 * @param pQRYMODULE 查询模块
 * @return
 */
public String qryMyQueryMenuTree(String pCZYDM,String pQRYMODULE) {
	StringBuffer outPutMenu = new StringBuffer();		
	try {
		DataObject tmpDO = null;
		Map pMap = null;
		List menuList = null;
		Iterator menuIter = null;
		// Only user and module are conditions, so leaves and folders come back together and are
		// told apart below.
		pMap = createMap(null, pCZYDM, pQRYMODULE, null, null, null, null);
		//需要取的结果值
		String[] pColumn = new String[]{"FLBM", "FLMC","FJFLBM","URL","ISLEAF"};
		//输入条件字段名,操作代码.
		String[] pInputParam = new String[]{"CZYDM","QRYMODULE"}; 
		MyQueryService menuService = new MyQueryService(user);
		menuList = menuService.qryMyQueryMenuList(pMap, null, pColumn, pInputParam);
		menuIter = menuList.iterator();
		//自己拼工具.
		outPutMenu.append("<script type='text/javascript'>");
		outPutMenu.append("c= new dTree('c');");
		outPutMenu.append("c.add(0,-1,'我的查询','','','cqapmain');");
		while(menuIter.hasNext()) {
			tmpDO = (DataObject)menuIter.next();
			// A leaf becomes a dTree node with URL, title and the 'cqapmain' target; any other row
			// becomes a folder node with only id, parent and name.
			if(EbisStringUtils.isEqualsNumberOrChar(tmpDO.getString("ISLEAF"),"Y")){
				//分类编码.
				outPutMenu.append("c.add(");
				outPutMenu.append(tmpDO.getString("FLBM") + ",");
				//父分类编码.
				outPutMenu.append(tmpDO.getString("FJFLBM") + ",");
				//输出功能节点.名称.
				outPutMenu.append("'"+escapeJs(escapeHtml(tmpDO.getString("FLMC")))+"',");
				//点击其它地方的路径.
				outPutMenu.append("\""+escapeJs(escapeHtml(tmpDO.getString("URL")))+"\",");
				// The name is also passed as the node's title.
				outPutMenu.append("'"+escapeJs(escapeHtml(tmpDO.getString("FLMC")))+"',");
				outPutMenu.append("'cqapmain'");
				outPutMenu.append(");");
			}else{
				//输出分类节点
				outPutMenu.append("c.add(");
				outPutMenu.append(tmpDO.getString("FLBM") + ",");
				//父分类编码.
				outPutMenu.append(tmpDO.getString("FJFLBM") + ",");
				//分类名称.
				outPutMenu.append("'"+escapeJs(escapeHtml(tmpDO.getString("FLMC")))+"'");
				outPutMenu.append(");");
			}
		}
		outPutMenu.append("document.write(c);");
		outPutMenu.append("</script>");
	} catch (Exception e) {
		this.cat.debug("我的查询管理,取菜单目录失败：" + e.getMessage());
	}
	return outPutMenu.toString();
	
}
/** 我的查询目录树.
 * @param pCZYDM 操作代码
 * @param pFJFLBM 父节点编码
 * @param pQRYMODULE 查询模块
 * @return
 */

public List getMyQueryMenuTree(String pCZYDM,String pFJFLBM,String pQRYMODULE) {
	// Returns MenuInfo nodes for the direct children of pFJFLBM.
	List tmpList = null;
	try {
		tmpList = new ArrayList();
		DataObject tmpDO = null;
		Map pMap = null;
		List menuList = null;
		Iterator menuIter = null;
		pMap = createMap(null, pCZYDM, pQRYMODULE, null, null, pFJFLBM, null);
		//输入条件字段名,操作代码.
		String[] pInputParam = new String[]{"CZYDM","FJFLBM","QRYMODULE"}; 
		MyQueryService menuService = new MyQueryService(user);
		// No column list is given, so the returned columns are whatever the service defaults to;
		// QRYMODULE, ISLEAF, URL and HASFUNGRANT are read below.
		menuList = menuService.qryMyQueryMenuList(pMap, null, null, pInputParam);
		menuIter = menuList.iterator();
		MenuInfo tmpMenuInfo = null;
		while(menuIter.hasNext()) {
			tmpDO = (DataObject)menuIter.next();
			tmpMenuInfo = new MenuInfo(user);
			//输出分类节点.id
			tmpMenuInfo.setId(EbisStringUtils.toString(tmpDO.getString("FLBM")));
			tmpMenuInfo.setQryModuleHeader(EbisStringUtils.toString(tmpDO.getString("QRYMODULE")));
			//节点名.
			tmpMenuInfo.setName(EbisStringUtils.toString(tmpDO.getString("FLMC")));
			//是否页子节点..
			if(tmpDO.getString("ISLEAF").toUpperCase().equals("Y")){
				//是叶子节点.
				tmpMenuInfo.setIscn("1");
				//当前节点有URL.则获取,如果无URL则置空.
				if(!EbisStringUtils.isEmpty(tmpDO.getString("URL"))){
					// When the URL is non-empty, the string is set first and setUrl is then called
					// with the MenuInfo itself; what that overload derives is defined in MenuInfo.
					String tmpUrl = EbisStringUtils.toString(tmpDO.getString("URL"));
					tmpMenuInfo.setUrl(tmpUrl);
					tmpMenuInfo.setUrl(tmpMenuInfo);
				}else{
					tmpMenuInfo.setUrl("");
				}
				tmpMenuInfo.setDesc(EbisStringUtils.toString(tmpDO.getString("FLMC")));
			}
			else{
				//是分类节点.
				tmpMenuInfo.setIscn("0");
				tmpMenuInfo.setUrl("");
			}
			// The privilege defaults to "1" and drops to "0" only when HASFUNGRANT is exactly
			// "false"; a missing value keeps "1".
			tmpMenuInfo.setPriv("1");
			if("false".equals(EbisStringUtils.toString(tmpDO.getString("HASFUNGRANT")))){
				tmpMenuInfo.setPriv("0");
			}
			tmpList.add(tmpMenuInfo);
		}
		return tmpList;
	} catch (Exception e) {
		this.cat.debug("我的查询管理,取菜单目录失败：" + e.getMessage());
	}
	// Reached only after an exception, returning the nodes added before it.
	return tmpList;
	
}

/** 删除我的菜单中的所有的已申请的功能及子目录.
 * @return
 */
public int delMyQueryMenu(String pFLBM,String pCZYDM,String pISLEAF,String pFJFLBM,String pQRYMODULE) {
	try {
		Map pMap = null;
		// The delete is keyed by FLBM, user and module only; how children are handled is decided
		// by delMyQueryMenuPrior.
		pMap = createMap(pFLBM, pCZYDM, pQRYMODULE, null, null, null, null);
		MyQueryService menuService = new MyQueryService(user);
		return menuService.delMyQueryMenuPrior(pMap);
	} catch (Exception e) {
		this.cat.debug("我的查询管理,删除目录失败：" + e.getMessage());
	}
	return 0;
}
	
/** 修改我的菜单中的目录名称.
 * @return
 */

public int modifyMyQueryMenu(String pFLBM,String pCZYDM, String pQRYMODULE, String pFLMC) {
	try {
		MyQueryService menuService = new MyQueryService(user);
		// Returns the service's count unchanged, or 0 when it throws.
		return menuService.modifyMyQueryMenu(pFLBM, pCZYDM, pQRYMODULE, pFLMC);
	} catch (Exception e) {
		this.cat.debug("我的查询管理,删除目录失败：" + e.getMessage());
	}
	return 0;
	
}
	
	
	
	/** 增加目录.
	 * @return
	 */
public int addMyQueryMenuFloder(String pCZYDM, String pISLEAF, String pFJFLBM, String pFLMC, String pURL, String pQRYMODULE) {
	int addCount = 0;
	try {
		MyQueryService menuService = new MyQueryService(user);
		String tmpFLBM = null;
		/** 要插入的Map结构. */
		Map pMap = null;
		// pURL is stored with each ★ turned back into & by createMap.
		pMap = createMap(null, pCZYDM, pQRYMODULE, pURL, pFLMC, pFJFLBM, pISLEAF);
		/** 输入条件字段名. */
		String[] pInputParam = null;
		pInputParam = new String[]{"CZYDM","FJFLBM","QRYMODULE"};
		// Counts the siblings that already exist under the parent for this user and module.
		int menuCount = menuService.qryMyQueryMenuCount(pMap, null, null, pInputParam);
		//如果有记录.
		if(menuCount > 0){
			// No FLBM is put in the map on this path, so the new code comes from this service
			// overload.
			addCount = menuService.insertMyQueryMenu(pMap,pCZYDM,pFJFLBM,pQRYMODULE);
		}
		//如果没有记录(创建一个初始类别).
		else{
			// The first child's code is the parent code plus "01": parent "01" gives "0101", while
			// the root "0" gives "01" instead of "001".
			tmpFLBM = pFJFLBM + "01";
			if(pFJFLBM.equals("0")) {
				tmpFLBM = "01";
			}
			pMap.put("FLBM", tmpFLBM);
			addCount = menuService.insertMyQueryMenu(pMap);
		}
	}
	catch(Exception e){
		this.cat.debug("我的查询管理,添加目录失败：" + e.getMessage());
	}
	return addCount;
}
	
/** 删除当前分类下的所有功能菜单.
 * @return
 */		
public int delAllFuncFromFl(String pCZYDM,String pISLEAF,String pFJFLBM,String pQRYMODULE) {
	try {
		/** 要插入的Map结构. */
		Map pMap = null;
		pMap = createMap(null, pCZYDM, pQRYMODULE, null, null, pFJFLBM, pISLEAF);
		//输入条件字段名,操作代码.
		String[] pInputParam = new String[]{"CZYDM","QRYMODULE","FJFLBM","ISLEAF"}; 
		MyQueryService menuService = new MyQueryService(user);
		return menuService.delMyQueryMenu(pMap, pInputParam);
	} catch (Exception e) {
		this.cat.debug("我的查询管理,删除当前分类下的所有功能菜单：" + e.getMessage());
	}
	return 0;
}
/** 统一处理与MAP相关逻辑,只放入非空的参数.
 * @return
 */
public Map createMap(String pFLBM, String pCZYDM, String pQRYMODULE, String pURL, String pFLMC, String pFJFLBM, String pISLEAF)  {
	Map tmpMap = null;
	try {
		tmpMap = new HashMap();
		// Empty values are left out, so passing null means "no condition on this column" to the
		// service.
		if (!EbisStringUtils.isEmpty(pFLBM)) {
			tmpMap.put("FLBM", pFLBM);
		}
		if (!EbisStringUtils.isEmpty(pCZYDM)) {
			tmpMap.put("CZYDM", pCZYDM);
		}
		if (!EbisStringUtils.isEmpty(pQRYMODULE)) {
			tmpMap.put("QRYMODULE", pQRYMODULE);
		}
		if (!EbisStringUtils.isEmpty(pURL)) {
			// Reverses the swap made in qryMyQueryMenuFunction: "a.jsp?x=1★y=2" is stored as
			// "a.jsp?x=1&y=2".
			tmpMap.put("URL", pURL.replaceAll("★", "&"));
		}
		if (!EbisStringUtils.isEmpty(pFLMC)) {
			tmpMap.put("FLMC", pFLMC);
		}
		if (!EbisStringUtils.isEmpty(pFJFLBM)) {
			tmpMap.put("FJFLBM", pFJFLBM);
		}
		if (!EbisStringUtils.isEmpty(pISLEAF)) {
			tmpMap.put("ISLEAF", pISLEAF);
		}
	} catch (Exception e) {
		this.cat.debug("输入条件封装到ＭＡＰ失败：" + e.getMessage());
	}
	return tmpMap;
}

/**
 * Returns null for null; &, <, >, " and ' become entities, so "<b>" turns into "&lt;b&gt;".
 */
private static String escapeHtml(String s) {
	if (s == null) {
		return null;
	}
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
		}
	}
	return sb.toString();
}

private static String escapeJs(String s) {
	if (s == null) {
		return null;
	}
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
				|| c < 0x20 || c == '\u2028' || c == '\u2029') {
			String hex = Integer.toHexString(c);
			sb.append("\\u");
			for (int j = hex.length(); j < 4; j++) {
				sb.append('0');
			}
			sb.append(hex);
		} else {
			sb.append(c);
		}
	}
	return sb.toString();
}
}
