/*
 * Static handlers that take an HTTP request and add, delete or rename entries in the current
 * user's "my query" directory. Each handler reads its request parameters and builds a
 * MyQueryFactory for the session's UserView. It passes the work to that factory and returns the
 * count the factory reports, as a string. Exceptions are logged and not rethrown, so the caller
 * gets "0", or the partial count reached in addMyQueryMenuFloder, instead of an error.
 */
package cn.com.telnovex.util.menu;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.menu.factory.MyQueryFactory;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;

/**
 * 此类用于我的查询菜单查询分类树下面功能目录的添加、删除等
 * 
 *  
 */
public class MenuAjaxService {


	/**
	 * Shared logger. delMyQueryMenu logs at error level with the stack trace; the other handlers
	 * log only the message at debug level.
	 */
	private static transient Category cat = Category
			.getInstance(MenuAjaxService.class);
	/**
	 * 此方法用于在双击一条记录之后把它指向的所对应的记录增加到我的查询目录中
	 * @param request
	 * 			查询时传递的参数
	 * @return 返回新增加的记录数
	 */
	public static String addMyQueryMenuFloder(HttpServletRequest request) {
		// Running total over all added pairs; if a later insert throws, the rows already added are
		// still counted in the returned value.
		int addCount = 0;
		try {
			// 操作员代码
			String pCZYDM = request.getParameter("CZYDM");
			// 是否是叶结点
			String pISLEAF = request.getParameter("ISLEAF");
			// 父分类编码
			String pFJFLBM = request.getParameter("FJFLBM");
			// 分类名称
			String pFLMC = request.getParameter("FLMC");
			// url
			String pURL = request.getParameter("URL");
			String pQRYMODULE = request.getParameter("QRYMODULE");

			// FLMC and URL each carry several entries joined by "★★" and are paired by index, e.g.
			// FLMC "A★★B" with URL "u1★★u2" gives the calls (A,u1) and (B,u2), and the returns are
			// summed. A missing parameter makes split throw, and the handler returns "0".
			String[] arrFLMC = pFLMC.split("★★");
			String[] arrURL = pURL.split("★★");

			// With unequal counts the pairs cannot be matched, so nothing is inserted and "0" is
			// returned.
			if (arrFLMC.length != arrURL.length) {
				return String.valueOf(addCount);
			}

			// 通过传递过来的参数循环添加到数据库
			MyQueryFactory factory = new MyQueryFactory((UserView) ContextHelper
					.getUserView(request));
			// The same operator, leaf flag, parent category and module are used for every pair.
			for (int i = 0; i < arrFLMC.length; i++) {
				addCount += factory.addMyQueryMenuFloder(pCZYDM, pISLEAF,
						pFJFLBM, arrFLMC[i], arrURL[i], pQRYMODULE);
			}
		} catch (Exception e) {
			cat.debug("增加我的查询菜单分类失败：" + e.getMessage());
		}
		return String.valueOf(addCount);
	}

	/**
	 * 此方法用于删除我的查询中的功能菜单或我的查询中的某一个分类
	 * @param request
	 * 			  查询时传递的参数
	 * @return 返回执行删除记录的SQL语句执行后返回的行数
	 */
	public static String delMyQueryMenu(HttpServletRequest request) {
		int count = 0;
		try {
			// 功能分类编码
			String pFLBM = request.getParameter("FLBM");
			// 操作员编码
			String pCZYDM = request.getParameter("CZYDM");
			String pISLEAF = request.getParameter("ISLEAF");
			String pFJFLBM = request.getParameter("FJFLBM");
			String pQRYMODULE = request.getParameter("QRYMODULE");

			MyQueryFactory factory = new MyQueryFactory((UserView) ContextHelper
					.getUserView(request));
			// The parameters are passed through unchanged, and the factory's returned count
			// becomes the reply.
			count = factory.delMyQueryMenu(pFLBM, pCZYDM, pISLEAF, pFJFLBM,
					pQRYMODULE);
		} catch (Exception e) {
			cat.error("删除菜单目录失败：" + e.getMessage(), e);
		}
		return String.valueOf(count);
	}

	/**
	 * 此方法用于删除某一个分类下面所有的项节点
	 * @param request
	 * 			  查询请求对象
	 * @return 返回执行的删除语句后返回的结果的行数
	 */
	public static String delAllFuncFromFl(HttpServletRequest request) {
		int count = 0;
		try {
			// 操作员代码
			String pCZYDM = request.getParameter("CZYDM");
			String pISLEAF = request.getParameter("ISLEAF");
			String pFJFLBM = request.getParameter("FJFLBM");
			String pQRYMODULE = request.getParameter("QRYMODULE");

			MyQueryFactory factory = new MyQueryFactory((UserView) ContextHelper
					.getUserView(request));
			// Unlike delMyQueryMenu, no FLBM is sent; the work is selected by the parent category
			// FJFLBM together with operator, leaf flag and module.
			count = factory.delAllFuncFromFl(pCZYDM, pISLEAF, pFJFLBM,
					pQRYMODULE);
		} catch (Exception e) {
			cat.debug("删除当前分类下的所有功能菜单失败：" + e.getMessage());
		}
		return String.valueOf(count);
	}

	/**
	 * 此方法用于修改功能菜单的名称
	 * @param request
	 * 			查询时传递的参数
	 * @return 返回修改的记录数
	 */
	public static String modifyMyQueryMenu(HttpServletRequest request){
		int addCount = 0;
		try {
			// 功能分类编码
			String pFLBM = request.getParameter("FLBM");
			// 操作员编码
			String pCZYDM = request.getParameter("CZYDM");
			//分类名称
			String pFLMC = request.getParameter("FLMC");
			String pQRYMODULE = request.getParameter("QRYMODULE");
			MyQueryFactory factory = new MyQueryFactory((UserView) ContextHelper
					.getUserView(request));
			// Note the argument order: QRYMODULE comes before the new name FLMC.
			addCount =factory.modifyMyQueryMenu(pFLBM, pCZYDM, pQRYMODULE,pFLMC);
		} catch (Exception e) {
			cat.debug("修改菜单目录失败：" + e.getMessage());
		}
		return String.valueOf(addCount);
	}
}
