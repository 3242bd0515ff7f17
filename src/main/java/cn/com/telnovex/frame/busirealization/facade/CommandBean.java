/*
 * Runs a configured workflow for one request. execute looks the WorkFlow up by the request's
 * workflow id in the map from GetWorkFlow and, when the workflow's lock flag is "true", asks
 * WriteLog whether it may start. It then either runs the steps in this thread (run type "1") or
 * wraps workflow and request in a MessageView for a message queue; messageProcess is the receiving
 * side and calls the same sessionProcess. sessionProcess may open a pooled connection and begin a
 * JTA or connection-based transaction, then walks the numbered steps. Each step is either an
 * unconditional IBusiness class or one guarded by an ICondition method's string result, optionally
 * followed by an ISuffix method, and each stage's form map is written back into tv for the next
 * stage. Success commits; any failure rolls back and writes an exception log, and the finally
 * block closes the frame resources.
 */
package cn.com.telnovex.frame.busirealization.facade;

import cn.com.telnovex.frame.busirealization.facade.transaction.ConnectionServerUserTransaction;
import cn.com.telnovex.frame.busirealization.facade.transaction.JTAServerUserTransaction;
import cn.com.telnovex.frame.busirealization.server.MessageQueueSender;
import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.busirealization.transaction.ICondition;
import cn.com.telnovex.frame.busirealization.transaction.ISuffix;
import cn.com.telnovex.frame.busirealization.utility.CheckPerformDT;
import cn.com.telnovex.frame.busirealization.utility.CreateSequence;
import cn.com.telnovex.frame.busirealization.utility.GetWorkFlow;
import cn.com.telnovex.frame.busirealization.utility.WriteLog;
import cn.com.telnovex.frame.busirealization.valueobject.SequenceView;
import cn.com.telnovex.frame.busirealization.valueobject.TxsLogView;
import cn.com.telnovex.frame.busirealization.valueobject.WorkFlow;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.log.LogConfig;
import cn.com.telnovex.frame.log2.filelog.FileLogWriter;
import cn.com.telnovex.frame.log2.filelog.bean.LogBean;
import cn.com.telnovex.frame.service.log.LocalSessionLogManager;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.utility.OtptxMutilDataSourceUtils;
import cn.com.telnovex.frame.valueobject.MessageView;
import cn.com.telnovex.frame.valueobject.TransInfoView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.RowSet;
import javax.transaction.UserTransaction;

import org.apache.log4j.Category;

/**
 * CommandBean体现了命令处理模式.<br/>
 */
public class CommandBean {

	/**
	 * Set by the container through setSessionContext; when null, sessionProcess looks the
	 * UserTransaction up through JNDI and skips setRollbackOnly.
	 */
	private SessionContext ctx;//ctx可以为空
	// flag caches a failed JTA lookup
	private static boolean NO_JTA_SUPPORT = false;
	/**
	 * Transient log4j category, used here only for debug messages.
	 */
	private transient Category cat = Category.getInstance(CommandBean.class.getName());

	public void setSessionContext(SessionContext ctx) {
		this.ctx = ctx;
	}

