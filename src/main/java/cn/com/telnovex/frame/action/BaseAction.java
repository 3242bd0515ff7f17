/*
 * Runs a Struts form submission through a backend transaction and picks the page to show next.
 * myPerformIt finds the first request parameter that names a button ("b_" prefix) and fixes the
 * event. The form copies its fields into formHM, which travels with the user in a TransInfoView to
 * MsgRouter under the request id "path#event". The reply map goes back into the form and is split
 * into fields. PDF, print and paging requests, plus "a_", "c_", "d_" and "cd" link parameters, can
 * replace that result, and a GeneralException is turned into Struts errors and an error, info or
 * input forward.
 */
package cn.com.telnovex.frame.action;

import cn.com.telnovex.commons.dao.taglib.Pagination;
import cn.com.telnovex.frame.command.ReportCmd;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.constant.WebConstant;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.msgRouter.MsgRouter;
import cn.com.telnovex.frame.security.UserUtil;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.frame.web.ActionUtil;
import cn.com.telnovex.multisession.MultiSessionHelper;
import cn.com.telnovex.struts.action.ActionBase;
import cn.com.telnovex.struts.action.PaginationForm;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ModuleConfig;

/**
 * performIt overrides the ActionBase hook and passes all work to myPerformIt. The protected
 * processPdf, processPage and processPrint methods can be overridden to change those three request
 * kinds.
 */
public class BaseAction extends ActionBase {

	/**
	 * Marked transient, so the logger is not serialized with the action instance.
	 */
	private transient Category cat = Category.getInstance(BaseAction.class.getName());

