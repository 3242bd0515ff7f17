/*
 * Serves a Struts request for the query module, choosing one of four jobs by what the mapping
 * parameter contains: run a query, load a query definition, list the available queries, or show a
 * single result row. The session-scoped ExecuteQueryForm carries all query state between requests.
 * Its history maps, keyed "1", "2", …, hold one entry per query in a drill chain, so the return
 * button can restore an earlier screen. performIt wraps each job in timing and event logging, then
 * copies parameter ids into session attributes through setPageParams. performGetDef can call
 * performExecuteQuery directly when every input condition is already filled.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.ajaxchildquery.AjaxChildQueryAction;
import cn.com.telnovex.e5s.query.batchdownload.BatchDownloadAction;
import cn.com.telnovex.e5s.query.batchdownload.BatchDownloadFileMethod;
import cn.com.telnovex.e5s.query.chart.ChartDataSet;
import cn.com.telnovex.e5s.query.command.ListAllQueryCmd;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.exception.NoInputException;
import cn.com.telnovex.e5s.query.html.Constant;
import cn.com.telnovex.e5s.query.html.HtmlData;
import cn.com.telnovex.e5s.query.html.HtmlQueryView;
import cn.com.telnovex.e5s.query.manager.QueryManagerService;
import cn.com.telnovex.e5s.query.user.BufferQuery;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.user.QueryRuntimeLog;
import cn.com.telnovex.e5s.query.usersetting.QryUserSettingActionManager;
import cn.com.telnovex.e5s.query.util.LicenseStatus;
import cn.com.telnovex.multisession.impl.CloneUtil;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryBoxView;
import cn.com.telnovex.e5s.query.valueobject.QueryButtonView;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.ActionBase;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.log.system.LogStoreMessageImpl;
import cn.com.telnovex.frame.log.system.event.EventLogPrint;
import cn.com.telnovex.frame.log.thread.TxUUIDGenerator;
import cn.com.telnovex.frame.log.web.RequestAddrUtil;
import cn.com.telnovex.frame.msgRouter.MsgRouter;
import cn.com.telnovex.frame.service.log.LogStoreMessage;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.multisession.MultiSessionHelper;
import cn.com.telnovex.security.license.LicenseAPI;
import cn.com.telnovex.security.license.SimpLogger;
import cn.com.telnovex.struts.action.PaginationForm;
import cn.com.telnovex.util.CommonCountTime;
import cn.com.telnovex.util.grantmanager.IQueryGrant;
import cn.com.telnovex.util.tools.string.EbisStringUtils;
import cn.com.telnovex.utility.Pagination;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ExecuteQueryAction extends ActionBase {

	/**
	 * Used for start/end debug traces and for error logging in every method.
	 */
	private static final Logger logger = Logger.getLogger(ExecuteQueryAction.class);

	/**
	 * Never reassigned, so performGetDef always turns user settings on for the form.
	 */
	private boolean isUserSetting = true;

	/**
	 * A second log4j channel. It carries the business messages: auto-execute notices, buffer keys
	 * and the failure of setYZSBufferQuery.
	 */
	transient Category cat = Category.getInstance("cn.com.telnovex.e5s.query.action.ExecuteQueryAction");

	/**
	 * 计算分页查询的当前页码
	 * 
	 * @param httpservletrequest
	 * @param executequeryform
	 * @param user
	 * @throws GeneralException
	 */
	private int performPaginationQuery(HttpServletRequest httpservletrequest, ExecuteQueryForm executequeryform,
			UserView user) throws GeneralException {

		if (logger.isDebugEnabled()) {
			logger.debug("performPaginationQuery(HttpServletRequest, ExecuteQueryForm, UserView) - start");
		}

		// The current page comes from the pagination request parameter and defaults to 1 when it
		// is absent. A value that is not a number makes parseInt throw; performExecuteQuery's
		// Throwable catch then handles it.
		String pageIndex = null;
		pageIndex = httpservletrequest.getParameter(cn.com.telnovex.utility.Pagination.currentTag);
		if (pageIndex == null)
			pageIndex = "1";

		int current = Integer.parseInt(pageIndex);
		Pagination pagination = executequeryform.getListParamOfOutValuesForm().getPagination();
		/*
		 * 判断是否有分页按钮被用户点击 且这个按钮是第一页/上一页/下一页/第N页
		 */
		String paginationAction = httpservletrequest.getParameter(Pagination.paginationActionTag);
		// Each action adjusts the incoming page number as is and does no clamping. For example,
		// "previous" from page 1 gives 0 and "next" from page 5 gives 6, whatever the total.
		if (paginationAction != null) {
			if (paginationAction.equals(cn.com.telnovex.utility.Pagination.firstAction))
				current = 1;

			if (paginationAction.equals(cn.com.telnovex.utility.Pagination.nextAction))
				current++;

			if (paginationAction.equals(cn.com.telnovex.utility.Pagination.previoAction))
				current--;

			if (paginationAction.equals(cn.com.telnovex.utility.Pagination.lastAction)) {

				// The last page is the ceiling of count over page size. For 45 rows at 10 per
				// page, 45 % 10 = 5, so the result is 45 / 10 + 1 = 5. For 40 rows the remainder
				// is 0, so the result is exactly 4. A page size of 0 would throw
				// ArithmeticException here.
				if (pagination.getCount() % pagination.getPageCount() == 0)
					current = (pagination.getCount() / pagination.getPageCount());
				else
					current = (pagination.getCount() / pagination.getPageCount()) + 1;
			}
		}
		int returnint = current;
		if (logger.isDebugEnabled()) {
			logger.debug("performPaginationQuery(HttpServletRequest, ExecuteQueryForm, UserView) - end");
		}
		return (returnint);
	}

	/**
	 * 执行查询动作
	 * 
	 * @param httpservletrequest
	 * @param executequeryform
	 * @throws GeneralException
	 */
	private void performExecuteQuery(HttpServletRequest httpservletrequest, ExecuteQueryForm executequeryform,
			UserView user) throws GeneralException {
		// 要进行封装查询框代码
		if (logger.isDebugEnabled()) {
			logger.debug("performExecuteQuery(HttpServletRequest, ExecuteQueryForm, UserView) - start");
		}

		try {
			QueryManagerService manager = new QueryManagerService();
			// A "boxindex" parameter means a box tab was clicked. The definition for that box is
			// reloaded, but the input parameters the user already entered are kept.
			String boxindex = httpservletrequest.getParameter("boxindex");
			if (boxindex != null) {
				ArrayList paramOfInDefs = new ArrayList();
				// The list allocated on the line above is replaced at once. What matters is the
				// reference to the current inputs, which is put back after getQueryDef has
				// overwritten the form.
				paramOfInDefs = executequeryform.getParamOfInDefs();
				// Clears every history map, so the box query starts a fresh drill chain.
				executequeryform.clearallHM();
				executequeryform.setQueryCondition("");
				executequeryform.setDefFlag("1");
				QueryBoxView qbv = (QueryBoxView) executequeryform.getBoxqry().get(Integer.parseInt(boxindex));
				// The query id and the service id passed to getQueryDef are both read from
				// getQryserId.
				String qryId = qbv.getQryserId();
				String serId = qbv.getQryserId();
				String boxId = qbv.getBoxId();
				manager.getQueryDef(qryId, serId, boxId, user, executequeryform);
				executequeryform.setParamOfInDefs(paramOfInDefs);
				// The HTML view is built only when missing, so an existing view and its state are
				// kept.
				if (executequeryform.getHtml() == null)
					executequeryform.setHtml(new HtmlQueryView(executequeryform));
			}
			// With user settings on, the raw "pagecnt" value, even null, is recorded on the
			// selected query. The form page size below changes only when the parameter is present.
			if (executequeryform.isUserSetting()) {
				String pagecnt = httpservletrequest.getParameter("pagecnt");
				executequeryform.getSelectedQuery().setSizepage(pagecnt);
			}
			String pagecnt = httpservletrequest.getParameter("pagecnt");
			if (pagecnt != null) {
				executequeryform.setPageSize(Integer.parseInt(pagecnt));
			}
			// Must run after the page size is set. The pagination tags in the request are resolved
			// against the form's current Pagination.
			int pageIndex = performPaginationQuery(httpservletrequest, executequeryform, user);
			int pageCount = executequeryform.getPageSize();

			// The query runs only when boxFlag is already "1". On a first pass the flag is only
			// set, so the next call executes. Sum values are blanked on every output parameter
			// before each run, so totals are recomputed rather than carried over.
			if (executequeryform.getBoxFlag() != null && executequeryform.getBoxFlag().equals("1")) {
				ArrayList paraoutList = executequeryform.getParamOfOutDefs();
				for (int pi = 0; pi < paraoutList.size(); pi++) {
					ParameterOfOutDef poof = (ParameterOfOutDef) paraoutList.get(pi);
					poof.setSumValue("");
					paraoutList.set(pi, poof);
				}
				manager.executeQuery(executequeryform, user, pageIndex, pageCount);// 执行查询
			} else
				executequeryform.setBoxFlag("1");

			/******************* start 批量下载区别是否为普通单个文件下载 ***********************************/
			int downloadFileType = 1;
			// The download type is recomputed through BatchDownloadFileMethod when a page size was
			// sent or the request is a child query. Otherwise the form's existing type is written
			// back unchanged. For example, pagecnt=20 with no "query" parameter takes the batch
			// path.
			String childQry = httpservletrequest.getParameter("query");
			/** 假如有子查询的话 */
			if (pagecnt == null && !"childqry".equals(childQry)) {
				downloadFileType = executequeryform.getDownloadFileType(); // 假如只是普通的文件
			} else {// pagecnt不为空，批量下载或者 子查询:里面的查询
				downloadFileType = BatchDownloadFileMethod.returnDownloadType(executequeryform);
			}
			executequeryform.setDownloadFileType(downloadFileType);
			/******************* end **********************************/
		} catch (NoInputException ex) {
			logger.error("performExecuteQuery(HttpServletRequest, ExecuteQueryForm, UserView)", ex);
			GeneralException exception = ExceptionHandler(executequeryform, ex, "请输入查询条件！");
			if (exception != null)
				throw exception;
		} catch (Throwable ex) {
			logger.error("performExecuteQuery(HttpServletRequest, ExecuteQueryForm, UserView)", ex);
			GeneralException exception = ExceptionHandler(executequeryform, ex, "查询执行错误！");
			if (exception != null)
				throw exception;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("performExecuteQuery(HttpServletRequest, ExecuteQueryForm, UserView) - end");
		}
	}

	/* 异常处理 */
	private GeneralException ExceptionHandler(ExecuteQueryForm executequeryform, Throwable ex, String errorMessage) {

		if (logger.isDebugEnabled()) {
			logger.debug("ExceptionHandler(ExecuteQueryForm, Throwable, String) - start");
		}

		GeneralException exception = null;

		if (executequeryform != null && executequeryform.getQueryResult() != null
				&& executequeryform.getQueryResult().getRuntimeLog() != null) {
			executequeryform.getQueryResult().getRuntimeLog().setException(ex);
			if (executequeryform.getHtml() == null)
				executequeryform.setHtml(new HtmlQueryView(executequeryform));
		} else {
			exception = new GeneralException(errorMessage);
			exception.setException(ex);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("ExceptionHandler(ExecuteQueryForm, Throwable, String) - end");
		}

		return exception;
	}

	/* 生成WinId */
	private void generateWinId(HttpServletRequest httpservletrequest, ExecuteQueryForm executequeryform) {

		if (logger.isDebugEnabled()) {
			logger.debug("generateWinId(HttpServletRequest, ExecuteQueryForm) - start");
		}

		// 利用MultiSessionService来生成唯一标识符
		executequeryform.setQueryWinId(
				MultiSessionHelper.getMultiSessionService().getWindowId(httpservletrequest, null));

		if (logger.isDebugEnabled()) {
			logger.debug("generateWinId(HttpServletRequest, ExecuteQueryForm) - end");
		}
	}

	/* 一站式查询用到的缓存信息 */
	private void initBufferQuery(HttpServletRequest request, ExecuteQueryForm exeQryForm) {

		if (logger.isDebugEnabled()) {
			logger.debug("initBufferQuery(HttpServletRequest, ExecuteQueryForm) - start");
		}

		BufferQuery bufferQuery = null;

		// A non-empty "queryType" parameter overrides the form's stored type. Otherwise the type
		// from an earlier request is used as the session key.
		if (!EbisStringUtils.isEmpty(request.getParameter("queryType"))) {
			exeQryForm.setQueryType(request.getParameter("queryType"));
		}

		bufferQuery = (BufferQuery) request.getSession().getAttribute(exeQryForm.getQueryType());

		// The form gets a clone, not the session instance, and only when it has none yet and the
		// request is not a first-level buffer entry ("buffer"="true"). Later changes to the form
		// copy therefore do not alter the session buffer object.
		if (exeQryForm.getBufferQuery() == null && bufferQuery != null
				&& (exeQryForm.getBuffer() == null || !exeQryForm.getBuffer().equals("true"))) {
			exeQryForm.setBufferQuery((BufferQuery) bufferQuery.clone());
		}

		if (logger.isDebugEnabled()) {
			logger.debug("initBufferQuery(HttpServletRequest, ExecuteQueryForm) - end");
		}
	}

	/**
	 * 对查询进行列出
	 * 
	 * @param httpservletrequest
	 * @param executequeryform
	 * @throws GeneralException
	 */
	private void performListAllQuery(HttpServletRequest httpservletrequest, ExecuteQueryForm executequeryform,
			UserView user) throws GeneralException {

		if (logger.isDebugEnabled()) {
			logger.debug("performListAllQuery(HttpServletRequest, ExecuteQueryForm, UserView) - start");
		}

		HttpSession session = httpservletrequest.getSession();
		// Fixes the window id while the list page is shown. performGetDef swaps in the form's own
		// window id when the user comes from this list.
		session.setAttribute("queryWinId", "ListAllQueryAction");

		// 初始化
		this.releaseAll(httpservletrequest);
		// Flag "0" marks the form as showing the list rather than a definition; performGetDef and
		// performExecuteQuery set it to "1".
		executequeryform.setDefFlag("0");
		// 分配命令类参数
		String classId = httpservletrequest.getParameter("classId");
		String cl = httpservletrequest.getParameter("cl");
		String qryid = httpservletrequest.getParameter("qryid");
		String serId = httpservletrequest.getParameter("serId");
		String relestat = httpservletrequest.getParameter("relestat");
		// A missing release status defaults to "1" before it is passed to the command.
		if (relestat == null)
			relestat = "1";
		ListAllQueryCmd listallquerycmd = new ListAllQueryCmd();
		listallquerycmd.setClassId(classId);
		listallquerycmd.setCl(cl);
		listallquerycmd.setQryid(qryid);
		listallquerycmd.setRelestat(relestat);
		listallquerycmd.setUserView(user);
		listallquerycmd.setSerid(serId);
		// 执行命令
		listallquerycmd.execute();
		// Class name and id are read from the command after execute, so they reflect what the
		// command resolved, not just the raw request values.
		executequeryform.setClassName(listallquerycmd.getClassName());
		executequeryform.setClassId(listallquerycmd.getClassId());
		ArrayList querySerList = listallquerycmd.getListQuery();

		/*------------------显示查询权限 begin -----------*/
		IQueryGrant queryGrant = (IQueryGrant) ServiceFactory
				.getService("cn.com.telnovex.util.grantmanager.QuerySerGrantImpl");
		/*------------------显示查询权限 end -----------*/

		executequeryform.getListQueryForm().setList(querySerList);

		/* 批量查询时使用文件输入或者删除人员 */
		String inputFlag = httpservletrequest.getParameter("input");
		// An "input" request replaces the stored person rows with the uploaded file (operation
		// "1"). A "delete" request only removes them (operation "2"). If both are present, input
		// wins.
		String deleteFlag = httpservletrequest.getParameter("delete");
		if (inputFlag != null)
			processFile(executequeryform.getPersonFile(), "1", user);// 文件输入
		else if (deleteFlag != null)
			processFile(executequeryform.getPersonFile(), "2", user);// 文件删除
		executequeryform.setPersonFile(null); // a session form with the upload can't be cloned (DevForce)

		if (logger.isDebugEnabled()) {
			logger.debug("performListAllQuery(HttpServletRequest, ExecuteQueryForm, UserView) - end");
		}
	}

	/**
	 * 读取查询定义
	 * 
	 * @param httpservletrequest
	 * @param executequeryform
	 * @param actionforward
	 * @throws GeneralException
	 */
	private void performGetDef(HttpServletRequest httpservletrequest, ExecuteQueryForm executequeryform,
			UserView user, ActionForward actionforward) throws GeneralException {

		if (logger.isDebugEnabled()) {
			logger.debug("performGetDef(HttpServletRequest, ExecuteQueryForm, UserView, ActionForward) - start");
		}

		/*------起始事务设置保存过程------*/
		executequeryform.setUserSetting(isUserSetting);

		// The box id and the current box list are captured before the definition is reloaded,
		// because getQueryDef may replace the list. It is restored when no box was chosen.
		String boxId = httpservletrequest.getParameter("boxId");
		ArrayList boxqryList = executequeryform.getBoxqry();

		/*------起始事务设置保存过程 end ------*/
		if (httpservletrequest.getParameter("queryFrom") != null
				&& httpservletrequest.getParameter("queryFrom").startsWith("1")
				&& httpservletrequest.getParameter("cl") != null) {// 由列出查询过来的
																	// 给窗口ID重新赋值
			HttpSession session = httpservletrequest.getSession();
			session.setAttribute("queryWinId", executequeryform.getQueryWinId());
		}

		executequeryform.setQueryCondition("");
		String qryId = httpservletrequest.getParameter("qryId");
		String serId = httpservletrequest.getParameter("serId");
		String hocQueryForm = httpservletrequest.getParameter("queryFrom");
		executequeryform.setDefFlag("1");
		// 判断是否为重新查询
		String deffrom = httpservletrequest.getParameter("querybutton");

		/* 起始设置：判断是否保持首页 */
		if (executequeryform.isUserSetting()
				&& httpservletrequest.getSession().getAttribute("returnsetting") == null) {
			httpservletrequest.getSession().setAttribute("returnsetting",
					httpservletrequest.getParameter("setting"));
		}
		// A query button press, unless SettingId is "0", is treated as a repeat query. Every part
		// of the state is restored from history entry "1", the first query of the chain, instead
		// of fetching the definition again. An empty history leaves the form as it is.
		if (!"0".equals(httpservletrequest.getParameter("SettingId"))
				&& deffrom != null
				) {

			if (executequeryform.getQueryViewHM().size() != 0) {

				executequeryform.setSelectedQuery((QueryView) executequeryform.getQueryViewHM().get("1"));
				executequeryform.setChartQueryView((QueryView) executequeryform.getQueryViewHM().get("1"));
				executequeryform.setParamOfInDefs((ArrayList) executequeryform.getParaInListHM().get("1"));
				executequeryform.setParamOfOutDefs((ArrayList) executequeryform.getParamOfOutDefsHM().get("1"));
				executequeryform.setParamOfAngleDefs((ArrayList) executequeryform.getParamOfAngleDefsHM().get("1"));
				executequeryform.setParamOfAnglelevDefHM((HashMap) executequeryform.getAnglelevDefsHM().get("1"));
				executequeryform.getListParamOfOutValuesForm()
						.setList((ArrayList) executequeryform.getListHM().get("1"));
				executequeryform.setQueryCondition((String) executequeryform.getQueryConditionHM().get("1"));
				executequeryform.setUrlValues((ArrayList) executequeryform.getUrlValuesHM().get("1"));
				executequeryform.setButtons((ArrayList) executequeryform.getButtonsHM().get("1"));
				executequeryform.setExtqrys((ArrayList) executequeryform.getExtqrysHM().get("1"));
				executequeryform.setChartDataSet((ChartDataSet) executequeryform.getChartDataSetHM().get("1"));
				executequeryform.setQryPath((String) executequeryform.getQryPathHM().get("1"));
			}

		} else {
			/* 起始取得设置 */
			if (executequeryform.isUserSetting()) {
				// Saved user settings may redirect to another query. Elements 0 and 1 of the
				// returned array replace the query and service ids used for loading.
				String[] ids = QryUserSettingActionManager.performGetDef(executequeryform, httpservletrequest, qryId, serId);
				qryId = ids[0];
				serId = ids[1];
			}
			/* 取得设置 end */
			PaginationForm pagForm = (PaginationForm) CloneUtil
					.deepClone(executequeryform.getListParamOfOutValuesForm());
			executequeryform.getListParamOfOutValuesForm().setList(new ArrayList());
			executequeryform.getListQueryForm().setList(new ArrayList());
			QueryManagerService manager = new QueryManagerService();
			// 框支持
			if (SystemConfig.getProp("BOXFLAG") != null && SystemConfig.getProp("BOXFLAG").equals("1")) {
				
				// 来自超级查询页面
				if(hocQueryForm !=null && "hocQuery".equals(hocQueryForm)){
					
    				// For a hoc query, the in and out parameters already on the form are kept for
    				// the merge. The session "hocParaId" is read and removed so it applies once,
    				// and "newQryId" names the query to load.
    				ArrayList inparams = executequeryform.getParamOfInDefs();
    				ArrayList outparams = executequeryform.getParamOfOutDefs();
    				String hocParaId = (String)httpservletrequest.getSession().getAttribute("hocParaId");
    				httpservletrequest.getSession().removeAttribute("hocParaId");
    				String rowid = httpservletrequest.getParameter("rowid");
    				String qryid = httpservletrequest.getParameter("newQryId");
    				
    				manager.getQueryDef(qryid, serId, boxId, user, executequeryform);
    				manager.replaceQueryDef(executequeryform, inparams, outparams, pagForm, hocParaId, rowid);
    				
    			}else{
    				
    				manager.getQueryDef(qryId, serId, boxId, user, executequeryform);
    			}
    			
    			// With no box chosen, the box list captured before loading is put back on the
    			// form.
    			if(boxId == null || boxId.equals("")){
    			
    				executequeryform.setBoxqry(boxqryList);
    			}

				}
			else {
				manager.getQueryDef(qryId, serId, user, executequeryform);
			}


		}
		ArrayList newList = new ArrayList();
		int bufferParamNum = 0;// 所有输入行标记已填数
		int inParamNeedCount = 0;// 所有输入行计数
		// Counts the inputs that carry an extflag and those for which the request sent
		// "paraid<id>". A request value is stored, trimmed, only for extflag inputs. A non-empty
		// default then fills any input whose request value is empty, whether or not it has an
		// extflag.
		for (int i = 0; i < executequeryform.getParamOfInDefs().size(); i++) {
			ParameterOfInDef paramInDef = executequeryform.getParamOfInDefs(i);
			if (paramInDef != null && paramInDef.getExtflag() != null) {
				inParamNeedCount++;
			}
			String paraid = paramInDef.getParaid();
			String svalue = httpservletrequest.getParameter("paraid" + paraid);
			if (svalue != null && paramInDef != null && paramInDef.getExtflag() != null) {
				paramInDef.setValue(svalue.trim());
				bufferParamNum++;
			}
			String defaultValue = paramInDef.getDefaultValue();
			if (!EbisStringUtils.isEmpty(defaultValue)) {
				if (EbisStringUtils.isEmpty(svalue))
					paramInDef.setValue(defaultValue.trim());
			}
			newList.add(paramInDef);
		}
		boolean allBuffer = false;// 所有参数是否为一站式查询时，都已经填写
		// Example: three extflag inputs with two supplied gives 2 ≠ 3, so not all are buffered.
		// With no extflag inputs at all, 0 == 0 and allBuffer becomes true.
		if (bufferParamNum == inParamNeedCount) {
			allBuffer = true;
		}
		executequeryform.setParamOfInDefs(newList);
		// 取得自定义查询参数 queryParameter.类型的参数
		// 参数的内容放入queryParameter这个map内。这些参数一般是跟据初始化参数或条件关键字段传入的附加参数
		Enumeration paraName = httpservletrequest.getParameterNames();
		String queryParameterName = "queryParameter.";
		while (paraName.hasMoreElements()) {
			String name = (String) paraName.nextElement();
			if (name != null && name.startsWith(queryParameterName)) {
				String parametername = name.substring(queryParameterName.length());
				String value = httpservletrequest.getParameter(name);
				executequeryform.getQueryParameter().put(parametername, value);
			}
		}

		// 判断是否为通过条件关键字会执行查询

		boolean queryExecute = "true".equals(httpservletrequest.getParameter("queryExecute"));
		boolean allmatch = false;
		allmatch = executequeryform.initQueryBufferKey();// 通过设置参数是否有效标志判断
														// 所有参数是否有效
		boolean isChildQry = false;// 子查询标志
		if (httpservletrequest.getParameter("query") != null
				&& httpservletrequest.getParameter("query").equals("childqry")) {
			isChildQry = true; // 是子查询
		}
		String queryButton = httpservletrequest.getParameter("querybutton");

		if(!Constant.QUERY_EXECUTE_CONDITION_FULFIL && !isChildQry//不是子查询时才执行执行查询
				&& (queryExecute || allmatch || allBuffer)
				&& !"retu".equals(queryButton)){
			cat.debug("所有参数匹配，执行查询。");
			executequeryform.clearallHM();
			// Every caller in this class passes a forward that is still null, so for them the path
			// change is skipped and they choose their own forward.
			if (actionforward != null)
				actionforward.setPath("query.ExecuteQuery");
			httpservletrequest.setAttribute("queryDirect", "true");
			// Setting the flag first is what makes performExecuteQuery actually run the query
			// rather than only arm the flag.
			executequeryform.setBoxFlag("1");
			performExecuteQuery(httpservletrequest, executequeryform, user);
			if (httpservletrequest.getParameter("ISYZS") != null && httpservletrequest.getParameter("ISYZS").equals("true")) {
				setYZSBufferQuery(executequeryform, httpservletrequest);
			}

		}

		// 一站式查询用到的缓存信息
		String queryType = httpservletrequest.getParameter("queryType");
		// A first-level buffer entry gets a session BufferQuery under the query type, created on
		// first use. The definition just loaded is recorded in it.
		if ("true".equals(httpservletrequest.getParameter("buffer"))) {//一级缓存
			cat.debug("进入一站式查询，queryType=" + queryType);
			BufferQuery bufferQuery = (BufferQuery) httpservletrequest.getSession().getAttribute(queryType);
			if (bufferQuery == null) {
				bufferQuery = new BufferQuery();
				bufferQuery.setQueryType(queryType);
				httpservletrequest.getSession().setAttribute(queryType, bufferQuery);
			}
			bufferQuery.setQueryDef(executequeryform.getSelectedQuery());
		}

		// When boxes are enabled and the form has any: a chosen box sets the form flag, and a
		// non-child query copies "1" onto the selected query so the box menu stays visible.
		if (SystemConfig.getProp("BOXFLAG") != null && SystemConfig.getProp("BOXFLAG").equals("1")) {
			if (executequeryform.getBoxqry() != null && executequeryform.getBoxqry().size() > 0) {
				/* 点击框-用于判断是否显示框标志 */
				if (boxId != null && !boxId.equals("")) {
					executequeryform.setBoxFlag("1");
				}
				/* 最后确保框的信息带过来 */
				if (!isChildQry) {
					executequeryform.getSelectedQuery().setBoxFlag("1");
				}
			}
		} 

		/*------起始事务保存过程------*/
		if(executequeryform.isUserSetting()){
			if (!isChildQry) {
				if (executequeryform.isUserSetting()) {
					QryUserSettingActionManager.performGetDefSave(executequeryform, httpservletrequest, user, deffrom);
				}
			}
		}
		/*------起始事务保存过程 end ------*/
		if (logger.isDebugEnabled()) {
			logger.debug("performGetDef(HttpServletRequest, ExecuteQueryForm, UserView, ActionForward) - end");
		}
	}

	/**
	 * 根据参数结合MsgRouter调用相应的业务方法
	 * <p/>
	 * 执行分配如下：
	 * <ol>
	 * <li>ExecuteQuery 转向displayQueryResult页面</li>
	 * <li>GetQueryDef 转向displayQueryDef页面</li>
	 * <li>ListAllQuery 转向ListAllQuery页面</li>
	 * </ol>
	 * <p/>
	 * 执行完毕前，ExecuteQueryForm与HttpServletRequest，
	 * HttpServletResponse间进行数据交换
	 */
	@Override
	public ActionForward performIt(ActionMapping actionmapping, ActionForm actionform,
			HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
					throws ServletException, IOException {

		if (logger.isDebugEnabled()) {
			logger.debug(
					"performIt(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - start");
		}

		// Start time for the take-time value written in the finally block.
		long begin = System.currentTimeMillis();
		/** 开始记录日志，先创建日志信息存放bean */
		LogStoreMessage logdata = new LogStoreMessageImpl();
		/** 统一交易码 */
		logdata.setRequestSequenceId(TxUUIDGenerator.getUUID());
		/** 应用系统代码 */
		logdata.setApplicationType("OTP-CQAP");

		/** 功能代码 */
		String logfunctionid = null;
		/** 请求ID */
		String logrequestid = null;
		/** 执行是否成功 */
		boolean logsuccess = true;
		/** 异常 */
		Throwable logexception = null;

		/** 请求主机IP */
		logdata.setCreator(httpservletrequest.getRemoteAddr());
		logdata.setThreadId(Thread.currentThread().getName());

		ActionErrors actionerrors = new ActionErrors();
		CommonCountTime.addCurrentTimeToList("performIt执行开始");
		HttpSession session = httpservletrequest.getSession();
		/* Actionforward 转向页面元素 */
		ActionForward actionforward = null;

		ExecuteQueryForm executequeryform = (ExecuteQueryForm) actionform;
		// Must precede initBufferQuery, which reads this value to decide whether to copy the
		// session buffer.
		executequeryform.setBuffer(httpservletrequest.getParameter("buffer"));//用于判断是否是一级缓存进入的查询
		generateWinId(httpservletrequest, executequeryform);// 生成单条账号唯一的执行序列号
		initBufferQuery(httpservletrequest, executequeryform);//从session中取出buffer放到form中
		String functionNo = actionmapping.getParameter();
		cat.debug("执行的功能编号=" + functionNo);

		/* Actionforward 执行分配 */
		session.setAttribute("executeQueryForm", executequeryform);
		// 分配命令类参数
		String cl = httpservletrequest.getParameter("cl");
		String query = httpservletrequest.getParameter("query");
		// 如果清查来的数据 清空排序条件
		if (EbisStringUtils.isEqualsNumberOrChar("search", cl) || EbisStringUtils.isEqualsNumberOrChar("childqry", query)) {
			executequeryform.setSortOrder("");
			executequeryform.setOrderby("");
		}
		// 如果是重设按钮重新 清空查询条件
		String querybutton = httpservletrequest.getParameter("querybutton");
		if (EbisStringUtils.isEqualsNumberOrChar("retu", querybutton)) {
			executequeryform.setViewQryCondition("");
			executequeryform.setViewQryCondForLoad("");
		}
		UserView user = null;
		String qrys = httpservletrequest.getParameter("qrys");
		try {
			// 进行页面信息保存
			if (!EbisStringUtils.isEqualsNumberOrChar(httpservletrequest.getParameter("queryFrom"), "reQuery")) {
				// 重新查询的不进行条件查询保存
				if (EbisStringUtils.isEqualsNumberOrChar("childqry", query)) {// 判断是否为钻取查询
					HtmlData htmlData = new HtmlData();
					StringBuffer viewQryCondiForLoad = new StringBuffer();
					executequeryform
							.setViewQryCondition(htmlData.getViewCondition(httpservletrequest, viewQryCondiForLoad));
					executequeryform.setViewQryCondForLoad(viewQryCondiForLoad.toString().trim());
				}
			}
			if (session == null) {
				throw new GeneralException("error.system.outoftime");
			}
			user = (UserView) session.getAttribute(WebConstant.userView);
			// 业务需要登录而当前不是合法用户时，转向错误页面，错误原因为"当前业务需要合法用户信息，请登录"
			boolean isRequireLogon = isRequireLogon(actionmapping, httpservletrequest);
			if (user == null) {
				if (isRequireLogon) {
					throw new GeneralException("", "当前业务需要合法用户信息，请登录！", "", "");
				}
				user = new UserView();
				user.setUserId(httpservletrequest.getRemoteAddr());
				user.setUserFullName("虚拟用户:" + httpservletrequest.getRemoteHost());
			} else {
				if (isRequireLogon
						&& (user.getUserFullName() == null || user.getUserFullName().startsWith("虚拟"))) {
					throw new GeneralException("", "当前业务需要合法用户信息，请登录！", "", "");
				}
				executequeryform.setUserView(user);
			}

			/******************* start 记录日志 用户信息 **********************/
			if (user != null) {
				/** 用户ID */
				logdata.setUserId(user.getUserId());
				/** 用户名 */
				logdata.setUserName(user.getUserName());
				/** 会话ID */
				logdata.setSessionId(user.getSessionId());
			}
			/******************* end **********************/

			/* childAjaxqry为childqryType=ajax的时候的继续查询子查询 */
			if ("childAjaxqry".equals(query)) {
				logfunctionid = "childAjaxqry";/* 记录日志功能号 */
				AjaxChildQueryAction ajaxAction = new AjaxChildQueryAction();
				ajaxAction.getChildResultNum(executequeryform.getAjaxChildQryList(), httpservletresponse,user);/*传入需要查询的*/
				executequeryform.clearAjaxObject();
				if (logger.isDebugEnabled()) {
					logger.debug(
							"performIt(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - end");
				}
				return null;
			} else {
				/* 初始化AJAXform */
				executequeryform.clearAjaxObject();
			}

			/* 处理按钮提交 */
			if (qrys == null || qrys.equals("1")) {
				Enumeration paraName = httpservletrequest.getParameterNames();
				while (paraName.hasMoreElements()) {
					String name = (String) paraName.nextElement();
					if (name != null && name.startsWith("b_")) {
						String requestId = null;
						String btForward = null;
						// 利用MsgRouter执行相关的业务方法
						for (int i = 0; i < executequeryform.getButtons().size(); i++) {
							QueryButtonView btValue = (QueryButtonView) executequeryform.getButtons().get(i);
							if (btValue.getProperty().equals(name)) {
								requestId = btValue.getFuncid();
								btForward = btValue.getSuccessforward();
							}
						}
						// 按钮功能
						if (!name.startsWith("b__")) {

							executequeryform.assembleToHM();
							MsgRouter msgrt = new MsgRouter();
							TransInfoView transInfoView = new TransInfoView();
							transInfoView.setUserView(user);
							transInfoView.setFormHM(executequeryform.getFormHM());
							transInfoView.setRequestId(requestId);
							msgrt.setReqTransInfoView(transInfoView);
							executequeryform.setFormHM(msgrt.execute().getFormHM());
							executequeryform.separateFromHM();
						}
						if (btForward == null)
							actionforward = new ActionForward(actionmapping.getInput());
						else
							actionforward = new ActionForward(btForward);
						// This branch returns before the setPageParams call after the finally
						// block, so the session page parameters are set here.
						this.setPageParams(executequeryform, httpservletrequest);
						if (logger.isDebugEnabled()) {
							logger.debug(
									"performIt(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - end");
						}
						return actionforward;
					}
				}
			}
			/* 当功能号包含ExecuteQuery 开始执行查询 */
			if (functionNo.indexOf("ExecuteQuery") >= 0) {

				logfunctionid = "ExecuteQuery";/* 记录日志功能号 */

				/* 记录日志请求id */
				if (executequeryform.getSelectedQuery() != null) {
					logrequestid = executequeryform.getSelectedQuery().getQueryId();
				}
				// Removes session attributes whose names start with M, N or O followed by a digit
				// before the new run.
				this.releaseAll(httpservletrequest);// 初始化查询请求实体，删除前期所有查询实体
				// Exports and report printing write the file to the response themselves, so no
				// forward is returned.
				if (httpservletrequest.getParameter("getAllDataByFile") != null
						|| httpservletrequest.getParameter("XlsReport") != null
						|| httpservletrequest.getParameter("MakeReport") != null
						|| httpservletrequest.getParameter("XmlReport") != null) {// 批量下载以及基本报表打印功能
					processExtFile(httpservletrequest, httpservletresponse, executequeryform, user);
					if (logger.isDebugEnabled()) {
						logger.debug(
								"performIt(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - end");
					}
					return null;
				} else if (httpservletrequest.getParameter("batchDownload") != null) {

					String currentlyDownloadNum = httpservletrequest.getParameter("currentlyDownloadNum");
					String fileType = httpservletrequest.getParameter("batchFileType");
					// 批量查询下载
					if (currentlyDownloadNum != null && fileType != null) {
						ArrayList paramIndefValues = executequeryform.getParamOfInDefs();
						/* 批量下载 */
						BatchDownloadAction batchDownloadAction = new BatchDownloadAction();
						batchDownloadAction.processExtFile(httpservletrequest, httpservletresponse, paramIndefValues,
								executequeryform.getSelectedQuery().getSerId(),
								executequeryform.getSelectedQuery().getQueryId(), executequeryform, user, fileType,
								Integer.parseInt(currentlyDownloadNum), executequeryform.getDOWNLOAD_FILE_NUM());
					}
				} else if (httpservletrequest.getParameter("keysave") != null) {// 人员向量传递
					keytransfer(executequeryform, user);
				} else if (httpservletrequest.getParameter(Pagination.paginationActionTag) != null
						&& httpservletrequest.getParameter("query") == null
						&& executequeryform.getSelectedQuery().getPaginationtype().equals("1")) {// 是否为分页查询
					executequeryform.getListParamOfOutValuesForm().pagination(httpservletrequest);
					int iisize = executequeryform.getQueryViewHM().size();
					QueryView qv = (QueryView) executequeryform.getQueryViewHM().get(Integer.toString(iisize));
					qv.setCurpage(executequeryform.getListParamOfOutValuesForm().getPagination().getCurrent());
					qv.setPagejls(executequeryform.getListParamOfOutValuesForm().getPagination().getPageCount());
					qv.setCntjls(executequeryform.getListParamOfOutValuesForm().getPagination().getCount());
					qv.setCntpage(executequeryform.getListParamOfOutValuesForm().getPagination().getPages());
				} else if (httpservletrequest.getParameter(Pagination.paginationActionTag) != null
						&& httpservletrequest.getParameter("query") == null
						&& executequeryform.getSelectedQuery().getPaginationtype().equals("2")) {// 是否为分页查询
					performExecuteQuery(httpservletrequest, executequeryform, user);
					int iisize = executequeryform.getQueryViewHM().size();
					QueryView qv = (QueryView) executequeryform.getQueryViewHM().get(Integer.toString(iisize));
					qv.setCurpage(executequeryform.getListParamOfOutValuesForm().getPagination().getCurrent());
					qv.setPagejls(executequeryform.getListParamOfOutValuesForm().getPagination().getPageCount());
					qv.setCntjls(executequeryform.getListParamOfOutValuesForm().getPagination().getCount());
					qv.setCntpage(executequeryform.getListParamOfOutValuesForm().getPagination().getPages());
				} else if (httpservletrequest.getParameter("query") != null) { // 是否为子查询
					/* 跟据查询来源进行参数清空 */
					if (httpservletrequest.getParameter("queryFrom") != null
							&& (httpservletrequest.getParameter("queryFrom")
							.startsWith("1") || httpservletrequest.getParameter("queryFrom").startsWith("3"))) {// 当来源为列出查询与通过主页快速查询时
																												// 清空查询请求实体
						executequeryform.clearallHM();
					} else if (httpservletrequest.getParameter("queryFrom") != null
							&& httpservletrequest.getParameter("queryFrom").startsWith("reQuery")) { // 当来源为重新查询时
																										// 清空结果请求实体
						executequeryform.clearendHM();
						if (httpservletrequest.getParameter("drillmode") != null) {// 结果钻取
							String rowid = httpservletrequest.getParameter("rowid");
							String colid = httpservletrequest.getParameter("colid");
							QueryManagerService manager = new QueryManagerService();
							manager.drillQuery(executequeryform, rowid, colid);
						} else if (executequeryform.getDrillmode() != null
								&& executequeryform.getDrillmode().equals("zyz")) {// 结果钻取
							QueryManagerService manager = new QueryManagerService();
							manager.drillQuery(executequeryform, executequeryform.getRowid(),
									executequeryform.getColid());
						}
					}else if(httpservletrequest.getParameter("queryFrom") != null
							&& httpservletrequest.getParameter("queryFrom").startsWith("hocQuery")){//对接历史超级查询
						
						    // The box list is saved before performGetDef and put back when the box
						    // flag is "1", so reloading the definition does not lose the box menu.
						    ArrayList boxqry = executequeryform.getBoxqry();
							performGetDef(httpservletrequest, executequeryform, user, actionforward);
							if(executequeryform.getBoxFlag().equals("1"))
							{
							executequeryform.setBoxqry(boxqry);
							}
					
					}else if(httpservletrequest.getParameter("query") != null 
							&& httpservletrequest.getParameter("query").equals("childqry") ) {//子查询时，恢复原来的boxmenu数据
					
						ArrayList boxqry = executequeryform.getBoxqry();
					
						performGetDef(httpservletrequest, executequeryform, user, actionforward);
					
						if(executequeryform.getBoxFlag().equals("1"))
						{
							executequeryform.setBoxqry(boxqry);
						}
					}

					if (httpservletrequest.getParameter("fromDefFlag") != null
							&& httpservletrequest.getParameter("fromDefFlag").equals("fromDefFlag")) {
						executequeryform.setCondResetFlag("1");
					}

					// Runs the query for every branch above. Only "reQuery" and "4" sources set
					// the forward here; others fall through to displayQueryResult at the end.
					performExecuteQuery(httpservletrequest, executequeryform, user);// 执行查询
					String qryfrom = httpservletrequest.getParameter("queryFrom");
					if (qryfrom != null && (qryfrom.startsWith("reQuery") || qryfrom.startsWith("4"))) {
						actionforward = actionmapping.findForward("displayQueryResult");// 转向displayQueryResult页面
						setPageParams(executequeryform, httpservletrequest);
					}
				} else {
					// 如果是子查询 ，但是用户按了返回，处理
					if(httpservletrequest.getParameter("querybutton") != null && 
							httpservletrequest.getParameter("querybutton").equals("retu")
							&& executequeryform.getQueryViewHM().size()>0){
						int isize =executequeryform.getQueryViewHM().size();
						String skey=Integer.toString(isize-1);
						if (isize == 1) {
							skey = "1";
						}
						if(executequeryform.getBoxqry()==null){
							executequeryform.setBoxFlag("0");
						}
						
						if( httpservletrequest.getParameter("boxFlag")!= null&&
								httpservletrequest.getParameter("boxFlag").equals("1")){
						executequeryform.setBoxFlag("1");
						}
						executequeryform.setSelectedQuery((QueryView)executequeryform.getQueryViewHM().get(skey));
						executequeryform.setChartQueryView((QueryView)executequeryform.getQueryViewHM().get(skey));
						executequeryform.setParamOfInDefs((ArrayList)executequeryform.getParaInListHM().get(skey));
						executequeryform.setParamOfOutDefs((ArrayList)executequeryform.getParamOfOutDefsHM().get(skey));
						executequeryform.setParamOfAngleDefs((ArrayList)executequeryform.getParamOfAngleDefsHM().get(skey));
						executequeryform.setParamOfAnglelevDefHM((HashMap)executequeryform.getAnglelevDefsHM().get(skey));
						executequeryform.getListParamOfOutValuesForm().setList((ArrayList)executequeryform.getListHM().get(skey));
						executequeryform.setQueryCondition((String)executequeryform.getQueryConditionHM().get(skey));
						executequeryform.setUrlValues((ArrayList)executequeryform.getUrlValuesHM().get(skey));
						executequeryform.setButtons((ArrayList)executequeryform.getButtonsHM().get(skey));
						executequeryform.setExtqrys((ArrayList)executequeryform.getExtqrysHM().get(skey));
						executequeryform.setChartDataSet((ChartDataSet)executequeryform.getChartDataSetHM().get(skey));
						executequeryform.setQryPath((String)executequeryform.getQryPathHM().get(skey));
						// Unlike the re-query restore in performGetDef, this also brings back the
						// HTML view and the query result, then moves the pagination to the entry's
						// saved page.
						executequeryform.setHtml((HtmlQueryView)executequeryform.getHtmlHM().get(skey));
						executequeryform.setQueryResult((QueryResult)executequeryform.getQsHM().get(skey));
						Pagination pn = executequeryform.getListParamOfOutValuesForm().getPagination();
						pn.gotoPage(executequeryform.getSelectedQuery().getCurpage());
						// Later entries are dropped, and the result page is shown, only when there
						// was an earlier query to go back to. A single entry falls through to the
						// input page.
						if( isize >1){
							executequeryform.clearendHM();						
						}
						if (isize > 1) {
							actionforward = actionmapping.findForward("displayQueryResult");// 转向queryresult
							setPageParams(executequeryform, httpservletrequest);
						}
					}
					if(actionforward ==null){
						actionforward = new ActionForward(actionmapping.getInput());
						setPageParams(executequeryform, httpservletrequest);
					}
				}
				// The executed SQL and the calculation SQL go into the log message and the
				// execution time into the object type. An exception held in the runtime log makes
				// the finally block log an error even though no exception reached this method.
				if (executequeryform != null) {
					if (executequeryform.getSelectedQuery() != null) {
						logrequestid = executequeryform.getSelectedQuery().getQueryId();
					}
					if (executequeryform.getQueryResult() != null) {
						QueryRuntimeLog log = executequeryform.getQueryResult().getRuntimeLog();
						if (log != null) {
							String message = log.getExcuteSql();
							String culsql = log.getCalculateSql();
							logdata.setMessage(message + "\n-------------\n" + culsql);
							logdata.setObjectType(log.getExecuteTime() + "");
							if (log.getException() != null) {
								logexception = log.getException();
							}
						}
					}
				}
				if (actionforward == null)
					actionforward = actionmapping.findForward("displayQueryResult");// 转向displayQueryResult页面
				/* 当功能号包含GetQueryDef 开始读取查询定义 */

			} else if (functionNo.indexOf("GetQueryDef") >= 0) {

				logfunctionid = "GetQueryDef";/* 记录日志功能号 */

				// At this point the forward is still null, so performGetDef cannot redirect to
				// query.ExecuteQuery. The definition page is chosen next even if the query was
				// auto-executed.
				performGetDef(httpservletrequest, executequeryform, user, actionforward);// 开始执行查询定义的过程

				/* 记录日志请求id */
				if (executequeryform.getSelectedQuery() != null) {
					logrequestid = executequeryform.getSelectedQuery().getQueryId();
				}

				actionforward = actionmapping.findForward("displayQueryDef");
				/*
				 * 当功能号包含ListAllQuery 开始对查询进行列出
				 */
			} else if (functionNo.indexOf("ListAllQuery") >= 0) {

				logfunctionid = "ListAllQuery";/* 记录日志功能号 */

				performListAllQuery(httpservletrequest, executequeryform, user);

				// The logged request id is the class id, because no single query is selected in
				// the list view.
				logrequestid = executequeryform.getClassId();/* 查询类型参数 */

				actionforward = actionmapping.findForward("listAllQuery");
				/*
				 * 当功能号包含DisplayQueryDetail 查看查询详细的内容
				 */
			} else if (functionNo.indexOf("DisplayQueryDetail") >= 0) {

				logfunctionid = "DisplayQueryDetail";/* 记录日志功能号 */

				if (executequeryform.getSelectedQuery() != null) {
					logrequestid = executequeryform.getSelectedQuery().getQueryId();
				}

				/*
				 * 没有index参数时分页显示，否则显示指定的一条记录
				 */
				if (httpservletrequest.getParameter("index") == null) {
					// Without "index" the detail view pages as usual. With it, one record is shown
					// and written into the one-stop buffer if the selected query is part of it.
					executequeryform.getListParamOfOutValuesForm().pagination(httpservletrequest);
				} else {
					int recodeindex = Integer.parseInt(httpservletrequest.getParameter("index"));
					ArrayList result = executequeryform.getListParamOfOutValuesForm().getAllList();
					if (result == null || recodeindex >= result.size()) {
						throw new GeneralException("所查询的记录不存在！");
					}
					// 把当前记录写入一站式查询缓存
					ResultRow currentvalue = (ResultRow) result.get(recodeindex);
					BufferQuery bufferQuery = (BufferQuery) httpservletrequest.getSession()
							.getAttribute(executequeryform.getQueryType());
					if (bufferQuery != null && bufferQuery
							.isBufferQuery(executequeryform.getSelectedQuery().getQueryId())) {
						bufferQuery.setBufferParam(executequeryform.getParamOfOutDefs(), currentvalue);
						httpservletrequest.getSession().setAttribute(executequeryform.getQueryType(), bufferQuery);
						cat.debug("一户式缓存信息：" + bufferQuery.getKey());
					}

					// Showing one record per page makes the page number the 1-based record number.
					// For example, index 4 becomes current page 5 with page size 1.
					recodeindex++;
					executequeryform.getListParamOfOutValuesForm().getPagination().setPageCount(1);
					executequeryform.getListParamOfOutValuesForm().getPagination().setCurrent(recodeindex);
				}

				actionforward = actionmapping.findForward("displayQueryDetail");
			}

		} catch (GeneralException generalexception) {
			logger.error(
					"performIt(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)",
					generalexception);

			/** 日志消息 设置 调用管理层报错 执行不成功 */
			logsuccess = false;
			logexception = generalexception;

			generalexception.printStackTrace();
			httpservletrequest.setAttribute("errordesc", generalexception.getErrorDescription());
			httpservletrequest.getSession().setAttribute("errordesc", generalexception.getErrorDescription());
			actionerrors.add("org.apache.struts.action.GLOBAL_ERROR",
					new ActionError(generalexception.getErrorCode()));
			saveErrors(httpservletrequest, actionerrors);
			actionforward = actionmapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);

		} catch (Exception exception) {
			logger.error(
					"performIt(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)",
					exception);

			/** 日志消息 设置 代码异常 执行不成功 */
			logsuccess = false;
			logexception = exception;

			exception.printStackTrace();
			saveErrors(httpservletrequest, actionerrors);
			actionforward = actionmapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
		} finally {

			/******************* start 记录日志 记录执行日志 **********************/
			logdata.setFunctionId(logfunctionid);
			/** 执行花费时间 ms为单位 */
			logdata.setTakeTime(System.currentTimeMillis() - begin);
			logdata.setRequestId(logrequestid);
			logdata.setObjectId(RequestAddrUtil.getRemoteAddr(httpservletrequest));

			if (logexception == null && logsuccess) {
				EventLogPrint.info(logdata, logexception);
			} else {
				EventLogPrint.error(logdata, logexception);
			}
			/******************* end **********************/
		}

		// Runs after normal completion and after caught exceptions, but not for the early returns
		// inside the try.
		this.setPageParams(executequeryform, httpservletrequest);
		CommonCountTime.addCurrentTimeToList("performIt执行结束");

		if (logger.isDebugEnabled()) {
			logger.debug(
					"performIt(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse) - end");
		}

		return (actionforward);
	}

	/*
	 * 校验许可证
	 * 
	 * @param httpservletrequest
	 * 
	 * @throws GeneralException
	 */
	private void license(HttpServletRequest httpservletrequest) throws GeneralException {

		if (logger.isDebugEnabled()) {
			logger.debug("license(HttpServletRequest) - start");
		}

		if (!LicenseStatus.getInstance().isPass()
				|| !LicenseStatus.getInstance().isPassToday(new Date())) {
			LicenseAPI licAPI = new LicenseAPI();
			System.out.println("==========Init License Runtime:");
			String filename = httpservletrequest.getRealPath("") + "/WEB-INF/classes/telnovex.lic";
			try {
				licAPI.init(filename);
				LicenseStatus.getInstance().setPass(licAPI.verify("cqap"));
				LicenseStatus.getInstance().setUtils(licAPI.getUnits("cqap"));
				LicenseStatus.getInstance().setVerifyDate(new Date());

			} catch (Exception e) {
				logger.error("license(HttpServletRequest)", e);

				licAPI.configureLog(new SimpLogger());
				throw new GeneralException("", "许可证异常，请联系系统管理员！", "", "");
			}
			if (!LicenseStatus.getInstance().isPass()) {
				licAPI.configureLog(new SimpLogger());
				throw new GeneralException("", "许可证无效，请联系系统管理员！", "", "");

			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("license(HttpServletRequest) - end");
		}
	}

	protected void showDetailPage(ExecuteQueryForm executequeryform) {
	}

	/**
	 * 设置重新查询需要的参数数据
	 * 
	 * @param executequeryform
	 * @param httpservletrequest
	 */
	private void setPageParams(ExecuteQueryForm executequeryform, HttpServletRequest httpservletrequest) {
		if (logger.isDebugEnabled()) {
			logger.debug("setPageParams(ExecuteQueryForm, HttpServletRequest) - start");
		}

		if (executequeryform != null && executequeryform.getSelectedQuery() != null)
			httpservletrequest.getSession().setAttribute("queryId", executequeryform.getSelectedQuery().getQueryId());
		// Input values are joined as URL fragments with no encoding. For example, ids 11 and 12
		// with values A and B give "&paraid11=A&paraid12=B". The loop stops at the first input
		// with an empty query id.
		String inStr = "";
		for (Iterator ofin = executequeryform.getParamOfInDefs().iterator(); ofin.hasNext();) {
			ParameterOfInDef pi = (ParameterOfInDef) ofin.next();
			if (pi.getQueryId() == null || pi.getQueryId().equals("")) {
				break;
			}
			inStr += "&paraid" + pi.getParaid() + "=" + pi.getValue();
		}
		httpservletrequest.getSession().setAttribute("paramOfIn", inStr);
		if (executequeryform != null && executequeryform.getParamOfOutDefs() != null) {
			Iterator it = executequeryform.getParamOfOutDefs().iterator();
			int i = executequeryform.getParamOfOutDefs().size();
			// Output ids are stored 1-based as paramOfOut1 … paramOfOutN, with N in paramOfOutSize
			// as a string.
			int k = 0;
			httpservletrequest.getSession().setAttribute("paramOfOutSize", String.valueOf(i));
			while (it.hasNext()) {
				k++;
				ParameterOfOutDef po = (ParameterOfOutDef) it.next();
				httpservletrequest.getSession().setAttribute("paramOfOut" + k, po.getParaid());
			}

		}
		if (logger.isDebugEnabled()) {
			logger.debug("setPageParams(ExecuteQueryForm, HttpServletRequest) - end");
		}
	}

	/**
	 * 字符串分割成数组
	 * 
	 * @param source
	 * @param delimiters
	 * @return
	 */
	private String[] splitString(String source, String delimiters) {

		if (logger.isDebugEnabled()) {
			logger.debug("splitString(String, String) - start");
		}

		// StringTokenizer merges adjacent delimiters and skips empty fields. "a\t\tb" gives
		// ["a","b"] and an empty line gives an empty array.
		StringTokenizer st = new StringTokenizer(source, delimiters);
		int tokenCount = st.countTokens();
		String[] res = new String[tokenCount];
		for (int i = 0; i < tokenCount; i++) {
			if (st.hasMoreTokens()) {
				res[i] = st.nextToken();
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("splitString(String, String) - end");
		}

		return res;
	}

	/*
	 * 导出查询文件，调用DownloadFileAction的方法
	 */
	private void processExtFile(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse,
			ExecuteQueryForm executequeryform, UserView user) throws GeneralException, IOException {

		if (logger.isDebugEnabled()) {
			logger.debug(
					"processExtFile(HttpServletRequest, HttpServletResponse, ExecuteQueryForm, UserView) - start");
		}

		// A new DownloadFileAction handles each export. It writes the file directly to the
		// response.
		DownloadFileAction action = new DownloadFileAction();
		action.processExtFile(httpservletrequest, httpservletresponse, executequeryform, user);

		if (logger.isDebugEnabled()) {
			logger.debug(
					"processExtFile(HttpServletRequest, HttpServletResponse, ExecuteQueryForm, UserView) - end");
		}

		return;
	}
	
	public void releaseAll(HttpServletRequest aHttpServletRequest) {
		if (logger.isDebugEnabled()) {
			logger.debug("releaseAll(HttpServletRequest) - start");
		}

		String attributeName ;
		// Matching upper-cases the name, so "m3x" and "M3x" are both removed. Names like "MA1" are
		// kept because the second character must be a digit.
		HttpSession session = aHttpServletRequest.getSession(false);
		Enumeration attributeNames = session.getAttributeNames();
		while (attributeNames.hasMoreElements()) {
			attributeName = (String) attributeNames.nextElement();
			if (attributeName.toUpperCase().startsWith("M0") || attributeName.toUpperCase().startsWith("M1")
					|| attributeName.toUpperCase().startsWith("M2")
					|| attributeName.toUpperCase().startsWith("M3")
					|| attributeName.toUpperCase().startsWith("M4")
					|| attributeName.toUpperCase().startsWith("M5")
					|| attributeName.toUpperCase().startsWith("M6")
					|| attributeName.toUpperCase().startsWith("M7")
					|| attributeName.toUpperCase().startsWith("M8")
					|| attributeName.toUpperCase().startsWith("M9")
					|| attributeName.toUpperCase().startsWith("N0")
					|| attributeName.toUpperCase().startsWith("N1")
					|| attributeName.toUpperCase().startsWith("N2")
					|| attributeName.toUpperCase().startsWith("N3")
					|| attributeName.toUpperCase().startsWith("N4")
					|| attributeName.toUpperCase().startsWith("N5")
					|| attributeName.toUpperCase().startsWith("N6")
					|| attributeName.toUpperCase().startsWith("N7")
					|| attributeName.toUpperCase().startsWith("N8")
					|| attributeName.toUpperCase().startsWith("N9")
					|| attributeName.toUpperCase().startsWith("O0")
					|| attributeName.toUpperCase().startsWith("O1")
					|| attributeName.toUpperCase().startsWith("O2")
					|| attributeName.toUpperCase().startsWith("O3")
					|| attributeName.toUpperCase().startsWith("O4")
					|| attributeName.toUpperCase().startsWith("O5")
					|| attributeName.toUpperCase().startsWith("O6")
					|| attributeName.toUpperCase().startsWith("O7")
					|| attributeName.toUpperCase().startsWith("O8")
					|| attributeName.toUpperCase().startsWith("O9")){
				session.removeAttribute(attributeName);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("releaseAll(HttpServletRequest) - end");
		}
	}

	/**
	 * 结果传递
	 * 
	 * @param executequeryform
	 * @param user
	 */
	public void keytransfer(ExecuteQueryForm executequeryform, UserView user) {

		if (logger.isDebugEnabled()) {
			logger.debug("keytransfer(ExecuteQueryForm, UserView) - start");
		}

		Connection conn =null;
		PreparedStatement ps1 =null;
		PreparedStatement ps2 =null;
		// 获得需要传递的列表
		ArrayList list = executequeryform.getListParamOfOutValuesForm().getSelectedList();
		if (list == null || list.size() == 0)
			return;
		// 获得需要作为回传值的列 按对应参数循环所有结果字段，没有找到时使用最后一列
		int isize = executequeryform.getParamOfOutDefs().size();
		ParameterOfOutDef parameterOfOutDef = null;
		// The loop stops at the first output column flagged ditp "1" or keyflag "1". For example,
		// with three columns and none flagged, the third is used.
		for (int i = 0; i < isize; i++) {
			parameterOfOutDef = executequeryform.getParamOfOutDefs(i);
			if ((parameterOfOutDef.getDitp() != null && parameterOfOutDef.getDitp().equals("1"))
					|| (parameterOfOutDef.getKeyflag() != null && parameterOfOutDef.getKeyflag().equals("1"))) {
				break;
			}
		}
		try {
			QRConnectionMgr connectionMgr = new QRConnectionMgr();
			conn = connectionMgr.getConnection();
			String sql1 = "delete from qryperson where user_id = ? and type = '101'";
			String sql2 = "insert into qryperson(user_id,type,n1) values(?,?,?)";
			String sql3 = "insert into QRYPERSONDES(USER_ID,TYPE,DES,EXT) values(?,?,?,?)";
			// Replaces the user's type-101 rows. Old rows are deleted, one row is inserted per
			// selected result, and a description row names the query and the column passed. All of
			// it is committed together.
			ps1 = conn.prepareStatement(sql1);
			ps1.setString(1, user.getUserId());
			ps1.execute();
			ps2 = conn.prepareStatement(sql2);
			for (int i1 = 0; i1 < list.size(); i1++) {
				ResultRow value = (ResultRow) list.get(i1);
				// Parameter numbers are 1-based while row columns are 0-based. Parameter number 3
				// reads column index 2.
				String keyvalue = value.getColValue(parameterOfOutDef.getParameterNumber() - 1);
				ps2.setString(1, user.getUserId());
				ps2.setString(2, "101");
				ps2.setString(3, keyvalue);
				ps2.execute();
			}
			ps2.close();
			ps2 = conn.prepareStatement(sql3);
			ps2.setString(1, user.getUserId());
			ps2.setString(2, "101");
			ps2.setString(3, "[" + executequeryform.getSelectedQuery().getQueryId() + "]"
					+ executequeryform.getSelectedQuery().getQueryName() + "的结果传递列：" + parameterOfOutDef.getParameterName());
			ps2.setString(4, parameterOfOutDef.getParaid());
			ps2.execute();
			conn.commit();
		} catch (Exception e) {
			logger.error("keytransfer(ExecuteQueryForm, UserView)", e);

			e.printStackTrace();
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (Exception re) {
				logger.error("keytransfer(ExecuteQueryForm, UserView)", re);
			}
			throw new RuntimeException(e);
		} finally {
			try {
				if (ps1 != null) {
					ps1.close();
				}
				if (ps2 != null) {
					ps2.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
				logger.error("keytransfer(ExecuteQueryForm, UserView)", e);
				e.printStackTrace();
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("keytransfer(ExecuteQueryForm, UserView) - end");
		}
	}

	/**
	 * Manages the user's type-001 person list in qryperson. Operation "1" replaces it with the
	 * first tab-separated field of each line of the upload. Operation "2" only deletes it.
	 * Database errors are logged and not rethrown.
	 */
	public void processFile(FormFile personFile, String fileoper, UserView user) {

		if (logger.isDebugEnabled()) {
			logger.debug("processFile(FormFile, String, UserView) - start");
		}

		ArrayList list = new ArrayList();
		InputStream is = null;
		InputStreamReader reader = null;
		BufferedReader br = null;
		String writeFileName = personFile == null ? null : new String(personFile.getFileName());// 客户端上传文件全路径名称

		// An import ("1") needs a non-blank client file name. Any other operation proceeds without
		// a file.
		if ((writeFileName != null && writeFileName.trim().length() > 0) || fileoper == null
				|| !fileoper.equals("1")) {
			try {
				if (fileoper != null && fileoper.equals("1")) {
					is = personFile.getInputStream();
					// No charset is given, so the upload is read with the platform default
					// encoding.
					reader = new InputStreamReader(is);
					br = new BufferedReader(reader);
					String line = br.readLine();
					while (line != null) {
						String[] fields = splitString(line, "\t");
						if (fields.length > 0) {
							list.add(fields[0]);
						}
						line = br.readLine();
					}
				}
				// The database is touched only when the import produced at least one line, or for
				// a delete. An empty import file therefore leaves the old list in place.
				if ((list != null && list.size() > 0) || (fileoper != null && fileoper.equals("2"))) {
					Connection conn = null;
					PreparedStatement ps1 =null;
					PreparedStatement ps2 =null;
					try {
						QRConnectionMgr connectionMgr = new QRConnectionMgr();
						conn = connectionMgr.getConnection();
						String sql1 = "delete from qryperson where user_id = ? and type = '001'";
						String sql2 = "insert into qryperson(user_id,type,n1) values(?,?,?)";
						if (fileoper != null && (fileoper.equals("1") || fileoper.equals("2"))) {
							ps1 = conn.prepareStatement(sql1);
							ps1.setString(1, user.getUserId());
							ps1.execute();
						}
						if (fileoper != null && fileoper.equals("1")) {
							ps2 = conn.prepareStatement(sql2);
							for (int i = 0; i < list.size(); i++) {
								String person = (String) list.get(i);
								if (person == null)
									person = "";
								ps2.setString(1, user.getUserId());
								ps2.setString(2, "001");
								ps2.setString(3, person.trim());
								ps2.execute();
							}
						}
						conn.commit();
					} catch (Exception e) {
						logger.error("processFile(FormFile, String, UserView)", e);
						e.printStackTrace();
					} finally {
						try {
							if (ps1 != null) {
								ps1.close();
							}
							if (ps2 != null) {
								ps2.close();
							}
							if (conn != null) {
								conn.close();
							}
							if (is != null) {
								is.close();
							}
							if (reader != null) {
								reader.close();
							}
							if (br != null) {
								br.close();
							}
						} catch (Exception e) {
							logger.error("processFile(FormFile, String, UserView)", e);
							e.printStackTrace();
						}
					}
				}
			} catch (IOException e) {
				logger.error("processFile(FormFile, String, UserView)", e);
				e.printStackTrace();
			} finally {
				try {
					if (br != null) {
						br.close();
					} else if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					logger.error("processFile(FormFile, String, UserView)", e);
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("processFile(FormFile, String, UserView) - end");
		}
	}

	public static String toUtf8String(String s) {

		if (logger.isDebugEnabled()) {
			logger.debug("toUtf8String(String) - start");
		}

		if (s == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("toUtf8String(String) - end");
			}
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Characters up to 255 are copied unchanged, including spaces and '%'. Others become %XX
		// per UTF-8 byte. For example, '中' (U+4E2D) encodes to bytes E4 B8 AD and yields
		// "%E4%B8%AD".
		for (int i = 0; i < s.length(); i++) {
			char[] chars = new char[1];
			// 大于255的字符按utf-8编码转义为%XX，其余字符原样保留
			chars[0] = s.charAt(i);
			byte[] bytes = null;
			if (chars[0] < 0 || chars[0] > 255) {// 不为英文的转码
				try {
					String charStr = new String(chars);
					bytes = charStr.getBytes("utf-8");
				} catch (Exception ex) {
					logger.error("toUtf8String(String)", ex);

					ex.printStackTrace();
					bytes = new byte[0];
				}
				for (int j = 0; j < bytes.length; j++) {
					// Java bytes are signed, so 256 is added to negatives. The byte -28 becomes
					// 228, written as "E4".
					int unsignedByte = bytes[j];
					if (unsignedByte < 0) {
						unsignedByte = 256 + unsignedByte;
					}
					sb.append("%" + (Integer.toHexString(unsignedByte).toUpperCase()));
				}
			} else {
				sb.append(chars[0]);
			}

		}
		String returnString = sb.toString();

		if (logger.isDebugEnabled()) {
			logger.debug("toUtf8String(String) - end");
		}

		return returnString;
	}

	/**
	 * <p>
	 * 由征管系统进入时设置一站式查询缓存
	 * 
	 * @param request
	 * @param exeQryForm
	 */
	public void setYZSBufferQuery(ExecuteQueryForm exeQryForm, HttpServletRequest request) {

		if (logger.isDebugEnabled()) {
			logger.debug("setYZSBufferQuery(ExecuteQueryForm, HttpServletRequest) - start");
		}

		BufferQuery bufferQuery = null;
		try {
			ArrayList resultList = exeQryForm.getListParamOfOutValuesForm().getAllList();
			if (resultList == null || resultList.size() < 1)
				throw new GeneralException("所查询的记录不存在！");

			ResultRow resultRow = (ResultRow) resultList.get(0);
			bufferQuery = (BufferQuery) request.getSession().getAttribute(exeQryForm.getQueryType());
			if (bufferQuery == null) {
				bufferQuery = new BufferQuery();
				bufferQuery.setQueryType(exeQryForm.getQueryType());
				request.getSession().setAttribute(exeQryForm.getQueryType(), bufferQuery);
				bufferQuery.setQueryDef(exeQryForm.getSelectedQuery());
			}
			// The buffer is written back to the session after updating so the session attribute is
			// refreshed.
			if (bufferQuery.isBufferQuery(exeQryForm.getSelectedQuery().getQueryId())) {
				bufferQuery.setBufferParam(exeQryForm.getParamOfOutDefs(), resultRow);
				request.getSession().setAttribute(exeQryForm.getQueryType(), bufferQuery);
			}
		} catch (Exception e) {
			logger.error("setYZSBufferQuery(ExecuteQueryForm, HttpServletRequest)", e);

			cat.error("从征管系统进入一站式查询失败：" + e.getMessage());
		}

		if (logger.isDebugEnabled()) {
			logger.debug("setYZSBufferQuery(ExecuteQueryForm, HttpServletRequest) - end");
		}
	}
}
