/*
 * Builds the transaction context for one business request. A context component is created and
 * given the request data and the workflow configuration found by the data's service id. For web
 * requests the web user goes into the context, and that user's login id and name are copied onto
 * the thread's log data. When the workflow mapping asks for a container transaction, a
 * UserTransaction is chosen: from the EJB session context, from JNDI, or a
 * ConnectionUserTransaction when the JNDI lookup fails. It gets the configured timeout and is
 * stored in the context, which may also hold null.
 */
package cn.com.telnovex.frame.txc.tran2.containerc;

import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.core.security.User;
import cn.com.telnovex.frame.log.thread.ThreadLogDataManager;
import cn.com.telnovex.frame.service.log.LocalSessionLogData;
import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.business.WebBusinessData;
import cn.com.telnovex.frame.service.tx.container.TxContext;
import cn.com.telnovex.frame.service.tx.container.TxSessionService;
import cn.com.telnovex.frame.txc.config.WorkFlowConfigObject;

import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @see :Session处理上下文实现类
 */
public class TxSessionServiceImpl implements TxSessionService {

    /**
     * Each instance holds its own logger; being transient, the field is left out if the object is
     * serialized.
     */
    private transient Log _log = LogFactory.getLog(this.getClass());

    /**
     * Read only for the EJB protocol; while it is null, even EJB workflows take the JNDI path
     * below.
     */
    private SessionContext sessionContex;
    
    /**
     * Passed as-is to UserTransaction.setTransactionTimeout, which JTA reads as seconds; an unset
     * field is 0, which under JTA means the transaction manager's default timeout.
     */
    private int transationTimeOut;

    /**
     * Returns the data object held by the context, which after execution may differ from the
     * object first passed to getContext.
     */
    public BusinessData getBusinessData(TxContext context) {
        BusinessData returnData = context.getData();
        return returnData;
    }

    /**
     * The configuration lookup may return null for an unknown service id; the context is still
     * returned, with a null configuration and no transaction.
     */
    public TxContext getContext(BusinessData businessdata) {
        TxContextImpl txContext = (TxContextImpl) ComponentCreator
                .getComponentInstance(WorkFlowConfigObject.txContextBean);
        // 对上下文进行设值
        txContext.setData(businessdata);
        // 设置工作流配置对象
        WorkFlowConfigObject workFlowConfigObject = WorkFlowConfigObject
                .getWorkFlowConfigObject(txContext.getData().getServiceId());
        // 设置工作配置流信息
        txContext.setWorkFlowConfigObject(workFlowConfigObject);
        // 判断表单执行的请求是否为网络服务调用的请求
        if (businessdata instanceof WebBusinessData) {
            // Web requests carry their user directly; for other requests no user is set here, so
            // the log-data step below is skipped unless the context component already holds one.
            if (_log.isDebugEnabled()) {
                _log.debug("Use Web Session User.");
            }
            WebBusinessData webdata = (WebBusinessData) businessdata;
            txContext.setUser(webdata.getUser());
        } else {
            businessdata.getSessionId();
        }
        //向线程上下文注册用户
        if (txContext.getUser() != null) {
            // Thread log data may not be registered on this thread; then the user is not recorded
            // and processing goes on.
            LocalSessionLogData logMassageData = ThreadLogDataManager
                    .getLogMassageData();
            if (logMassageData != null) {
                User user = txContext.getUser();
                logMassageData.setUserId(user.getLoginId());
                logMassageData.setUserName(user.getUserName());
            }
        }

        //设置事物处理
        UserTransaction userTransaction = null;
        //判断是工作流是否在内部执行了容器事物
        if (workFlowConfigObject != null
                && workFlowConfigObject.getWfMappingsItem() != null
                && workFlowConfigObject.getWfMappingsItem().getWfiMapping() != null
                && workFlowConfigObject.getWfMappingsItem().getWfiMapping().getContainerTransaction()) {
            
        	// The EJB protocol takes the transaction from the session context when one is set.
        	// Otherwise it is looked up in JNDI, with ConnectionUserTransaction as the fallback only
        	// when the lookup throws NamingException.
        	if(WorkFlowConfigObject.ProtocolEJB.equals(workFlowConfigObject.getWorkFlow().getProtocoltype()) && sessionContex != null){
        		//判断是否为ejb处理方式
        		userTransaction = sessionContex.getUserTransaction();
        	}else{
        		//非ejb应该从jndi中进行查找
        		
        		try {
                    // A new InitialContext on each call uses the environment's default JNDI
                    // settings.
                    Context context = new InitialContext();
                    // The standard Java EE name for the component's UserTransaction; only
                    // NamingException leads to the fallback, while a ClassCastException from a
                    // wrong bound type propagates.
                    userTransaction = (UserTransaction) context.lookup("java:comp/UserTransaction");
                } catch (NamingException ex) {
                	//如果未在jndi中查询到transaction服务就使用我们自定义的处理方式
                	userTransaction = new ConnectionUserTransaction();
                }
        	}
        }

        // Null here means no container transaction was configured or the session context gave
        // none; the timeout is then skipped.
        if(userTransaction != null){
            if (_log.isDebugEnabled()) {
                _log.debug("[TX] UserTransaction class:"+userTransaction.getClass().getName());
            }
            //设置事务过期时间
            try {
                // With a configured value of 30, transactions begun on this object time out after
                // 30 seconds.
                userTransaction.setTransactionTimeout(getTransationTimeOut());
            } catch (SystemException e) {
                // A failure to set the timeout is printed but does not stop the request; the
                // transaction is still stored with its previous timeout.
                e.printStackTrace();
            }
        }
        // Callers get null here whenever no transaction was chosen above and must check before
        // use.
        txContext.setUserTransaction(userTransaction);
        return txContext;
    }
    
    
    public int getTransationTimeOut() {
        return transationTimeOut;
    }
    public void setTransationTimeOut(int transationTimeOut) {
        this.transationTimeOut = transationTimeOut;
    }
}