	/**
	 * Method myPerformIt.
	 * 
	 * @param anActionMapping
	 * @param anActionForm
	 * @param aHttpServletRequest
	 * @param aHttpServletResponse
	 * @return ActionForward
	 */
	private ActionForward myPerformIt(ActionMapping anActionMapping, ActionForm anActionForm,
			HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse)
			throws ServletException, IOException {
		// Both variables end up pointing at the same form object. myActionForm is used for
		// reflective getter and setter calls, and myform for the BaseForm protocol.
		ActionForm myActionForm = null;
		BaseForm myform = null;
		// 获取父页面的listform_id
		String listFormName = aHttpServletRequest.getParameter("listFormName");
		// 为每页开始时付值
		aHttpServletRequest.setAttribute("pdfexecflag", "");
		// Both PDF flags are cleared on every request, so the page sees them empty unless
		// processPdf or processPrint sets them later.
		aHttpServletRequest.setAttribute("pdfflag", "");

		// Filled only in the two catch blocks.
		ActionErrors actionErrors = new ActionErrors();
		String name = null;
		ActionForward forward = null;

		// Under Struts 1.2 the module prefix is added in front of the mapping path, so prefix
		// "/admin" and path "/list" give "/admin/list". Reflection calls
		// getModuleConfig().getPrefix(). If that fails, the stack trace is printed and the path
		// stays without a prefix.
		String path = anActionMapping.getPath();
		String struts_ver = ActionUtil.getStrutsVersion();
		if (struts_ver != null && struts_ver.equals("1.2")) {
			String method1 = "getModuleConfig";
			String method2 = "getPrefix";
			try {
				Method myMethod1 = anActionMapping.getClass().getMethod(method1, null);
				Object oo = myMethod1.invoke(anActionMapping, null);
				Method myMethod2 = oo.getClass().getMethod(method2, null);
				String model = (String) myMethod2.invoke(oo, null);
				path = model + path;

			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}

		myActionForm = anActionForm;
		// The cast is outside the try block, so a form that is not a BaseForm throws
		// ClassCastException out of the method.
		myform = (BaseForm) myActionForm;

		HttpSession session = aHttpServletRequest.getSession();
		UserView user = null;

		try {
			if (session == null) {
				throw new GeneralException("error.system.outoftime");
			}

			/* 得到用户对象 */
			boolean isRequireLogon = isRequireLogon(anActionMapping, aHttpServletRequest);
			// isRequireLogon decides whether a logged-on user is required. When
			// request_function_id is sent, user must be non-null, because startPermission is
			// called on it.
			user = UserUtil.getLogonUser(aHttpServletRequest, isRequireLogon);
			String functionid = aHttpServletRequest.getParameter("request_function_id");
			/* 若有节点权限则设置到user对象 */
			if (functionid != null) {
				user.startPermission(functionid);
			}

			Enumeration paraName = null;
			// Carries the user, and later formHM and the request id, to MsgRouter or ReportCmd.
			TransInfoView transInfoView = new TransInfoView();
			transInfoView.setUserView(user); // 设置用户信息

			myform.setUserView(user); // 设置用户信息
			// requestHM1, requestHM2 and newHM are used when the form's clear flag is set. formHM
			// is then rebuilt with only requestPamaHM, requestHM and modify. The same newHM
			// instance serves both the button path and the link path.
			HashMap conditionHM = new HashMap();
			HashMap requestHM1 = new HashMap();
			HashMap requestHM2 = new HashMap();
			// A new map replaces the form's condition map before createConditionHM fills it with
			// "t_" parameters.
			myform.setConditionPamaHM(conditionHM);
			HashMap newHM = new HashMap();

			// 创建查询条件HashMap
			createConditionHM(aHttpServletRequest, myform, myActionForm);
			// "Y" in both flags means no button or page event has been handled yet. The button
			// branch and processPage set them to "N", and the link block below runs only while
			// both are "Y".
			myform.setBeginFlag("Y");
			myform.setPagination("Y");

			paraName = aHttpServletRequest.getParameterNames();
			// Stays "1" until a transaction runs. The b_1 confirmation step below runs only while
			// it is still "1".
			String returnMainFlag = "1";
			// The loop stops at the first parameter that gets handled, so when several buttons are
			// present, the order of getParameterNames decides which one wins.
			while (paraName.hasMoreElements()) {
				name = (String) paraName.nextElement();
				// ***************************************
				// 如果是图像button，则会自动在name后边加入.x,.y
				// ***************************************
				if (name != null && name.endsWith(".x")) {
					// An HTML image input sends name.x and name.y, so "b_save.x" is rewritten to
					// "b_save.y". Both coordinates then map to one event, and forward names for
					// image buttons must end in ".y".
					name = name.substring(0, name.indexOf(".x")) + ".y";
				}

				// 保存url查询字符串，用于页面使用
				putAllUrlParamsToRequestPamaHM(aHttpServletRequest, myform);
				// The block is entered for a button parameter. It is also entered for any
				// parameter when a confirmation is pending (sureName is not empty) and an "ensure"
				// parameter was sent.
				if (name.startsWith("b_")
						|| (!myform.getSureName().equals("") && aHttpServletRequest
								.getParameter("ensure") != null))
					if (aHttpServletRequest.getParameter(name) != null) {
						// 操作提交
						if (name.startsWith("b_")) {
							myform.setPath(path);
							myform.setEvent(name);
						}

						// 直接链接交易的提交,并直接返回
						if (name.substring(0, 3).equals("b__")) {
							forward = anActionMapping.findForward(name);
						}// 全选或取消全选
						else if (name.substring(0, 3).equals("b_#")) {
							// selectFlag "1" means the next click selects all rows and switches
							// the flag to "2"; "2" unselects all and switches back. listFormName
							// picks a PaginationForm stored in formHM under that key instead of
							// the default list form.
							if (myform.getSelectFlag().equals("1")) {
								if (listFormName == null)
									myform.getListForm().selectAll();
								else
									((PaginationForm) myform.getFormHM().get(listFormName))
											.selectAll();
								myform.setSelectFlag("2");
							} else {
								if (listFormName == null)
									myform.getListForm().unSelectAll();
								else
									((PaginationForm) myform.getFormHM().get(listFormName))
											.unSelectAll();
								myform.setSelectFlag("1");
							}
							forward = new ActionForward(anActionMapping.getInput());
						} else {
							// The transaction runs for a confirmed b_1 that comes back with
							// "ensure", or for any button that is not b_1. An unconfirmed b_1
							// skips straight to the confirmation block below.
							if ((!myform.getSureName().equals("") && aHttpServletRequest
									.getParameter("ensure") != null)
									|| !name.substring(0, 3).equals("b_1")) {
								if (!myform.getSureName().equals("")) {
									// On confirmation, the remembered b_1 name replaces the
									// current one. It is then cleared, so the next request is not
									// treated as confirmed again.
									name = myform.getSureName();
									myform.setSureName("");
								}
								if (myform != null && myform.getPath() == null) {
									// This sets the path and event only when they were not set
									// above, which is the confirmation case where the parameter is
									// not a button.
									myform.setPath(path);
									myform.setEvent(name);
								}
								cat.debug("begin assembleToHM "
										+ myform.getClass().getName());
								// The before, assemble and after hooks copy form fields into
								// formHM. This must finish before formHM is handed to
								// transInfoView.
								myform.beforeAssembleToHM();
								myform.assembleToHM(); // 组装到inhashmap

								myform.afterAssembleToHM();
								transInfoView.setFormHM(myform.getFormHM());
								// For example, "/admin/list" with button "b_save.y" gives
								// "/admin/list#b_save.y".
								String requestId = path + "#" + name;
								transInfoView.setRequestId(requestId);

								System.currentTimeMillis();
								MsgRouter msgrt = new MsgRouter();
								msgrt.setReqTransInfoView(transInfoView);

								// 翻页处理
								String pageIndex = aHttpServletRequest.getParameter("pageIndex");
								String pageSelect = aHttpServletRequest.getParameter("pageSelect");
								Pagination pageObject = myform.getPageObject();
								// pagination
								if (pageIndex != null) {
									// Paging works from the Pagination that formHM holds under
									// "pagination", so an earlier reply must have stored one. The
									// utility Pagination takes the total count, the
									// paginationActionTag parameter and pageIndex, and works out
									// the new current page.
									int currentPageNumber = pageObject.getCurrent();
									int count = ((Pagination) myform.getFormHM().get("pagination"))
											.getCount();
									cn.com.telnovex.utility.Pagination pagination = new cn.com.telnovex.utility.Pagination(
											count);
									pagination
											.pagination(
													aHttpServletRequest
															.getParameter(cn.com.telnovex.utility.Pagination.paginationActionTag),
													pageIndex);
									// 只为设置是前一页还是下一页
									currentPageNumber = pagination.getCurrent();
									pageObject.setCurrent(currentPageNumber);

								}
								// 跳转到选中的页
								if (pageSelect != null && !"".equals(pageSelect)) {

									int currentPageNumber = pageObject.getCurrent();
									int count = ((Pagination) myform.getFormHM().get("pagination"))
											.getCount();
									cn.com.telnovex.utility.Pagination pagination = new cn.com.telnovex.utility.Pagination(
											count);
									pagination
											.pagination(
													aHttpServletRequest
															.getParameter(cn.com.telnovex.utility.Pagination.paginationActionTag),
													pageIndex);
									// A jump to a chosen page parses pageSelect directly, so "3"
									// makes page 3 current. A value that is not a number throws
									// NumberFormatException, which the generic catch below
									// handles.
									pageObject.setCurrent(Integer.parseInt(pageSelect));
								}
								// 点击查询首先要重新把current设置为1否则不能正常显示
								if ((pageSelect == null || "".equals(pageSelect)) && pageIndex == null) {
									// With neither pageIndex nor pageSelect, a new query starts
									// again at page 1.
									pageObject.setCurrent(1);

								}
								if (pageObject != null) {
									// The page object is put back into formHM, so the backend
									// receives the current page.
									myform.getFormHM().put("pagination", myform.getPageObject());
								}

								// The reply TransInfoView's formHM replaces the form's map. The
								// separate hooks then copy its values back into the form fields,
								// and separateFromReturnHM applies returned dates.
								myform.setFormHM(msgrt.execute().getFormHM());
								cat.debug("begin separateFromHM "
										+ myform.getClass().getName());
								myform.beforeSeparateFromHM();
								myform.separateFromHM();
								myform.afterSeparateFromHM();
								separateFromReturnHM(myform, myActionForm);
								// clearFlag swaps formHM for newHM and keeps only requestPamaHM,
								// requestHM and modify. clearRequestFlag then empties the two
								// request maps.
								if (myform.isClearFlag()) {
									requestHM1 = (HashMap) myform.getFormHM().get("requestPamaHM");
									requestHM2 = (HashMap) myform.getFormHM().get("requestHM");
									String modifyFlag = (String) myform.getFormHM().get("modify");
									myform.setFormHM(newHM);
									myform.getFormHM().put("requestPamaHM", requestHM1);
									myform.getFormHM().put("requestHM", requestHM2);
									myform.getFormHM().put("modify", modifyFlag);
								}
								if (myform.isClearRequestFlag()) {
									myform.getFormHM().put("requestPamaHM", new HashMap());
									myform.getFormHM().put("requestHM", new HashMap());
								}

								// Marks that a transaction ran, which suppresses the b_1
								// confirmation block.
								returnMainFlag = "0";
							}
							// The b_2 forward path becomes RETURN_URL once it ends in ".do".
							// "/user/list" becomes "/user/list.do", while "list" (no slash) is
							// replaced by the action path, as in "/admin/user.do". The global
							// success page is then shown.
							if (name.substring(0, 3).equals("b_2")) {
								forward = anActionMapping.findForward(name);
								String forwardPath = forward.getPath();
								if (forwardPath.endsWith(".do") == false) {
									if (forwardPath.indexOf("/") != -1) {
										forwardPath = forwardPath + ".do";
									} else {
										forwardPath = path + ".do";
									}
								}
								aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, forwardPath);
								forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_SUCCESS);
							} else if (myform.getVarForward() != null
									&& !myform.getVarForward().equals("")) {
								// The forward named "button?var" is tried first, for example
								// "b_save?edit", and "b_save" is the fallback. The {URL_ALLPARAMS}
								// placeholder is filled from formHM, or left empty, only when it
								// does not sit at the very start of the path.
								String varname = "?" + myform.getVarForward();
								forward = anActionMapping.findForward(name + varname);
								if (forward == null) {
									forward = anActionMapping.findForward(name);

								}
								if (forward != null && forward.getPath() != null
										&& forward.getPath().indexOf("{URL_ALLPARAMS}") > 0) {
									String url = forward.getPath();
									url = url.replace(
											"{URL_ALLPARAMS}",
											(myform.getFormHM().get("URL_ALLPARAMS") == null ? ""
													: (String) myform.getFormHM().get("URL_ALLPARAMS")));
									forward = new ActionForward(url);
								}
							} else {
								forward = anActionMapping.findForward(name);
							}
						}
						// An unconfirmed b_1 remembers its name in sureName and builds the return
						// URL with the same ".do" rule. It then goes to the global confirm page,
						// where both confirm and cancel point back to that URL. Resubmitting with
						// "ensure" runs the transaction.
						if (name.substring(0, 3).equals("b_1") && returnMainFlag.equals("1")) {
							myform.setSureName(name);
							String forwardPath = forward.getPath();
							if (forwardPath.endsWith(".do") == false) {
								if (forwardPath.indexOf("/") != -1) { // 如果转向的是绝对路径就不追加.do了
									forwardPath = forwardPath + ".do";
								} else {
									forwardPath = path + ".do";
								}
							}
							aHttpServletRequest.setAttribute(WebConstant.RETURN_URL, forwardPath);
							forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ENSURE);
							aHttpServletRequest.setAttribute(WebConstant.title, "操作确认");
							aHttpServletRequest.setAttribute(WebConstant.description, "请确认");
							aHttpServletRequest.setAttribute(WebConstant.ENSURE_URL, forwardPath);
							aHttpServletRequest.setAttribute(WebConstant.CANCEL_URL, forwardPath);

						}

						// Setting both flags to "N" stops processPage and the link block below
						// from running for this request.
						myform.setPagination("N");
						myform.setBeginFlag("N");
						break;
					}

			}
			// 上面已经得到了用户的操作请求,现在执行

