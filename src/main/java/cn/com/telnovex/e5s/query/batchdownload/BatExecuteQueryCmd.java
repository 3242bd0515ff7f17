/*
 * Runs one query for the batch download path and leaves its result on the bound ExecuteQueryForm.
 * Callers fill the command through its setters (view, input parameters, output definitions,
 * paging, sort, angle, flags, form) and then call execute. execute copies those values into a
 * QueryResult and places it, with a database connection and the user, in a QueryModuleContext. It
 * then runs the extended, main and summary query steps either in-process or through the QueryMgr
 * EJB. The output definitions the engine returns are written back into this command, and
 * getQueryCondition turns the input parameters into a readable condition line.
 */
package cn.com.telnovex.e5s.query.batchdownload;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.ejb.QueryMgr;
import cn.com.telnovex.e5s.query.ejb.QueryMgrHome;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 查询命令引擎
 * 
 * 按照给定的查询定义，逻辑参数以及输入参数，执行查询，取得查询结果
 */
public class BatExecuteQueryCmd extends CommandBase {
	private String MODULENAME = "通用查询";

	private String COMMANDNAME = "执行查询";

	private int AUDITLEVEL = BusinessConstant.ADDLEVEL;

	private boolean keytransfer = false; // 数据点名标记

	private String condResetFlag = "0"; // 条件重置标记

	/**
	 * Input parameters from the page, each a ParameterOfInDef; getQueryCondition treats null or
	 * empty as no input condition.
	 */
	ArrayList paraInList = null; //用户输入的页面参数组

	ArrayList paraResultList = new ArrayList(); //页面查询返回参数组

	ArrayList qryUrlValues = new ArrayList(); //页面URL参数组

	QueryView queryView = null;// 视图

	int outCols = 1;// 输出列数

	String sort = " ";

	String angle = " ";

	/**
	 * Output parameter definitions; null until set, and replaced after each execute with the
	 * definitions the engine returns.
	 */
	ArrayList paramOfOutDefs;

	ArrayList listUrl = new ArrayList();

	private int pageIndex; //起始行数

	private int pageSize; //终止页数

	/**
	 * Dropdown query fields put back into the query config after the extended step, but only when
	 * non-empty.
	 */
	private ArrayList boxqryList = new ArrayList(); //用于记录下拉框查询的字段

	/**
	 * Must be set before execute: the finally block writes the result into it without a null
	 * check.
	 */
	ExecuteQueryForm form = null;

