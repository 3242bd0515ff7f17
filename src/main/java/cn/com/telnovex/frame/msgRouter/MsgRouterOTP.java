/*
 * Routes one request, held in a TransInfoView, to a command executor and returns the executor's
 * result. execute takes the request id: if its first character is a digit, the id itself becomes
 * the workflow id; otherwise getXmlPara looks the id up in the static ResourceMapping loaded once
 * when the class loads, filling workflowID, worktype and twoTran. Those fields then choose the
 * executor: a CommandBean, the two-phase Command2Pc, or a local or remote command, depending on
 * the calllocal property. setReqTransInfoView must be called before execute. The class also
 * reports the size of the route table to monitoring.
 */
package cn.com.telnovex.frame.msgRouter;

import cn.com.telnovex.frame.busirealization.facade.Command;
import cn.com.telnovex.frame.busirealization.facade.Command2Pc;
import cn.com.telnovex.frame.busirealization.facade.CommandBean;
import cn.com.telnovex.frame.busirealization.facade.CommandLocal;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.monitor.MonitoredObject;
import cn.com.telnovex.frame.utility.EJBFactory;
import cn.com.telnovex.frame.valueobject.TransInfoView;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * 路由中心
 */
public class MsgRouterOTP implements Serializable, MonitoredObject {

	private String requestID; // 请求号
	private String workflowID; // 工作流ID
	private String worktype;
	private String twoTran;
	public final static String ERROR_MESSAGE = "errors"; // errorMessage

	/**
	 * The logger uses the MsgRouter category name, so output from this router appears under that
	 * name.
	 */
	private transient Category cat = Category
			.getInstance("cn.com.telnovex.frame.msgRouter.MsgRouter");

	private TransInfoView reqTransInfoView; // 中心电码本

	/**
	 * Shared by every instance; the static block builds it directly with the constructor rather
	 * than getInstance, so it is not the ResourceMapping singleton.
	 */
	private static ResourceMapping rsMap = null;// 路由文件对象

	static {

		rsMap = new ResourceMapping();
		rsMap.init(); // 初始化和加载路由文件

	}

	public TransInfoView execute() throws GeneralException {
		try {

			// An empty request id makes substring throw, and a null view or id throws a
			// NullPointerException; the generic catch below converts either into a
			// GeneralException.
			String bz = getReqTransInfoView().getRequestId().substring(0, 1);
			cat
					.debug("---- from MsgRouter: requestId = "
							+ getReqTransInfoView().getRequestId());
			// A request id whose first character is a digit bypasses the routing file, so "1001"
			// becomes workflow id "1001". In that case worktype and twoTran are not set by this
			// method, so a new router reaches the last branch.
			if ("01234567890".indexOf(bz) >= 0) {
				requestID = getReqTransInfoView().getRequestId();
				workflowID = requestID;
				reqTransInfoView.setWorkFlowId(workflowID);
			} else {
				getXmlPara(); // 通过路由文件里获取workflow参数
			}

			// worktype "0" is tested first, so it wins even when twoTran is "1". The FrameTwoTran
			// form entry tells the executor which mode was chosen.
			if (worktype != null && worktype.equals("0")) {
				getReqTransInfoView().getFormHM().put("FrameTwoTran", "0");
				CommandBean cmd = new CommandBean();
				return cmd.execute(getReqTransInfoView());

			} else if (twoTran != null && twoTran.equals("1")) {
				getReqTransInfoView().getFormHM().put("FrameTwoTran", "1");
				EJBFactory ejbFactory = EJBFactory.getSingleton();
				Command2Pc cmd = ejbFactory.getCommand2Pc();
				return cmd.execute(getReqTransInfoView());
			} else {

				getReqTransInfoView().getFormHM().put("FrameTwoTran", "0");
				EJBFactory ejbFactory = EJBFactory.getSingleton();

				// Only the exact property value "1" selects the local interface; a missing
				// property or any other value uses the remote Command.
				if (SystemConfig.getProperty("calllocal") != null && SystemConfig.getProperty("calllocal").equals("1")) {
					CommandLocal cmd = ejbFactory.getCommandLocal();
					return cmd.execute(getReqTransInfoView());
				} else {
					Command cmd = ejbFactory.getCommand();
					return cmd.execute(getReqTransInfoView());
				}

			}
		} catch (GeneralException ge) {
			// GeneralException is rethrown unchanged so that it is not wrapped a second time by
			// the handler below.
			throw ge;

		} catch (Exception e) {

			e.printStackTrace();

			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * Throws GeneralException when the id has no mapping. If the id is null or blank, only an
	 * error is logged, and the view still receives whatever workflowID already held.
	 */
	public void getXmlPara() throws GeneralException {
		// get workflowID from Resource mapping 参数
		requestID = getReqTransInfoView().getRequestId();
		if (requestID != null && !requestID.trim().equals("")) {

			// The static block normally sets rsMap; this fallback uses and loads the singleton
			// instead.
			if (rsMap == null) {
				rsMap = ResourceMapping.getInstance();
				rsMap.init();
			}
			workflowID = rsMap.getStrFunctionId(requestID);
			worktype = rsMap.getStrWorktype(requestID);
			twoTran = rsMap.getStrTwoTran(requestID);
		} else {
			cat.error("msgRouter: get requestID error!");
		}
		reqTransInfoView.setWorkFlowId(workflowID);
	}

	/**
	 * Any failure, including an unknown request id, is reported as a GeneralException with the key
	 * err.msgRouter.readXmlError.
	 */
	public static String getWorkflowId(String requestID)
			throws GeneralException {
		try {

			if (rsMap == null) {
				rsMap = ResourceMapping.getInstance();
				rsMap.init();
			}
			return rsMap.getStrFunctionId(requestID);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GeneralException("err.msgRouter.readXmlError");
		}
	}

	public static ArrayList getWorkflow(String workflowId)
			throws GeneralException {
		CommandBean cmd = new CommandBean();
		return cmd.getWorkFlow(workflowId);
	}

	public TransInfoView getReqTransInfoView() {
		return reqTransInfoView;
	}

	public void setReqTransInfoView(TransInfoView reqTransInfoView) {
		this.reqTransInfoView = reqTransInfoView;
	}

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public String getWorkflowID() {
		return workflowID;
	}

	public void setWorkflowID(String workflowID) {
		this.workflowID = workflowID;
	}

	/**
	 * @return Returns the twoTran.
	 */
	public String getTwoTran() {
		return twoTran;
	}

	/**
	 * @param twoTran
	 *            The twoTran to set.
	 */
	public void setTwoTran(String twoTran) {
		this.twoTran = twoTran;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.telnovex.frame.monitor.MonitoredObject#getId()
	 */
	@Override
	public String getId() {
		// The id is the class name followed by "#cache"; getName returns the same text.
		return this.getClass().getName() + "#cache";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.telnovex.frame.monitor.MonitoredObject#getLinkObject()
	 */
	@Override
	public Object getLinkObject() {
		return rsMap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.telnovex.frame.monitor.MonitoredObject#getName()
	 */
	@Override
	public String getName() {
		return this.getId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.telnovex.frame.monitor.MonitoredObject#getValue()
	 */
	@Override
	public long getValue() {
		// Counts the loaded request mappings and returns 0 if the table is not built.
		if (rsMap != null && rsMap.requestMap != null) {
			return rsMap.requestMap.size();
		} else {
			return 0;
		}
	}

}
