/*
 * Serves small request handlers that keep per-query-type buffered queries in the HTTP session and
 * answer with short strings. setCurrBufferQuery clones the BufferQuery held by the session's
 * executeQueryForm into a session attribute named by the queryType parameter. getCurrBufferQuery
 * and getYhsStringValue read that attribute back, so for a given queryType the set call must come
 * first. Other handlers set the form's query type, check data permission for one record, drop
 * window or whole-session state, and reload or clear shared caches. Each handler except the two
 * cache calls catches its own exceptions and returns a fixed fallback string.
 */
package cn.com.telnovex.e5s.query.ajaxservice;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.services.DataGrantService;
import cn.com.telnovex.e5s.query.user.BufferQuery;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.multisession.MultiSessionHelper;
import cn.com.telnovex.util.CommonUser;
import cn.com.telnovex.util.SysCacheMgr;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;

public class QueryService {
	private static transient Category cat = Category.getInstance(QueryService.class);

	public static String getCurrBufferQuery(HttpServletRequest request) {
		// Fallback text returned when the session holds no BufferQuery under the requested
		// queryType or the lookup fails.
		String result = "请重新选择查询对象";
		try {
			String queryType = request.getParameter("queryType");
			BufferQuery query = (BufferQuery) request.getSession().getAttribute(
					queryType);
			if (query != null) {
				result = query.getBfQueryObj();
			}
		} catch (Exception e) {
			cat.debug("执行AJAX SERVICE 失败，服务名：getCurrBufferQuery ;" + e.toString());
		}
		return result;
	}

	public static String setCurrBufferQuery(HttpServletRequest request) {
		String queryType = "-1";
		try {
			// 获取ExecuteQueryForm对象
			ExecuteQueryForm exeQryForm = (ExecuteQueryForm) request
					.getSession().getAttribute("executeQueryForm");
			// 获取QueryType
			queryType = request.getParameter("queryType");

			// A session without executeQueryForm throws here and lands in the catch, which then
			// returns the queryType already read from the request.
			if (exeQryForm.getBufferQuery() == null) {
				cat.debug("当前窗口没有缓存纳税人的信息queryType=" + queryType);
				return queryType;
			}

			// Stores a clone under the queryType name, the key that getCurrBufferQuery and
			// getYhsStringValue read.
			request.getSession().setAttribute(queryType, exeQryForm.getBufferQuery().clone());

			cat.debug("成功克隆纳税人信息到当前会话中(ExecuteQueryForm),queryWinId="
					+ request.getParameter("queryWinId"));
		} catch (Exception e) {
			cat.error("执行AJAX SERVICE 失败，服务名：setCurrBufferQuery ;" + e.getMessage());
		}

		return queryType;
	}

	public static String delQueryWinHMByWinId(HttpServletRequest request) {
		try {
			MultiSessionHelper.getMultiSessionService().removeWindowSession(request, null);
		} catch (Exception e) {
			cat.error("执行AJAX SERVICE 失败，服务名：delQueryWinHMByWinId :" + e.getMessage(), e);
		}
		// Returns "1" whether or not the removal succeeded; failures show only in the log.
		return "1";
	}

	public static String delAllQueryWinHM(HttpServletRequest request) {
		try {
			// Invalidating drops every attribute of the session, including all buffered queries
			// and executeQueryForm.
			request.getSession().invalidate();
			cat.info("已清空SESSION缓存!");
		} catch (Exception e) {
			cat.error("执行AJAX SERVICE 失败，服务名：delAllQueryWinHM ;" + e.getMessage());
		}
		return "1";
	}

	public static String initBufferQuery(HttpServletRequest request) {
		try {
			// 获取ExecuteQueryForm对象
			ExecuteQueryForm exeQryForm = (ExecuteQueryForm) request
					.getSession().getAttribute("executeQueryForm");
			if (exeQryForm == null) {
				return "-1";
			}

			exeQryForm.setQueryType(request.getParameter("queryType"));
			cat.debug("---初始化一站式查询--查询类型:-"
					+ request.getParameter("queryType"));
		} catch (Exception e) {
			cat.error("执行AJAX SERVICE 失败，服务名：initBufferQuery :" + e.toString());
		}

		return "0";
	}

	public static String checkAjqx(HttpServletRequest request) {
		try {
			UserView userView = (UserView) CommonUser.getUser(request);

			// 获取ExecuteQueryForm对象
			ExecuteQueryForm exeQryForm = (ExecuteQueryForm) request
					.getSession().getAttribute("executeQueryForm");

			// 获取索引
			String recordIndex = request.getParameter("index");

			DataGrantService grantService = new DataGrantService();

			// A missing or non-numeric index parameter makes parseInt throw, which, like any other
			// failure, yields "-99".
			return grantService.checkAjqx(exeQryForm, userView, Integer
					.parseInt(recordIndex));
		} catch (Exception e) {
			cat.error("案件的数据权限校验失败：" + e.toString());
			return "-99";
		}
	}

	// 获取纳税人的单位识别号和名称
	public static String getYhsStringValue(HttpServletRequest request) {
		try {
			String queryType = request.getParameter("queryType");
			BufferQuery bfQuery = (BufferQuery) request.getSession().getAttribute(
					queryType);
			Map keyValue = bfQuery.getKey();
			String DWSBH = (String) keyValue.get("DWSBH");
			String NSR_MC = (String) keyValue.get("NSR_MC");
			// Map values are concatenated as they are, so a missing key shows as the text null,
			// e.g. -dwsbh=null-nsrmc=null; a missing buffer yields the empty form below.
			return "-dwsbh=" + DWSBH + "-nsrmc=" + NSR_MC;
		} catch (Exception e) {
			e.printStackTrace();
			return "-dwsbh=-nsrmc=";
		}
	}
	
	/**
	 * 重新加载代码表
	 */
	public static String reLoadCodeCache(HttpServletRequest request){
		return SysCacheMgr.reLoadCodeTable();
	}
	
	/**
	 * 清空多选下拉框缓存
	 */
	public static String clearComBoxCache(HttpServletRequest request){
		return SysCacheMgr.clearComBoxCache();
	}
}