	/**
	 * 执行查询
	 * 
	 * @throws GeneralException
	 */
	public void execute() throws GeneralException {

		Connection conn = null;
		QRConnectionMgr dbConn = null; //级联库连接
		ResultSet rs = null;
		PreparedStatement ps = null;
		// Created before the try so the finally block can hand a result to the form, even one left
		// empty by an early failure.
		QueryResult qrs = new QueryResult();
		try {

			/* 获取数据库连接 begin */
			dbConn = new QRConnectionMgr();
			conn = dbConn.getConnection();
			/* 获取数据库连接 end */

			/* 2. 根据查询结果数据集执行查询 begin */

			/* 从资源池中获取QueryModuleContext对象 begin */
			QueryModuleContext context = (QueryModuleContext) ServiceFactory.getService("cn.com.telnovex.e5s.query.module.QueryModuleContextImpl");
			// The context carries the connection, user, reset flag and QueryResult to whichever
			// engine runs below.
			context.setConnection(conn);
			context.setPs(ps);
			context.setRs(rs);

			context.setCtl(2);
			qrs.setKeytransfer(isKeytransfer()); //数据点名标记

			qrs.setAngle(getAngle()); //设置分析角算法

			qrs.setPageIndex(getPageIndex());//起始行

			qrs.setPageSize(pageSize);//终止行

			context.setCondResetFlag(getCondResetFlag());//并置位条件重置标记

			context.setQueryResult(qrs);
			context.setUser(getUserView());
			qrs.setParaInList(paraInList);

			//根据查询类型为其赋值
			if (queryView.getQrytype() != null
					&& queryView.getQrytype().equals("2")) {
				// Query type "2" keeps the output definitions in the given order; any other type,
				// including none, gets them reordered; a null queryView throws above and is
				// wrapped by the handler.
				qrs.setParamOfOutDefs(paramOfOutDefs);
			} else {
				qrs.setParamOfOutDefs(InputPerform.sortParameterOfInDef(
						paramOfOutDefs, "paramnum")); //调用排序方法 为了根据paramnum的次序 设置 parameterposition值 此方法不能删除
			}

			qrs.setParaResultList(paraResultList); //设置 页面返回结果集   

			qrs.setQryUrlValues(qryUrlValues); // 设置 页面地址对应的值   

			qrs.setQueryView(queryView);//设置 查询视图

			qrs.setOutCols(outCols); //设置 输出列数

			qrs.setSort(sort); //设置 系统级字段显示顺序

			qrs.setAngle(angle); //设置分析角算法

			qrs.setListUrl(listUrl); //设置URL地址解析

			qrs.setPageIndex(pageIndex);//起始行

			qrs.setPageSize(pageSize);//终止行

			context.setQueryResult(qrs);
			context.setUser(getUserView());

			// Any CQAPEJB value other than "1", including an unset one, runs the query in-process
			// with BatchQueryMgrBean; "1" looks up the QueryMgr EJB home from the system XML path.
			String CQAPEJB = SystemConfig.getProp("CQAPEJB");
			if (CQAPEJB == null || !CQAPEJB.equals("1")) {
				BatchQueryMgrBean queryBean = new BatchQueryMgrBean();

				context = queryBean.executeQueryExt(context);

				// Only the local branch re-applies sort, dropdown fields, the copied input list
				// and pagination type to the config before the main query step.
				context.getQueryConfig().setSort(sort); //设置系统级查询字段

				if (getBoxqryList() != null && getBoxqryList().size() > 0)
					context.getQueryConfig().setBoxqry(getBoxqryList()); //放回重置
				//复制入参定义列表
				ArrayList parain = context.getQueryConfig().getParamOfInDefs();
				// Shallow copy: the new list holds the same ParameterOfInDef objects, so only list
				// membership is detached from the engine's list.
				ArrayList paramOfInDefs = new ArrayList();
				for (int i = 0; i < parain.size(); i++) {
					ParameterOfInDef paramInDef = (ParameterOfInDef) parain.get(i);
					paramOfInDefs.add(paramInDef);
				}
				context.getQueryConfig().setParamOfInDefs(paramOfInDefs);

				// Set right before executeQuery, matching the pagination type BatchDownloadAction
				// puts on the form's selected query.
				context.getQueryConfig().getQueryView().setPaginationtype("2");
				qrs = queryBean.executeQuery(context);
				qrs.getCrs();
				//汇总字段
				context = queryBean.executeQuerySum(context);
				cat.debug("---bean over");
			} else {
				//Get XML_PATH from system configuration file
				String XML_PATH = SystemConfig.getXmlPath();
				//获取home
				HomeFactory home = HomeFactory.getSingleton();
				QueryMgrHome queryMgrHome = (QueryMgrHome) home.lookupHome("QueryMgrHome",
						XML_PATH);
				QueryMgr queryMgr = queryMgrHome.create();

				context = queryMgr.executeQueryExt(context);
				qrs = queryMgr.executeQuery(context);
				qrs.getCrs();
				context = queryMgr.executeQuerySum(context);
				cat.debug("---ejb over");
			}

			//把出参定义写回去
			setParamOfOutDefs(context.getQueryResult().getParamOfOutDefs());

			//条件重置的时候，清空角算法和分析角
			if ("1".equals(context.getCondResetFlag())) {
				context.setCondResetFlag("0");
				context.getQueryConfig().getQueryView().setQueryangle(""); //清空角算法
				ArrayList angleList = context.getQueryConfig().getAngles(); //循环清空分析角
				for (int i = 0; i < angleList.size(); i++) {
					AngleView anv = (AngleView) angleList.get(i);
					anv.setCurlev(anv.getDftlev());
					anv.setCurfield("");
					anv.setCurfiltfield("");
					anv.setField("");
				}
				return;
			}

			/* 2. 根据查询结果数据集执行查询 end */
		} catch (GeneralException e) {
			// GeneralException passes through unchanged; any other exception is wrapped by
			// GeneralExceptionHandler.
			throw e;
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			//把查询结果放入表单，以供后续操作使用
			form.setQueryResult(qrs);

			CachedRowSet crs = null;

			// rs and ps are never assigned in execute, so in practice only the connection is
			// closed here; close errors are printed and swallowed.
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (conn != null)
					conn.close();
			} catch (Exception ee) {
				ee.printStackTrace();
			}

		}

	}

	/**
	 * 把输入条件转换成字符串
	 * 
	 * @return
	 */
	public String getQueryCondition() {
		String sRet = "查询条件";
		// Example: visible parameters Area="%" and Type="1,2" with hasCode "1" and codeType
		// "dict(x)" give the prefix, "(", nothing for Area since % becomes the all label, then
		// Type：name1,name2 from code type dict, a tab, and ")".
		if (paraInList == null || paraInList.size() == 0) {
			return "无输入条件";
		} else {
			sRet += "(";
			for (int i = 0; i < paraInList.size(); i++) {
				ParameterOfInDef paramInDef = (ParameterOfInDef) paraInList.get(i);
				String sHidden = paramInDef.getIsHidden();
				// Both isHidden "1" and an empty isHidden skip the parameter; a null isHidden
				// shows it.
				if (sHidden != null && (sHidden.equals("1") || sHidden.equals(""))) {
					continue;
				}

				String sParamValue = paramInDef.getValue();
				if (sParamValue == null) {
					sParamValue = "";
				}
				if (sParamValue.equals("")) {
					sParamValue = "无";
				}
				// 如果为全部 则不显示
				if (sParamValue.equals("%") || sParamValue.equals("#")) {
					sParamValue = "全部";
				}
				String hasCode = paramInDef.getHasCode();
				// 录入查询中来源项是参数化，dict,codelib的，都要转化为代码对应值
				if (hasCode != null && hasCode.equals("1")
						&& paramInDef.getCodeType() != null && !paramInDef.getCodeType().startsWith("diy:")) {
					// Code lookup applies only when hasCode is "1" and the code type is set and
					// does not start with diy:.
					String codeType = paramInDef.getCodeType();
					//如果为参数化，去掉参数
					if (codeType.indexOf("(") >= 0) {
						// Drops the parameter part, e.g. dict(a,b) becomes dict.
						codeType = codeType.substring(0, codeType.indexOf("("));
					}
					//code有可能为1,2,3,处理为多值模式
					if (sParamValue.indexOf(",") > 0) {
						// A value beginning with a comma fails the > 0 test and is looked up as
						// one code; otherwise each comma-separated code is translated and rejoined
						// with commas.
						String[] paramValueArr = sParamValue.split(",");
						String tmpParamValue = "";
						for (int ind = 0; ind < paramValueArr.length; ind++) {
							if (ind > 0) {
								tmpParamValue += ",";
							}
							tmpParamValue += CodeManager.getInstance().getCodeName(
									codeType, paramValueArr[ind]);
						}
						sParamValue = tmpParamValue;
					} else {
						sParamValue = CodeManager.getInstance().getCodeName(
								codeType, sParamValue);
					}

					if (sParamValue != null) {
						sParamValue = sParamValue.trim();
					}
				}
				// A code lookup that yields null or blank text is shown as the all label, which
				// the next check then omits.
				if (sParamValue == null || sParamValue.trim().equals("")) {
					sParamValue = "全部";
				}
				// 如果为全部 且 为无 则不显示
				if (sParamValue == null || !sParamValue.equals("全部")
						&& !sParamValue.equals("无")) {
					// sParamValue is never null here, so the entry is written unless it reads as
					// all or none; every entry ends with a tab.
					sRet += paramInDef.getParameterName() + "：" + sParamValue
							+ "\t";
				}
			}
			// If every parameter was skipped the result is just the prefix and empty parentheses.
			sRet = sRet + ")";
		}
		return sRet;
	}

	/**
	 * 得到操作描述
	 * 
	 * @return String
	 */
	public String getDescription() {

		// queryView must be set, or this throws a NullPointerException.
		return "查询: " + queryView.getQueryId() + " 的记录";
	}

	/**
	 * 得到模块名
	 */
	public String getModuleName() {
		return MODULENAME;
	}

	/**
	 * 得到命令名
	 */
	public String getCommandName() {
		return COMMANDNAME;
	}

	/**
	 * 得到审计级别
	 */
	public int getAuditLevel() {
		return this.AUDITLEVEL;
	}

	public void setQueryView(QueryView queryView) {
		this.queryView = queryView;
	}

	/**
	 * @return Returns the paraResultList.
	 */
	public ArrayList getParaResultList() {
		return paraResultList;
	}

	/**
	 * @param paraInList
	 *            The paraInList to set.
	 */
	public void setParaInList(ArrayList paraInList) {
		this.paraInList = paraInList;
	}

	/**
	 * @return Returns the qryUrlValues.
	 */
	public ArrayList getQryUrlValues() {
		return qryUrlValues;
	}

	/**
	 * @return Returns the paramOfOutDefs.
	 */
	public ArrayList getParamOfOutDefs() {
		return paramOfOutDefs;
	}

	/**
	 * @param paramOfOutDefs
	 *            The paramOfOutDefs to set.
	 */
	public void setParamOfOutDefs(Collection paramOfOutDefs) {
		// Copies into a new ArrayList, so later changes to the caller's collection do not affect
		// this list; null throws.
		this.paramOfOutDefs = new ArrayList(paramOfOutDefs);
	}

	/**
	 * @param sort
	 *            The sort to set.
	 */
	public void setSort(String sort) {
		this.sort = sort;
	}

	/**
	 * @param angle
	 *            The angle to set.
	 */
	public void setAngle(String angle) {
		this.angle = angle;
	}

	/**
	 * @param pageIndex
	 *            The pageIndex to set.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * @param pageSize
	 *            The pageSize to set.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @param keytransfer
	 *            The keytransfer to set.
	 */
	public void setKeytransfer(boolean keytransfer) {
		this.keytransfer = keytransfer;
	}

	/**
	 * @param form
	 *            The form to set.
	 */
	public void setForm(ExecuteQueryForm form) {
		this.form = form;
	}

	/**
	 * @return Returns the sort.
	 */
	public String getSort() {
		return sort;
	}

	/**
	 * @return Returns the angle.
	 */
	public String getAngle() {
		return angle;
	}

	/**
	 * @return Returns the pageIndex.
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * @return Returns the pageSize.
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @return Returns the keytransfer.
	 */
	public boolean isKeytransfer() {
		return keytransfer;
	}

	/**
	 * @return Returns the form.
	 */
	public ExecuteQueryForm getForm() {
		return form;
	}

	/**
	 * @return Returns the boxqryList.
	 */
	public ArrayList getBoxqryList() {
		return boxqryList;
	}

	/**
	 * @param boxqryList
	 *            The boxqryList to set.
	 */
	public void setBoxqryList(ArrayList boxqryList) {
		this.boxqryList = boxqryList;
	}

	/**
	 * @return Returns the condResetFlag.
	 */
	public String getCondResetFlag() {
		return condResetFlag;
	}

	/**
	 * @param condResetFlag
	 *            The condResetFlag to set.
	 */
	public void setCondResetFlag(String condResetFlag) {
		this.condResetFlag = condResetFlag;
	}
}