	/**
	 * Empty lifecycle callbacks: connections and transactions are opened and released inside each
	 * sessionProcess call, so nothing is held between calls.
	 */
	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * 依据业务功能号执行配置中的相关业务处理,是命令处理模式的重要实现如果valueobject中wf的类型为异步执行,则给消息队列发送消息,将业务处理放入后台消息驱动MDB中进行处理
	 *
	 * @param tv
	 * @return TransInfoView 返回
	 * @throws GeneralException
	 */
	public TransInfoView execute(TransInfoView tv) throws GeneralException {
		HashMap busiSeq = new HashMap();
		// The map is keyed by workflow id; an unknown id ends the call with err.funcid.notdefi
		// before any lock check or work.
		busiSeq = getBusiSeq();
		cat.debug("funcId=" + tv.getWorkFlowId());
		WorkFlow wf = (WorkFlow) busiSeq.get(tv.getWorkFlowId());
		if (wf == null) {
			throw new GeneralException("err.funcid.notdefi");//：WorkFlow is inexistence 
		}
		boolean b = isCanExecute(wf, tv.getWorkFlowId());
		if (!b) {
			throw new GeneralException("err.funcid.locked");//WorkFlow ID is locked
		}
		try {
			// Run type "1" runs the steps here and returns the updated tv; any other value queues
			// the request and returns tv as it came in.
			if (wf.getRunType().equals("1")) {
				tv = sessionProcess(wf, tv);
			} else {
				messageSend(wf, tv);
			}
			// Reached only when the synchronous or queued path finished without an exception.
			if (wf.getLock().equals("true")) {
				unlock(tv.getWorkFlowId());
			}
			return tv;
		} catch (GeneralException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	//通过数据库报文日志表判断是否在流程执行中

	private boolean isCanExecute(WorkFlow wf, String id) {
		// The lock flag is compared as the exact string "true"; any other value skips the WriteLog
		// check and allows the run.
		if (!wf.getLock().equals("true")) {
			return true;
		}

		return WriteLog.isCanExecute(id);
	} //加锁,禁止下次开始运行

	/**
	 * Thin delegates to WriteLog, keyed by workflow id.
	 */
	private void lock(String id) {
		WriteLog.lock(id);
	} //解锁

	private void unlock(String id) {
		WriteLog.unlock(id);
	}
	//从GetWorkFlow获得装载到内存中的流程配置

	private HashMap getBusiSeq() {
		// Returns the shared in-memory configuration, not a copy made here.
		return GetWorkFlow.getWorkFlow();
	}

	/**
	 * 依据业务功能号执行配置中的相关业务处理<br/>
	 * 实例化业务处理类后,将交易信息及连接提供给业务处理类<br/>
	 * 并通过执行条件判断方法进行业务执行流程的流转<br/>
	 *
	 * @param wf
	 * @param tv
	 * @return
	 * @throws GeneralException
	 */
	private TransInfoView sessionProcess(WorkFlow wf, TransInfoView tv) throws GeneralException {
		// 非登录状态，无UserView，为防止空指针，在此压入一个空的UserView
		if (tv.getUserView() == null) {
			// Placeholder user so that getLogView's getUserId call and every step's setUser get a
			// non-null user.
			UserView u = new UserView();
			u.setUserId("暂时不登陆");
			tv.setUserView(u);
		}
		ServerUserTransaction userTrans = null;
		// One id per run, shared by the begin, end and exception log records so they can be
		// matched.
		String seqNo = CreateSequence.getUUID();
		cat.debug("workflow id=" + seqNo);
		String txsType = wf.getTxsType();
		String limitFlag = wf.getLimitFlag();
		String txsConnFlag = wf.getFrameConnFlag();
		Connection frameconn = null;
		PreparedStatement frameps = null;
		ResultSet frameres = null;
		RowSet frameros = null;
		String frameTwoTran = "0";
		// Only "1" after trimming disables the managed transaction; null or any other value means
		// use one, e.g. " 1 " gives "1" and "2" gives "0".
		if ((txsType != null) && (txsType.trim().equals("1"))) {
			txsType = "1";// 不使用事务
		} else {
			txsType = "0";// 使用事务
		}
		// A request can override the workflow: form entry FrameTwoTran = "1" turns the managed
		// transaction off and, on failure, marks the EJB context rollback-only instead, when ctx
		// is set.
		if (tv.getFormHM().get("FrameTwoTran") != null) {
			if (((String) tv.getFormHM().get("FrameTwoTran")).equals("1")) {
				txsType = "1";// 不使用事务
				frameTwoTran = "1";
			}
		}
		try {
			HashMap seqMap = wf.getBusiSeq();
			if (limitFlag != null && limitFlag.equals("1")) {
				// Runs before any connection or transaction is opened, so its exception only
				// reaches the catch blocks, with userTrans still null.
				CheckPerformDT.checkWf(wf.getFunctionId());
			}

			if (txsConnFlag != null && txsConnFlag.trim().equals("1")) {
				txsConnFlag = "1";// 使用Frame中的连接池
			} else {
				txsConnFlag = "0";// 不使用Frame中的连接池
			}
			// Only flag "1" opens a pooled connection; otherwise frameconn stays null and every
			// step receives null.
			if (txsConnFlag.equals("1")) {
				frameconn = OtptxMutilDataSourceUtils.getConnection();// 使用Frame中的连接池
			}
			//do txsactMgr begin
			if (txsType.equals("0")) {
				// The container context's UserTransaction is tried first, then JNDI
				// java:comp/UserTransaction, then a connection-based transaction on frameconn.
				// Because NO_JTA_SUPPORT is static, once a lookup fails every later call in this
				// class loader skips JNDI.
				if (ctx != null) {
					UserTransaction userTransJTA = ctx.getUserTransaction();
					// JTA supported here.
					userTrans = new JTAServerUserTransaction(userTransJTA);
				} else {
					if (!NO_JTA_SUPPORT) {
						try {
							Context context = new InitialContext();
							UserTransaction userTrans1 = (UserTransaction) context.lookup("java:comp/UserTransaction");
							// JTA supported here.
							userTrans = new JTAServerUserTransaction(userTrans1);
						} catch (NamingException ex) {
							// It seems that JTA is not supported here.
							userTrans = new ConnectionServerUserTransaction(frameconn);
							NO_JTA_SUPPORT = true;
						}
					} else {
						// Current container does not support JTA
						userTrans = new ConnectionServerUserTransaction(frameconn);
					}
				}
				userTrans.begin();
				cat.debug("trans begin");
			}
			// Written after the transaction begins; getLogView records the raw workflow TxsType,
			// not the normalised or overridden one.
			TxsLogView logView = getLogView(wf, seqNo, tv);
			writeBeginLog(logView);
			// One LogBean serves all unconditional steps; each step overwrites its id, times and
			// class name before the bean is saved.
			LogBean logBean = new LogBean("BUSINESS");
			// Steps are fetched by string keys "0" to size-1, so keys "0", "1", "2" run in that
			// order. A gap in the numbering yields a null step, which fails the run through the
			// generic Exception handler.
			for (int i = 0; i < seqMap.size(); i++) {
				SequenceView seq = (SequenceView) seqMap.get(Integer.toString(i));
				// An empty condition class marks an unconditional step.
				if (seq.getConClass().trim().equals("") == true) {
					String classname = seq.getMainClass().trim();
					cat.debug("begin execute calss:" + classname);
					IBusiness trans = (IBusiness) Class.forName(classname).newInstance();
					trans.setTransInfoView(tv);
					trans.setFormHM(tv.getFormHM());
					trans.setUser(tv.getUserView());
					// 将后台交易执行期间的连接返回给业务处理类用于交易中的数据库操作,在交易结束时关闭该连接
					trans.setFrameconn(frameconn);
					trans.setFrameps(frameps);
					trans.setFrameros(frameros);
					trans.setFramerus(frameres);
					try {
						logBean.setLogId(UUID.randomUUID().toString());
						logBean.setStartTime(DateStyle.getSystemTime());
						logBean.setDealClassName(classname);
						// Index 1 of the current thread's stack trace is normally the method
						// running this code, sessionProcess.
						logBean.setProcessingMethodName(Thread.currentThread().getStackTrace()[1].getMethodName());
						trans.execute();
						logBean.setEndTime(DateStyle.getSystemTime());
					} catch (GeneralException gge) {
						logBean.setExceptionStack(gge.toString());
						throw gge;
					} finally {
						// Runs even when execute threw: the step's form map is copied back and the
						// log entry is saved with type "2" either way.
						tv.setFormHM(trans.getFormHM());
						FileLogWriter fileLogWriter = new FileLogWriter();
						fileLogWriter.saveLog("2", logBean);
					}
					LocalSessionLogManager.addTimestamp("Class [" + classname + "] execute end.");
					if (seq.getSufClass().trim().equals("") == false) {
						String sufClass = seq.getSufClass();
						String sufMethod = seq.getSufMethod();
						cat.debug("begin execute suf calss:" + sufClass + ",method=" + sufMethod);
						Class sufClazz = Class.forName(sufClass);
						// Built with the no-argument constructor. getDeclaredMethod finds only
						// methods declared on that class itself, not inherited ones, and an
						// exception thrown inside the method arrives wrapped in
						// InvocationTargetException.
						ISuffix suffix = (ISuffix) Class.forName(sufClass).newInstance();
						suffix.setFormHM(tv.getFormHM());
						suffix.setUser(tv.getUserView());
						suffix.setFrameconn(frameconn);
						suffix.setFrameps(frameps);
						suffix.setFrameros(frameros);
						suffix.setFramerus(frameres);
						// A null parameter-type array selects the method with no parameters.
						Method sufmeth = sufClazz.getDeclaredMethod(sufMethod, null);
						sufmeth.invoke(suffix, null);
						LocalSessionLogManager.addTimestamp("Class [" + sufClass + "] execute end.");
						tv.setFormHM(suffix.getFormHM());
					}
				} else {
					String conClass = seq.getConClass();
					String method = seq.getMethod();
					cat.debug("begin execute con calss:" + conClass + ",method=" + method);
					String mainClass = seq.getMainClass();
					String result = seq.getResult();
					Class clazz = Class.forName(conClass);
					// The condition method's return value is cast to String; when it equals the
					// configured result the main class and its suffix run, otherwise the whole
					// step is skipped.
					ICondition condition = (ICondition) Class.forName(conClass).newInstance();
					condition.setFrameconn(frameconn);
					condition.setFrameps(frameps);
					condition.setFrameros(frameros);
					condition.setFramerus(frameres);
					condition.setFormHM(tv.getFormHM());
					condition.setUser(tv.getUserView());
					Method meth = clazz.getDeclaredMethod(method, null);
					Object o = meth.invoke(condition, null);
					String res = (String) o;
					// Copied back before the result check, so the condition's form changes persist
					// even when the step is skipped.
					tv.setFormHM(condition.getFormHM());
					if (res.equals(result)) {
						cat.debug("begin execute calss:" + mainClass);
						IBusiness trans = (IBusiness) Class.forName(mainClass).newInstance();
						trans.setTransInfoView(tv);
						trans.setFormHM(tv.getFormHM());
						trans.setUser(tv.getUserView());
						trans.setFrameconn(frameconn);
						trans.setFrameps(frameps);
						trans.setFrameros(frameros);
						trans.setFramerus(frameres);
						// Unlike unconditional steps, a guarded main class gets no LogBean entry.
						try {
							trans.execute();
						} catch (GeneralException gge) {
							throw gge;
						} finally {
							tv.setFormHM(trans.getFormHM());
						}
						tv.setFormHM(trans.getFormHM());
						if (seq.getSufClass().trim().equals("") == false) {
							String sufClass = seq.getSufClass();
							String sufMethod = seq.getSufMethod();
							cat.debug("begin execute suf calss:" + sufClass + ",method=" + sufMethod);
							Class sufClazz = Class.forName(sufClass);
							ISuffix suffix = (ISuffix) Class.forName(sufClass).newInstance();
							suffix.setFormHM(tv.getFormHM());
							suffix.setUser(tv.getUserView());
							suffix.setFrameconn(frameconn);
							suffix.setFrameps(frameps);
							suffix.setFrameros(frameros);
							suffix.setFramerus(frameres);
							Method sufmeth = sufClazz.getDeclaredMethod(sufMethod, null);
							sufmeth.invoke(suffix, null);
							tv.setFormHM(suffix.getFormHM());
						}
					}
				}
			}
			// Commit happens only after every step has finished; the end log is written after it.
			if (txsType.equals("0")) {
				userTrans.commit();
				cat.debug("trans end");
			}
			writeEndLog(logView);

			return tv;
		} catch (GeneralException e) {
			// Each catch rolls back the managed transaction if one was created (userTrans is null
			// when failure came first), or marks ctx rollback-only for FrameTwoTran requests, then
			// writes an exception log keyed by seqNo.
			if (e.getException() != null) {
				e.getException().printStackTrace();
			}
			try {
				try {
					cat.debug("----------EjbGeneralException----------" + DateStyle.getSystemTime());
					if (tv.getUserView() == null) {
						cat.debug("--userview为NULL------" + tv.getWorkFlowId());
					} else {
						cat.debug("--" + tv.getUserView().getUserId() + "---" + tv.getUserView().getUserFullName() + "---" + tv.getWorkFlowId());
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
				if (txsType.equals("0")) {
					if (userTrans != null) {
						userTrans.rollback();
					}
				} else if (frameTwoTran.equals("1") && ctx != null) {
					ctx.setRollbackOnly();
				}
				writeExceptionLog(getTxLog(seqNo, e.getMessage()));
				// This throw sits inside the try guarded by catch (Exception), so a
				// GeneralException that extends Exception reaches the caller through
				// GeneralExceptionHandler.Handle.
				throw e;
			} catch (Exception ex) {
				GeneralExceptionHandler geh = new GeneralExceptionHandler();
				throw geh.Handle(ex);
			}
		} catch (java.lang.ClassNotFoundException ex) {
			try {
				cat.debug("----------EjbClassNotFoundException----------" + DateStyle.getSystemTime());
				if (tv.getUserView() == null) {
					cat.debug("--userview为NULL------" + tv.getWorkFlowId());
				} else {
					cat.debug("--" + tv.getUserView().getUserId() + "---" + tv.getUserView().getUserFullName() + "---" + tv.getWorkFlowId());
				}
				if (txsType.equals("0")) {
					if (userTrans != null) {
						userTrans.rollback();
					}
				} else if (frameTwoTran.equals("1") && ctx != null) {
					ctx.setRollbackOnly();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			ex.printStackTrace();
			writeExceptionLog(getTxLog(seqNo, ex.getMessage()));
			throw new GeneralException("err.classInWFMxml.notFound");//功能所配置的类的类文件没有找到.
		} catch (InvocationTargetException exx) {
			try {
				try {
					cat.debug("----------EjbInvocationTargetException----------" + DateStyle.getSystemTime());
					if (tv.getUserView() == null) {
						cat.debug("--userview为NULL------" + tv.getWorkFlowId());
					} else {
						cat.debug("--" + tv.getUserView().getUserId() + "---" + tv.getUserView().getUserFullName() + "---" + tv.getWorkFlowId());
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
				exx.printStackTrace();
				if (txsType.equals("0")) {
					if (userTrans != null) {
						userTrans.rollback();
					}
				} else if (frameTwoTran.equals("1") && ctx != null) {
					ctx.setRollbackOnly();
				}
				writeExceptionLog(getTxLog(seqNo, exx.getMessage()));
				throw new GeneralException(exx.getTargetException().getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				GeneralExceptionHandler geh = new GeneralExceptionHandler();
				throw geh.Handle(e);
			}
		} catch (Exception ex) {
			try {
				try {
					cat.debug("----------EjbException----------" + DateStyle.getSystemTime());
					if (tv.getUserView() == null) {
						cat.debug("--userview为NULL------" + tv.getWorkFlowId());
					} else {
						cat.debug("--" + tv.getUserView().getUserId() + "---" + tv.getUserView().getUserFullName() + "---" + tv.getWorkFlowId());
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
				if (txsType.equals("0")) {
					if (userTrans != null) {
						userTrans.rollback();
					}
				} else if (frameTwoTran.equals("1") && ctx != null) {
					ctx.setRollbackOnly();
				}
				writeExceptionLog(getTxLog(seqNo, ex.getMessage()));
				GeneralExceptionHandler geh = new GeneralExceptionHandler();
				throw geh.Handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				GeneralExceptionHandler geh = new GeneralExceptionHandler();
				throw geh.Handle(ex);
			}
		} finally {
			// Each close has its own empty catch so that one failing close does not stop the
			// connection from being closed.
			if (frameros != null) {
				try {
					frameros.close();
				} catch (Exception e) {
				}
			}
			if (frameres != null) {
				try {
					frameres.close();
				} catch (Exception e) {
				}
			}
			if (frameps != null) {
				try {
					frameps.close();
				} catch (Exception e) {
				}
			}
			if (frameconn != null) {
				try {
					frameconn.close();
				} catch (Exception e) {
				}
			}
		}
	}
	/**
	 * MDB中业务处理与EJB调用处理过程是一样的
	 *
	 * @param mv
	 * @return
	 * @throws GeneralException
	 */
	public TransInfoView messageProcess(MessageView mv) throws GeneralException {
		// Runs the queued workflow like execute's synchronous path, but without the lookup, the
		// lock check or the unlock.
		TransInfoView tv = mv.getTv();
		WorkFlow wf = mv.getWf();
		return sessionProcess(wf, tv);
	}
	/**
	 * 将流程与交易信息封装为一条消息，发送到消息队列
	 * @param wf
	 * @param tv
	 * @throws GeneralException
	 */
	private void messageSend(WorkFlow wf, TransInfoView tv) throws GeneralException {
		// The whole workflow definition travels with the request, so the receiver needs no
		// configuration lookup.
		MessageView mv = new MessageView();
		mv.setWf(wf);
		mv.setTv(tv);
		MessageQueueSender sender = new MessageQueueSender();
		sender.sender(mv);

	}

	/**
	 * The three log writers return at once when LogConfig disables transaction logging, and they
	 * swallow exceptions so that a logging failure does not change the business outcome.
	 */
	private void writeBeginLog(TxsLogView logView) {
		try {
			boolean temp = LogConfig.isWriteTxLog();
			if (!(temp)) {
				return;
			}
			WriteLog.writeBeginLog(logView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeEndLog(TxsLogView logView) {
		try {
			boolean temp = LogConfig.isWriteTxLog();
			if (!(temp)) {
				return;
			}
			WriteLog.writeEndLog(logView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeExceptionLog(TxsLogView logView) {
		try {
			boolean temp = LogConfig.isWriteTxLog();
			if (!(temp)) {
				return;
			}
			WriteLog.exceptionProcess(logView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 依据工作流配置生成交易日志对象
	 *
	 * @param wFlow
	 * @param sSequenceNo
	 * @param transInfo
	 * @return
	 */
	private TxsLogView getLogView(WorkFlow wFlow, String sSequenceNo, TransInfoView transInfo) {
		TxsLogView logView = new TxsLogView();
		logView.setSequenceNo(sSequenceNo);
		logView.setName(wFlow.getTxsName());
		logView.setId(wFlow.getFunctionId());
		logView.setDescription(wFlow.getTxsDesc());
		logView.setTxsType(wFlow.getTxsType());
		logView.setCommitor(transInfo.getUserView().getUserId());
		logView.setType(wFlow.getRunType());
		return logView;
	}

	/**
	 * Carries only the sequence number and the message; seqNo ties it to the begin record.
	 */
	private TxsLogView getTxLog(String sSequenceNo, String msg) {
		TxsLogView logView = new TxsLogView();
		logView.setSequenceNo(sSequenceNo);
		logView.setShortError(msg);
		return logView;
	}

	/**
	 * Lists the steps in execution order without running anything, with the same not-found error
	 * as execute; conditions are not evaluated, so guarded steps are listed too.
	 */
	public ArrayList getWorkFlow(String workflowId) throws GeneralException {
		HashMap busiSeq = getBusiSeq();
		ArrayList retList = new ArrayList();
		WorkFlow wf = (WorkFlow) busiSeq.get(workflowId);
		if (wf == null) {
			throw new GeneralException("err.funcid.notdefi");//：WorkFlow is inexistence 
		}
		HashMap seqMap = wf.getBusiSeq();
		for (int i = 0; i < seqMap.size(); i++) {
			SequenceView seq = (SequenceView) seqMap.get(Integer.toString(i));
			retList.add(seq);
		}
		return retList;
	}
}