			// pdf
			if (aHttpServletRequest.getParameter("pdf") != null) {
				// PDF, print and paging are checked in that order, and only one of them runs. Its
				// forward replaces any forward from the button loop. PDF and print leave both
				// flags at "Y", so the link block can still replace their forward.
				forward = processPdf(anActionMapping, aHttpServletRequest, myform, path,
						transInfoView);

			}// 处理打印
			else if (aHttpServletRequest.getParameter("print") != null) {
				forward = processPrint(anActionMapping, aHttpServletRequest, myform, path);

			}// 处理翻页
			else if (aHttpServletRequest.getParameter(cn.com.telnovex.utility.Pagination.paginationActionTag) != null
					&& myform.getPagination().equals("Y")) {

				forward = processPage(anActionMapping, aHttpServletRequest, myform, listFormName,
						path);
			}

			String linkFlag = "N";

			/** **处理直接链接传入数据** */
			if (myform.getBeginFlag().equals("Y")
					&& myform.getPagination().equals("Y")) {
				// This runs only for a request that handled no button and no page event, typically
				// the first entry through a link.
				paraName = aHttpServletRequest.getParameterNames();
				String notTranFlag = "false";
				String directFlag = "false";
				while (paraName.hasMoreElements()) {
					name = (String) paraName.nextElement();
					// 对外看到的URL参数（不进行转换的参数）
					if (name.startsWith("a_")) {
						if (aHttpServletRequest.getParameter(name) != null) {
							myform.getRequestPamaHM().put(name,
									aHttpServletRequest.getParameter(name).trim());
							linkFlag = "Y";
						}
						if (name.length() > 2 && name.substring(0, 3).equals("a_1")) {
							notTranFlag = "true";
						}
					}

					// 需要经过数据库和配置表转换后的字符类型参数،其中c_t_：动态和查询
					// 分别转换后的字符串原样放入SPamaHM,
					// 中的查询数据需要在页面显示
					// 动态变化的数据放入conditionHM
					if (name.startsWith("c_")) {
						if (aHttpServletRequest.getParameter(name) != null) {
							// The prefix is stripped, so "c_t_name" is stored under "t_name".
							// "c_t_" values also go into the condition map under that key,
							// matching the "t_" keys from createConditionHM.
							myform.getTranSPamaHM().put(name.substring(2),
									aHttpServletRequest.getParameter(name).trim());
							if (name.startsWith("c_t_")) {
								myform.getConditionPamaHM().put(name.substring(2),
										aHttpServletRequest.getParameter(name).trim());
							}
						}
					}
					// 转换date类型
					if (name.startsWith("d_")) {
						if (aHttpServletRequest.getParameter(name) != null) {
							// A "d_" value is parsed into a DateStyle under the stripped name.
							// "d_t_" values are also copied as raw strings into the condition map.
							DateStyle ddt = new DateStyle();
							ddt.setDateString(aHttpServletRequest.getParameter(name).trim());
							myform.getTranDPamaHM().put(name.substring(2), ddt);
							if (name.startsWith("d_t_")) {
								myform.getConditionPamaHM().put(name.substring(2),
										aHttpServletRequest.getParameter(name).trim());
							}
						}
					}
					// 其中cd用于指定直接动作（操作）
					if (name.equals("cd")) {
						// cd names a direct event, such as cd=b_query. Any value other than
						// "false" resets linkFlag, but an "a_" parameter enumerated after cd sets
						// it back to "Y" and blocks the direct run.
						if (aHttpServletRequest.getParameter(name) != null
								&& !aHttpServletRequest.getParameter(name).trim().equals("false")) {
							directFlag = aHttpServletRequest.getParameter(name).trim();
							// 需要直接提交
							linkFlag = "N";
						}
					}
				}
				// 直接操作
				if (directFlag != null && !directFlag.equals("false")
						&& directFlag.startsWith("b_") && linkFlag.equals("N")) {
					// The converted c_ and d_ maps are applied before assembly. Unlike the button
					// path, this path does no page reset and no clear-flag handling.
					myform.ExecuteTranSPamaHM();
					myform.ExecuteTranDPamaHM();
					if (myform != null && myform.getPath() == null) {
						myform.setPath(path);
						myform.setEvent(directFlag);
					}
					cat.debug("begin assembleToHM "
							+ myform.getClass().getName());
					myform.beforeAssembleToHM();
					myform.assembleToHM(); // 组装到inhashmap
					myform.afterAssembleToHM();
					transInfoView.setFormHM(myform.getFormHM());
					String requestId = path + "#" + directFlag;
					transInfoView.setRequestId(requestId);
					MsgRouter msgrt = new MsgRouter();
					msgrt.setReqTransInfoView(transInfoView);
					myform.setFormHM(msgrt.execute().getFormHM());

					cat.debug("begin separateFromHM "
							+ myform.getClass().getName());
					myform.beforeSeparateFromHM();
					myform.separateFromHM();
					myform.afterSeparateFromHM();
					separateFromReturnHM(myform, myActionForm);
				}

				// 属于链接类型
				if (linkFlag.equals("Y") && notTranFlag.equals("false")) {

					// A link transaction always uses the event "link", so its request id is
					// "path#link".
					myform.setPath(path);
					myform.setEvent("link");

					cat.debug("begin assembleToHM "
							+ myform.getClass().getName());
					myform.beforeAssembleToHM();
					myform.assembleToHM(); // 组装到inhashmap

					myform.afterAssembleToHM();
					transInfoView.setFormHM(myform.getFormHM());
					String requestId = path + "#" + "link";
					transInfoView.setRequestId(requestId);
					MsgRouter msgrt = new MsgRouter();
					msgrt.setReqTransInfoView(transInfoView);
					HashMap formHM = msgrt.execute().getFormHM();
					myform.setFormHM(formHM);
					cat.debug("begin separateFromHM "
							+ myform.getClass().getName());
					myform.beforeSeparateFromHM();
					myform.separateFromHM();
					myform.afterSeparateFromHM();
					separateFromReturnHM(myform, myActionForm);
					if (myform.isClearFlag()) {
						requestHM1 = (HashMap) myform.getFormHM().get("requestPamaHM");
						requestHM2 = (HashMap) myform.getFormHM().get("requestHM");
						String modifyFlag = (String) myform.getFormHM().get("modify");
						myform.setFormHM(newHM);
						myform.getFormHM().put("requestPamaHM", requestHM1);
						myform.getFormHM().put("requestHM", requestHM2);
						myform.getFormHM().put("modify", modifyFlag);
					}
					if (myform.isClearRequestFlag()) {
						myform.getFormHM().put("requestPamaHM", new HashMap());
						myform.getFormHM().put("requestHM", new HashMap());
					}
				}

				// The forward is "link?var" when varForward is set, otherwise the input page. If
				// findForward finds nothing, forward becomes null and the window-id step below is
				// skipped.
				if (myform.getVarForward() != null && !myform.getVarForward().equals("")) {
					String varname = "?" + myform.getVarForward();
					forward = anActionMapping.findForward("link" + varname);
				} else {
					forward = new ActionForward(anActionMapping.getInput());
				}
			}
			// The backend can return a GeneralException under "otp.ajax.message" as a message that
			// does not fail the request. It is moved to the request and removed from formHM, so it
			// is not shown again.
			GeneralException message = (GeneralException) myform.getFormHM().get(
					"otp.ajax.message");

