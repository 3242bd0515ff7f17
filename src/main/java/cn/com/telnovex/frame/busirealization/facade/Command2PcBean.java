/*
 * Session bean that runs a configured workflow for one request. execute finds the WorkFlow for the
 * request's workflow id in the map from GetWorkFlow, checks the system lock through WriteLog when
 * the workflow's lock attribute is "true", and hands off to sessionProcess. sessionProcess runs
 * the workflow's steps in index order by reflection, passing each one the shared form HashMap, the
 * user and, optionally, a connection it opens itself; a step may be guarded by a condition method
 * and followed by a suffix method. Begin, end and exception logs go through WriteLog unless the
 * writelog property is "0", and any failure marks the transaction rollback-only before being
 * rethrown as GeneralException.
 */
package cn.com.telnovex.frame.busirealization.facade;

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
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.TransInfoView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.sql.RowSet;

import org.apache.log4j.Category;

/**
 * <p>标题: 大灾%##￥B短信平台</p>
 * <p>描述: 该类是业务处理流程引擎的统一入口</p>
 */

public class Command2PcBean
    implements SessionBean
{
    /**
     * Kept so the exception handlers in sessionProcess can mark the current transaction for
     * rollback.
     */
    private SessionContext ctx;
    private transient Category cat = Category.getInstance(
        "cn.com.telnovex.frame.busirealization.facade.Command2PcBean");

    public Command2PcBean()
    {
    }

    /**
     * Method setSessionContext 会话Bean初始化方法
     *
     * @param ctx SessionContext
     */
    public void setSessionContext(SessionContext ctx)
    {
        this.ctx = ctx;
    }

    /**
     * Method ejbCreate 会话Bean初始化方法
     */
    public void ejbCreate()
    {
    }

    /**
     * Method ejbActivate 会话Bean激活
     */
    public void ejbActivate()
    {
    }

    /**
     * Method ejbPassivate 会话Bean休眠
     */
    public void ejbPassivate()
    {
    }

    /**
     * Method ejbRemove 会话Bean计划删除
     */
    public void ejbRemove()
    {
    }

    /**
     * 本方法用于实现对于某一个业务的处理。
     *
     * @param tv TransInfoView
     * @throws GeneralException
     * @return TransInfoView 返回的对象中含有session信息及返回给logic层的信息。
     */
    public TransInfoView execute(TransInfoView tv) throws
        GeneralException
    {
        HashMap busiSeq = new HashMap();
        // The map from GetWorkFlow, keyed by workflow id, replaces the empty one created above; it
        // is fetched on every call.
        busiSeq = getBusiSeq();
        cat.debug("funcId=" + tv.getWorkFlowId());
        // An id absent from the map gives null here, and the call fails with err.funcid.notdefi
        // before any step runs.
        WorkFlow wf = (WorkFlow) busiSeq.get(tv.getWorkFlowId());
        if (wf == null)
        {
            throw new GeneralException("err.funcid.notdefi");
        }
        //系统锁的判断
        if (!isCanExecute(wf, tv.getWorkFlowId()))
        {
            // Only workflows with lock "true" reach WriteLog's check; when it refuses, nothing
            // runs and the key err.funcid.locked is thrown.
            throw new GeneralException("err.funcid.locked");
        }
        try
        {
            //执行交易流程
            tv = sessionProcess(wf, tv);
            if (wf.getLock().equals("true"))
            {
                // Reached only after sessionProcess returns normally; the comparison is
                // case-sensitive, so "TRUE" counts as unlocked here and in isCanExecute.
                unlock(tv.getWorkFlowId());
            }
            return tv;

        }
        catch (GeneralException ex)
        {
            ex.printStackTrace();
            // The exception is rethrown unchanged, so its message key reaches the caller.
            throw ex;
        }
    }

    /**********************************************************************************************
     * 系统锁设计与实现
     * 当业务逻辑处理与业务数据分开的时候，那么业务的流程可以不需要放在一个事务中，由于有些业务不支持
     * 分段提交，故采用系统锁功能。
     **********************************************************************************************/
    private boolean isCanExecute(WorkFlow wf, String id)
    {
        // Any lock value other than exactly "true" skips the check; a null lock attribute throws
        // NullPointerException here.
        if (!wf.getLock().equals("true"))
        {
            return true;
        }
        return WriteLog.isCanExecute(id);
    }

    private void lock(String id)
    {
        WriteLog.lock(id);
    }

    private void unlock(String id)
    {
        WriteLog.unlock(id);
    }

    private HashMap getBusiSeq()
    {
        return GetWorkFlow.getWorkFlow();
    }

    /**
     * Method sessionProcess 会话处理方法
     *
     * @param wf WorkFlow
     * @param tv TransInfoView
     * @throws GeneralException
     * @return TransInfoView
     */
    private TransInfoView sessionProcess(WorkFlow wf, TransInfoView tv) throws
        GeneralException
    {
        if (tv.getUserView() == null)
        {
            // Checked before anything else, so a missing user creates no sequence number, log
            // entry or connection; the message asks the user to log in again.
            throw new GeneralException("",
                "服务器端丢失用户信息，请重新登录！",
                "", "");
        }
        //生成流水号
        String seqNo = CreateSequence.getUUID();

        // The generated UUID is the sequence number that ties together the begin, end and
        // exception log entries of this run.
        cat.debug("workflow id="+seqNo);
        // 是否检查执行时间限制的标志
        String limitFlag = wf.getLimitFlag();
        String txsConnFlag = wf.getFrameConnFlag();

        Connection frameconn = null; //框架连接
        PreparedStatement frameps = null;
        ResultSet frameres = null;
        // The statement, result set and row set stay null in this method and are passed as null to
        // every step; only frameconn may be opened, and finally closes whatever is non-null.
        RowSet frameros = null;

        try
        {
            //生成交易链
            HashMap seqMap = wf.getBusiSeq();

            //检查交易执行时间限制
            if (limitFlag != null && limitFlag.equals("1"))
            {
                // With limitFlag "1", any exception from checkWf stops the run before a connection
                // is opened or the begin log is written.
                CheckPerformDT.checkWf(wf.getFunctionId());
            }

            //判断是否启用自行维护连接的模式

            if (txsConnFlag != null && (txsConnFlag == null ||
                txsConnFlag.trim().equals("1")))
            {
                // Only a flag that trims to "1" selects self-managed connection mode: " 1 " gives
                // "1", while null, "" or "0" give "0".
                txsConnFlag = "1";
            }
            else
            {
                txsConnFlag = "0";
            }
            //自行维护连接的模式
            if (txsConnFlag.equals("1"))
            {
                DBConnectionMgr conn = new DBConnectionMgr();
                // This connection is shared by every step, condition and suffix of the run and
                // closed in the finally block; in mode "0" they receive null.
                frameconn = conn.getConnection();
            }

            // 成功开始交易的日志
            writeBeginLog(getLogView(wf, seqNo, tv));

            // Steps are fetched by the string keys "0" to size-1, so a three-entry map runs "0",
            // "1", "2" in that order; a map with a gap yields a null step and a
            // NullPointerException, handled by the generic catch.
            for (int i = 0; i < seqMap.size(); i++)
            {
                SequenceView seq = (SequenceView) seqMap.get(Integer.toString(i));
                //没有条件类时直接执行交易类
                if (seq.getConClass().trim().equals(""))
                {
                    //通过类获得具体的交易对象，并赋值
                    IBusiness trans = (IBusiness)
                        Class.forName(seq.getMainClass().trim()).newInstance();
                    // Each step receives the view, the current form map, the user and the
                    // framework resources; the map it ends with becomes tv's map for the next
                    // step.
                    trans.setTransInfoView(tv);
                    trans.setFormHM(tv.getFormHM());
                    trans.setUser(tv.getUserView());

                    trans.setFrameconn(frameconn);
                    trans.setFrameps(frameps);
                    trans.setFrameros(frameros);
                    trans.setFramerus(frameres);

                    try
                    {
                        //具体交易方法
                        trans.execute();
                    }

                    //事务的重新抛出。
                    catch (GeneralException gge)
                    {
                        // GeneralException is rethrown unchanged so the outer handler keeps its
                        // message key.
                        throw gge;
                    }
                    finally
                    {
                        // Runs even when execute throws, so tv holds whatever map the business
                        // object had at that point.
                        tv.setFormHM(trans.getFormHM());
                    }
                    // A non-blank suffix class adds a follow-up call after the main class, sharing
                    // the same map, user and resources.
                    if (! (seq.getSufClass().trim().equals("")))
                    {
                        String sufClass = seq.getSufClass();
                        String sufMethod = seq.getSufMethod();
                        Class sufClazz = Class.forName(sufClass);
                        ISuffix suffix = (ISuffix) Class.forName(sufClass).
                            newInstance();
                        suffix.setFormHM(tv.getFormHM());
                        suffix.setUser(tv.getUserView());
                        suffix.setFrameconn(frameconn);
                        suffix.setFrameps(frameps);
                        suffix.setFrameros(frameros);
                        suffix.setFramerus(frameres);
                        // getDeclaredMethod finds only a no-argument method declared on the suffix
                        // class itself, not an inherited one; an absent name raises
                        // NoSuchMethodException, handled by the generic catch.
                        Method sufmeth = sufClazz.getDeclaredMethod(sufMethod,
                            null);
                        // An exception thrown inside the suffix method arrives wrapped as
                        // InvocationTargetException and is reported with the target's message.
                        sufmeth.invoke(suffix, null);
                        tv.setFormHM(suffix.getFormHM());

                    }
                }
                else
                {
                    String conClass = seq.getConClass();
                    String method = seq.getMethod();
                    String mainClass = seq.getMainClass();
                    String result = seq.getResult();
                    Class clazz = Class.forName(conClass);
                    ICondition condition = (ICondition) Class.forName(conClass).
                        newInstance();
                    condition.setFrameconn(frameconn);
                    condition.setFrameps(frameps);
                    condition.setFrameros(frameros);
                    condition.setFramerus(frameres);
                    condition.setFormHM(tv.getFormHM());
                    condition.setUser(tv.getUserView());
                    // The condition method follows the same lookup rule as a suffix and must
                    // return a String; a null return makes the comparison below throw
                    // NullPointerException.
                    Method meth = clazz.getDeclaredMethod(method, null);
                    Object o = meth.invoke(condition, null);
                    String res = (String) o;
                    // The condition's map is taken over before the comparison, so changes it makes
                    // persist even when the step is skipped.
                    tv.setFormHM(condition.getFormHM());
                    //判断条件是否成立，如果成立则执行相应的交易类
                    if (res.equals(result))
                    {
                        // Example: the condition returns "1" and the step's result is "1", so the
                        // main class runs; a return of "0" skips both the main class and its
                        // suffix.
                        IBusiness trans = (IBusiness) Class.forName(mainClass).
                            newInstance();
                        trans.setTransInfoView(tv);
                        trans.setFormHM(tv.getFormHM());
                        trans.setUser(tv.getUserView());
                        trans.setFrameconn(frameconn);
                        trans.setFrameps(frameps);
                        trans.setFrameros(frameros);
                        trans.setFramerus(frameres);
                        try
                        {
                            //调用具体的交易类
                            trans.execute();
                        }

                        //事务的重新抛出。
                        catch (GeneralException gge)
                        {
                            throw gge;
                        }
                        finally
                        {
                            tv.setFormHM(trans.getFormHM());
                        }
                        if (! (seq.getSufClass().trim().equals("")))
                        {
                            String sufClass = seq.getSufClass();
                            String sufMethod = seq.getSufMethod();
                            Class sufClazz = Class.forName(sufClass);
                            ISuffix suffix = (ISuffix) Class.forName(sufClass).
                                newInstance();
                            suffix.setFormHM(tv.getFormHM());
                            suffix.setUser(tv.getUserView());
                            suffix.setFrameconn(frameconn);
                            suffix.setFrameps(frameps);
                            suffix.setFrameros(frameros);
                            suffix.setFramerus(frameres);
                            Method sufmeth = sufClazz.getDeclaredMethod(sufMethod,
                                null);
                            sufmeth.invoke(suffix, null);
                            tv.setFormHM(suffix.getFormHM());
                        }
                    }

                }
            }
            //写结束日志
            writeEndLog(getLogView(wf, seqNo, tv));
            // The end log is written only after every step succeeds; finally still closes the
            // connection before tv reaches the caller.
            return tv;

        }
        catch (GeneralException e)
        {
            cat.
                debug("----------EjbGeneralException----------" +
                      DateStyle.getSystemTime());
            if (tv.getUserView() == null)
            {
                cat.debug("--userview为NULL------" + tv.getWorkFlowId());
            }
            else
            {
                cat.debug("--" + tv.getUserView().getUserId() +
                          "---" +
                          tv.getUserView().getUserFullName() + "---" +
                          tv.getWorkFlowId());

            }
            // Marks the bean's current transaction for rollback only, then logs the error under
            // this run's sequence number and rethrows the same exception.
            ctx.setRollbackOnly();
            e.printStackTrace();
            writeExceptionLog(getTxLog(seqNo, e.getMessage()));
            throw e;
        }
        catch (java.lang.ClassNotFoundException ex)
        {

            // The user details are logged inside their own try so a failure there cannot skip the
            // rollback below.
            try
            {
                cat.
                    debug("----------EjbClassNotFoundException----------" +
                          DateStyle.getSystemTime());
                if (tv.getUserView() == null)
                {
                    cat.debug("--userview为NULL------" + tv.getWorkFlowId());
                }
                else
                {
                    cat.debug("--" + tv.getUserView().getUserId() +
                              "---" +
                              tv.getUserView().getUserFullName() + "---" +
                              tv.getWorkFlowId());

                }
            }
            catch (Exception ee)
            {
                ee.printStackTrace();

            }


            //rollback
            ctx.setRollbackOnly();
            ex.printStackTrace();
            writeExceptionLog(getTxLog(seqNo, ex.getMessage()));
            // The thrown exception carries the fixed key err.classInWFMxml.notFound; the original
            // message with the class name goes only to the exception log.
            throw new GeneralException("err.classInWFMxml.notFound");
        }
        catch (InvocationTargetException exx)
        {

            try
            {
                try
                {
                    cat.
                        debug("----------EjbInvocationTargetException----------" +
                              DateStyle.getSystemTime());
                    if (tv.getUserView() == null)
                    {
                        cat.debug("--userview为NULL------" + tv.getWorkFlowId());
                    }
                    else
                    {
                        cat.debug("--" + tv.getUserView().getUserId() +
                                  "---" +
                                  tv.getUserView().getUserFullName() + "---" +
                                  tv.getWorkFlowId());

                    }
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();

                }


                //rollback
                ctx.setRollbackOnly();
                exx.printStackTrace();
                writeExceptionLog(getTxLog(seqNo, exx.getMessage()));
                // The caller sees the message of the exception thrown inside the invoked condition
                // or suffix method, not the wrapper's.
                throw new GeneralException(exx.getTargetException().
                                           getMessage());

            }
            catch (Exception e)
            {
                e.printStackTrace();
                GeneralExceptionHandler eee = new GeneralExceptionHandler();
                throw eee.Handle(e);
            }
        }

        catch (Exception ex)
        {
            try
            {
                try
                {
                    cat.
                        debug("----------EjbException----------" +
                              DateStyle.getSystemTime());
                    if (tv.getUserView() == null)
                    {
                        cat.debug("--userview为NULL------" + tv.getWorkFlowId());
                    }
                    else
                    {
                        cat.debug("--" + tv.getUserView().getUserId() +
                                  "---" +
                                  tv.getUserView().getUserFullName() + "---" +
                                  tv.getWorkFlowId());

                    }
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();

                }


                //rollback
                ctx.setRollbackOnly();
                ex.printStackTrace();
                writeExceptionLog(getTxLog(seqNo, ex.getMessage()));
                GeneralExceptionHandler eee = new GeneralExceptionHandler();
                // Other failures, such as reflection, instantiation, SQL or cast errors, are
                // converted by GeneralExceptionHandler into the thrown GeneralException.
                throw eee.Handle(ex);

            }
            catch (Exception e)
            {
                e.printStackTrace();
                GeneralExceptionHandler eee = new GeneralExceptionHandler();
                // If handling itself fails, the original exception ex, not the secondary one, is
                // still passed to Handle.
                throw eee.Handle(ex);
            }
        }

        finally
        {

            try
            {

                // Resources close in the order row set, result set, statement, connection; close
                // failures are printed and swallowed so they do not replace the result or
                // exception of the try.
                if (frameros != null)
                {
                    frameros.close();
                }
                //关闭结果集对象
                if (frameres != null)
                {
                    frameres.close();
                }
                //关闭PreparedStatement对象
                if (frameps != null)
                {
                    frameps.close();
                }
                //关闭Connection对象
                if (frameconn != null)
                {
                    frameconn.close();
                }

            }
            catch (Exception ee)
            {
                ee.printStackTrace();

            }

        }
    }

    /**
     * 写开始日志
     */
    private void writeBeginLog(TxsLogView logView)
    {
        try
        {

            //写操作日志
            if (SystemConfig.getProperty("writelog") != null &&
                SystemConfig.getProperty("writelog").equals("0"))
            {
                // Logging is skipped only when the writelog property is exactly "0"; a missing
                // property or any other value writes the log.
                return;
            }
            WriteLog.writeBeginLog(logView);
        }
        catch (Exception e)
        {
            // Log failures are printed and swallowed, so logging cannot abort the run or change
            // its outcome.
            e.printStackTrace();
        }
    }

    /**
     * 写结束日志
     */
    private void writeEndLog(TxsLogView logView)
    {
        try
        {

            //写操作日志
            if (SystemConfig.getProperty("writelog") != null &&
                SystemConfig.getProperty("writelog").equals("0"))
            {
                // Same writelog rule and error handling as writeBeginLog.
                return;
            }
            WriteLog.writeEndLog(logView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 写异常日志
     */
    private void writeExceptionLog(TxsLogView logView)
    {
        try
        {

            //写操作日志
            if (SystemConfig.getProperty("writelog") != null &&
                SystemConfig.getProperty("writelog").equals("0"))
            {
                // Same writelog rule and error handling as writeBeginLog; the entry carries only
                // the sequence number and error text.
                return;
            }
            WriteLog.exceptionProcess(logView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 根据业务流程和流水号生成交易日志对象
     */
    private TxsLogView getLogView(WorkFlow wFlow, String sSequenceNo,
                                  TransInfoView
                                  transInfo)
    {
        TxsLogView logView = new TxsLogView();
        logView.setSequenceNo(sSequenceNo);
        logView.setName(wFlow.getTxsName());
        logView.setId(wFlow.getFunctionId());
        logView.setDescription(wFlow.getTxsDesc());
        logView.setTxsType(wFlow.getTxsType());
        // Assumes a non-null user, which sessionProcess has checked before its first call here.
        logView.setCommitor(transInfo.getUserView().getUserId());
        // The run type fills both the type and the log detail fields.
        logView.setType((wFlow.getRunType()) );
		logView.setLogDetail(wFlow.getRunType());
        return logView;
    }

    /**
     * 生成异常日志对象
     */
    private TxsLogView getTxLog(String sSequenceNo, String msg)
    {
        TxsLogView logView = new TxsLogView();
        logView.setSequenceNo(sSequenceNo);
        logView.setShortError(msg);
        // Only the sequence number and short error are set; the other fields keep TxsLogView's
        // defaults, and the message may be null.
        return logView;
    }

}