			if (message != null) {
				aHttpServletRequest.setAttribute("otp.ajax.message", message);
				myform.getFormHM().remove("otp.ajax.message");
			}
			// 为了支持多窗口，将窗口id加入到转向的url中
			if (forward != null) {
				String url = forward.getPath();
				// Only forwards whose path contains ".do" after the first character get the window
				// id. "/a/list.do" gets "?" plus the id, and "/a/list.do?x=1" gets "&" plus the
				// id. The new forward is named name + "_addWinId" and is not a redirect.
				if (url.indexOf(".do") > 0) {
					String jwindowid = MultiSessionHelper.getHtmlService().getWindowIdLink(
							aHttpServletRequest, aHttpServletResponse);
					url = (url.indexOf("?") > 0) ? url + "&" + jwindowid : url + "?" + jwindowid;
					forward = new ActionForward(forward.getName() + "_addWinId", url, false);
				}
			}
		} catch (GeneralException ex) {
			// 返回错误转页
			aHttpServletRequest.setAttribute("otp.ajax.message", ex);

			// The error is saved to the request and also stored in the session under the Struts
			// error key, replacing any earlier value there.
			aHttpServletRequest.setAttribute("errordesc", ex.getErrorDescription());
			actionErrors.clear();
			actionErrors.add(ActionErrors.GLOBAL_ERROR, new ActionError(ex.getErrorCode(), ex
					.getErrorDescription()));
			try {
				saveErrors(aHttpServletRequest, actionErrors);
				if (aHttpServletRequest.getSession().getAttribute(
						"org.apache.struts.action.ERROR") != null
						&& !aHttpServletRequest.getSession().getAttribute(
								"org.apache.struts.action.ERROR").equals("")) {
					aHttpServletRequest.getSession().removeAttribute("org.apache.struts.action.ERROR");
				}
				aHttpServletRequest.getSession().setAttribute("org.apache.struts.action.ERROR",actionErrors);
			} catch (Exception kke) {
				kke.printStackTrace();
			}

			// A description starting with "info:" selects the global info page, and one starting
			// with "diyerr:" selects the "diyerr" forward. Otherwise the form's errFlag picks the
			// global error page or the input page.
			if (ex.getErrorDescription() != null && ex.getErrorDescription().startsWith("info:")) {
				forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_INFO);
			}
			else if (ex.getErrorDescription() != null
					&& ex.getErrorDescription().startsWith("diyerr:")) {
				forward = anActionMapping.findForward("diyerr");
			}
			else if (myform.isErrFlag()) {
				forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
			} else {
				forward = new ActionForward(anActionMapping.getInput());
			}
			if (forward != null) {
				cat.debug("-------- GeneralException forward name:" + forward.getName());
				cat.debug("-------- GeneralException forward path:" + forward.getPath());
			}
			// currentOper becomes "done" here and "error" in the generic handler below.
			session.setAttribute("currentOper", "done");
			if (ex.getErrorHm() != null)
				myform.setErrorHM(ex.getErrorHm());
			// Any errorHm is copied onto the form before the executeWhenException hook runs.
			myform.executeWhenException();
			cat.debug("----------ActionGeneralException----end------" + DateStyle.getSystemTime());

		} catch (Exception exx) {
			// 返回错误转页
			aHttpServletRequest.setAttribute("otp.ajax.message", GeneralExceptionHandler
					.Handle(exx));

			cat.debug("----------ActionException------begin----" + DateStyle.getSystemTime());
			cat.debug("--" + (user == null ? "" : user.getUserId() + "---" + user.getUserFullName())
					+ "---" + path);
			exx.printStackTrace();
			new GeneralExceptionHandler();
			// Only the description of the converted exception is kept, and its empty code is what
			// goes into the ActionError. Unlike the branch above, errors are not copied into the
			// session.
			GeneralException generr = new GeneralException("", GeneralExceptionHandler.Handle(exx)
					.getErrorDescription(), "", "");

			aHttpServletRequest.setAttribute("errordesc", generr.getErrorDescription());
			actionErrors.clear();
			actionErrors.add(ActionErrors.GLOBAL_ERROR, new ActionError(generr.getErrorCode()));

			try {
				saveErrors(aHttpServletRequest, actionErrors);
			} catch (Exception kke) {
				kke.printStackTrace();
			}

			if (myform.isErrFlag()) {
				forward = anActionMapping.findForward(WebConstant.FORWARD_GLOBAL_ERROR);
			} else {
				forward = new ActionForward(anActionMapping.getInput());
			}
			cat.debug("-------- Exception forward name:" + forward.getName());
			cat.debug("-------- Exception forward path:" + forward.getPath());
			session.setAttribute("currentOper", "error");
			myform.executeWhenException();
			cat.debug("----------ActionException------end----" + DateStyle.getSystemTime());
		}

		if (forward != null) {
			cat.debug("forward name:" + forward.getName());
			cat.debug("forward path:" + forward.getPath());

		}
		return forward;
	}

	/**
	 * ==================================================== 处理pdf请求
	 * ====================================================
	 */
	protected ActionForward processPdf(ActionMapping anActionMapping,
			HttpServletRequest aHttpServletRequest, BaseForm myform, String path,
			TransInfoView transInfoView) throws GeneralException {
		// Follows the same assemble, execute and separate cycle as a button event, but runs
		// ReportCmd with request id "path#pdf" and does not call separateFromReturnHM. pdfexecflag
		// "1" tells the input page that a report was produced.
		myform.setPath(path);
		myform.setEvent("pdf");
		ReportCmd reportCmd = new ReportCmd();
		cat.debug("begin assembleToHM "
				+ myform.getClass().getName());
		myform.beforeAssembleToHM();
		myform.assembleToHM();
		myform.afterAssembleToHM();

		transInfoView.setFormHM(myform.getFormHM());
		String requestId = path + "#" + "pdf";
		transInfoView.setRequestId(requestId);
		reportCmd.setTransInfoView(transInfoView);
		reportCmd.execute();
		myform.setFormHM(reportCmd.getTransInfoView().getFormHM());
		 cat.debug("begin separateFromHM " +
		  myform.getClass().getName());
		  myform.beforeSeparateFromHM();
		  myform.separateFromHM();
		  myform.afterSeparateFromHM();
		aHttpServletRequest.setAttribute("pdfexecflag", "1");
		ActionForward forward = new ActionForward(anActionMapping.getInput());
		return forward;
	}

	/**
	 * ==================================================== 处理翻页操作
	 * ====================================================
	 */
	protected ActionForward processPage(ActionMapping anActionMapping,
			HttpServletRequest aHttpServletRequest, BaseForm myform, String listFormName,
			String path) {
		// Setting both flags to "N" keeps the link block from running after paging. The request
		// goes to the chosen PaginationForm's pagination method. executeWhenPagination is called
		// only for a named list form found in formHM, and nothing happens for a name that is
		// missing from formHM.
		myform.setPath(path);
		myform.setEvent("page");
		myform.setPagination("N");
		myform.setBeginFlag("N");

		if (listFormName == null)
			myform.getListForm().pagination(aHttpServletRequest);
		else if ((PaginationForm) myform.getFormHM().get(listFormName) != null) {
			((PaginationForm) myform.getFormHM().get(listFormName)).pagination(aHttpServletRequest);
			myform.executeWhenPagination();
		}

		ActionForward forward = new ActionForward(anActionMapping.getInput());
		return forward;
	}

	/**
	 * ==================================================== 处理打印请求
	 * ====================================================
	 */
	protected ActionForward processPrint(ActionMapping anActionMapping,
			HttpServletRequest aHttpServletRequest, BaseForm myform, String path)
			throws GeneralException {
		// The PDF temp path and pdfName are joined with no separator, so "/tmp/pdf/" and "report1"
		// give "/tmp/pdf/report1.pdf", and the temp path must end with a separator. pdfflag "0" or
		// "1" tells the page whether that file exists, and "1" also supplies the URL base and
		// name.
		myform.setPath(path);
		myform.setEvent("print");
		// 显示pdf文件是否存在
		String file_pdf = SystemConfig.getPdfTempPath().trim();
		file_pdf = file_pdf + myform.getPdfName() + ".pdf";
		File pdf_file = new File(file_pdf);
		if (!pdf_file.exists()) {
			aHttpServletRequest.setAttribute("pdfflag", "0");
		} else {
			aHttpServletRequest.setAttribute("pdfflag", "1");
			aHttpServletRequest.setAttribute("pdfurl", SystemConfig.getPdfUrlPath());
			aHttpServletRequest.setAttribute("pdfname", myform.getPdfName());
		}
		ActionForward forward = new ActionForward(anActionMapping.getInput());
		return forward;
	}

	/**
	 * @see cn.com.telnovex.struts.action.ActionBase#performIt(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward performIt(ActionMapping anActionMapping, ActionForm anActionForm,
			HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse)
			throws ServletException, IOException {
		// All request handling goes through myPerformIt.
		return myPerformIt(anActionMapping, anActionForm, aHttpServletRequest, aHttpServletResponse);
	}

	/**
	 * 将请求的url查询字符串保存到form中供业务代码判断
	 * 
	 * @param request
	 *  
	 */
	private void putAllUrlParamsToRequestPamaHM(HttpServletRequest request, BaseForm myform) {
		// Only the raw query string is stored, not the separate parameters.
		myform.setRequestQueryString(request.getQueryString());
	}

	private void separateFromReturnHM(BaseForm myform, ActionForm myActionForm) {
		// This runs only when clearDateFlag is "0". Each returnHM key maps to a setter: "birthday"
		// calls setT_Birthday(DateStyle). The lookup uses the value's runtime class, so the
		// parameter type must match it exactly. A missing or failing setter is logged at debug
		// level and skipped.
		if (myform.getClearDateFlag().equals("0")) {
			HashMap returnHM = (HashMap) myform.getFormHM().get("returnHM");
			if (returnHM == null || returnHM.size() < 1) {
				return;
			}
			String key = null;
			String methodName = null;
			DateStyle dateValue;
			Iterator iterator = returnHM.keySet().iterator();
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				dateValue = (DateStyle) returnHM.get(key);
				methodName = "setT_" + key.substring(0, 1).toUpperCase() + key.substring(1);
				try {
					Class[] tempClass = new Class[1];
					tempClass[0] = dateValue.getClass();

					Object[] tempObject = new Object[1];
					tempObject[0] = dateValue;

					Method myMethod = myActionForm.getClass().getMethod(methodName, tempClass);
					myMethod.invoke(myActionForm, tempObject);
				} catch (NoSuchMethodException e) {
					cat.debug(
							"----------ActionNoSuchMethodException1----------"
									+ DateStyle.getSystemTime());
				} catch (InvocationTargetException e) {
					cat.debug(
							"----------ActionInvocationTargetException1----------"
									+ DateStyle.getSystemTime());
				} catch (IllegalAccessException e) {
					cat.debug(
							"----------ActionIllegalAccessException1----------"
									+ DateStyle.getSystemTime());
				}
			}
		}
	}

	/**
	 * 创建查询条件HashMap
	 * 
	 * @param aHttpServletRequest
	 * @param myform
	 * @param myActionForm
	 */
	private void createConditionHM(HttpServletRequest aHttpServletRequest, BaseForm myform,
			ActionForm myActionForm) {
		// 创建查询条件HashMap
		Enumeration paraName = aHttpServletRequest.getParameterNames();
		// Only "t_" parameters whose value is not blank are collected. Plain ones are stored
		// untrimmed under their full name. The split date fields "t_my1.year", "t_my1.month" and
		// "t_my1.date" are merged into one entry, "t_my1", read through getT_my1() on the form.
		// Only the first part triggers that read, because the key exists afterwards.
		String name = null;
		while (paraName.hasMoreElements()) {
			name = (String) paraName.nextElement();
			if (name.length() > 2 && name.substring(0, 2).equals("t_")
					&& aHttpServletRequest.getParameter(name) != null
					&& !aHttpServletRequest.getParameter(name).trim().equals("")) {
				// 若通过tagLib生成日期类型控件时，将会将其分为年月日
				// 如t_my1.year t_my1.month t_my1.date这三个分开传的东西合并为一个DateStyle key：
				// my 传值 mybean.setMy(myDateStyle);
				if (name.endsWith(".year") || name.endsWith(".month") || name.endsWith(".date")) {
					int dotStation = name.indexOf(".");
					String fieldLabel = name.substring(0, dotStation);
					String methodName = null;
					if (((String) myform.getConditionPamaHM().get(fieldLabel)) == null) {
						methodName = "get" + fieldLabel.substring(0, 1).toUpperCase()
								+ fieldLabel.substring(1);
						try {
							Method myMethod = myActionForm.getClass().getMethod(methodName, null);

							DateStyle dateValue = (DateStyle) myMethod.invoke(myActionForm, null);
							myform.getConditionPamaHM().put(fieldLabel,
									dateValue.getDataStringToDate());
						} catch (NoSuchMethodException e) {
							cat.debug(
									"----------ActionNoSuchMethodException----------"
											+ DateStyle.getSystemTime());
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							cat.debug(
									"----------ActionInvocationTargetException----------"
											+ DateStyle.getSystemTime());
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							cat.debug(
									"----------ActionIllegalAccessException----------"
											+ DateStyle.getSystemTime());
							e.printStackTrace();
						}
					}
				} else {
					myform.getConditionPamaHM().put(name, aHttpServletRequest.getParameter(name));
				}
			}
		}
	}
	
	  protected ModuleConfig getModuleConfig(HttpServletRequest request)
	  {
	    // The module config set on the request is used first. If there is none, the one stored in
	    // the servlet context under the same Struts key is used.
	    ModuleConfig config = (ModuleConfig)request.getAttribute("org.apache.struts.action.MODULE");

	    if (config == null) {
	      config = (ModuleConfig)getServletContext().getAttribute("org.apache.struts.action.MODULE");
	    }
	    return config; }
	  
	  private ServletContext getServletContext()
	  {
	    // Reaches the servlet context through the Struts ActionServlet that owns this action.
	    return getServlet().getServletContext();
	  }
	
	
}
