/*
 * Runs one transaction for a context. It begins the UserTransaction if there is one, opens a
 * container JDBC connection when the service's mapping asks for it, and publishes the context to
 * the thread. It then runs the validate sequence classes and then the workflow sequence classes in
 * configured order, and commits. Any exception rolls back and is rethrown. The thread context is
 * always cleared, and an open connection is always closed.
 */
package cn.com.telnovex.frame.txc.tran2.containerc;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.log.system.tx.TXLogPrint;
import cn.com.telnovex.frame.service.tx.business.TxCommand;
import cn.com.telnovex.frame.service.tx.business.TxInitializer;
import cn.com.telnovex.frame.service.tx.container.TxContext;
import cn.com.telnovex.frame.service.tx.container.TxServerService;
import cn.com.telnovex.frame.txc.config.WorkFlowConfigObject;
import cn.com.telnovex.frame.txc.config.otp.ValidateSequence;
import cn.com.telnovex.frame.txc.config.otp.WorkflowSequence;

import java.sql.Connection;

import javax.transaction.UserTransaction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * =========================================================
 * Title:
 * strongOTPtx
 * Description:
 * 基于客户端服务器架构的事务容器实现
 * =========================================================
 */
public class TxServerServiceImplOtp implements TxServerService {
	
	private transient Log _log = LogFactory.getLog(getClass());

	public void execute(TxContext txContext) throws Exception {
		_log.debug(this.getClass()+"......begin");
		//获取用户事务
		UserTransaction userTransaction = txContext.getUserTransaction();
		Connection conn = null;
		try{
			// begin runs before the connection is placed on the context, so a
			// ConnectionUserTransaction with no connection yet skips setAutoCommit. The explicit
			// setAutoCommit(false) below covers the container connection.
			if(userTransaction != null)
				userTransaction.begin();
			//根据配置文件判断是否由容器创建数据库连接
			WorkFlowConfigObject workFlowConfigObject = 
				WorkFlowConfigObject.getWorkFlowConfigObject(txContext.getData().getServiceId());
			if(workFlowConfigObject.getWfMappingsItem().getWfiMapping().getContainerConnection()){
				DBConnection dbconn =(DBConnection)ComponentCreator.getComponentInstance("DBConnection");
				conn = dbconn.getConnection();
                _log.debug("[TX] Connection:"+conn.getClass().getName());
                conn.setAutoCommit(false);
				txContext.setConnection(conn);
			}
			//放入线程对象中
			TxContextManager.setTxContext(txContext);
			//执行初始化类
			executeValidateSequences(txContext);
			//执行交易步骤
			executeWfSequences(txContext);

			// When a UserTransaction exists, only it is committed; with a
			// ConnectionUserTransaction that also covers the container connection. The connection
			// is committed directly only when there is no UserTransaction.
			if(userTransaction != null)
				userTransaction.commit();
			else if(conn != null)
				conn.commit();
		}catch(Exception ex){
			_log.error(ex.getMessage(),ex);
			if(userTransaction != null)
				userTransaction.rollback();
			else if(conn != null)
				conn.rollback();
			// Rethrows the original exception after rollback; if rollback itself throws, that
			// exception propagates instead.
			throw ex;
		}finally{
			// Cleared in finally so later work on the same thread does not see this context.
			TxContextManager.removeTxContext();
			//关闭数据库连接
			if(conn != null && !conn.isClosed()){
                conn.close();
            }
		}
		_log.debug(this.getClass()+"......end");
	}
	
	/**
	 * 调用事务初始化业务操作类
	 * @param txContext
	 */
	private void executeValidateSequences(TxContext txContext){
		WorkFlowConfigObject workFlowConfigObject = 
			WorkFlowConfigObject.getWorkFlowConfigObject(txContext.getData().getServiceId());
		ValidateSequence validateSequences = workFlowConfigObject.getWfMappingsItem().getWfiMapping().getValidateSequence();
		if(validateSequences != null)
		for(int i=0;i<validateSequences.getValidateSequenceItemCount();i++){
			String className = validateSequences.getValidateSequenceItem(i).getWfiClass().getMainClass();
			TxInitializer txInitializer = null;
			// If loading, casting or creating the class throws an Exception, it is logged and that
			// initializer is skipped, so the rest still run. An exception thrown by execute itself
			// is not caught here and rolls back the whole transaction.
			try{
				Class classObject = Class.forName(className);
				_log.debug("Execute:"+className);
				txInitializer = (TxInitializer)classObject.newInstance();
			}catch(Exception e){
				TXLogPrint.error(className+":执行出错!",e);
			}
			if(txInitializer == null){
				TXLogPrint.error(className+":is null!",null);
			}else{
				txInitializer.execute(txContext);
			}
		}
	}
	/**
	 *  调用事务步骤业务操作类
	 * @param txContext
	 * @throws Exception
	 */
	private void executeWfSequences(TxContext txContext) throws Exception{
		WorkFlowConfigObject workFlowConfigObject = 
			WorkFlowConfigObject.getWorkFlowConfigObject(txContext.getData().getServiceId());
		WorkflowSequence wfSequences = workFlowConfigObject.getWfMappingsItem().getWfiMapping().getWorkflowSequence();
		if(wfSequences != null)
		for(int i=0;i<wfSequences.getWorkflowSequenceItemCount();i++){
			String className = wfSequences.getWorkflowSequenceItem(i).getWfiClass().getMainClass();
			TxCommand txCommand = null;
			// Same rule as for the validate sequence: a class that cannot be created is logged and
			// skipped, while an exception from execute aborts the transaction.
			try{
				Class classObject = Class.forName(className);
				_log.debug("Execute:"+className);
				txCommand = (TxCommand)classObject.newInstance();
			}catch(Exception e){
				TXLogPrint.error(className+":执行出错!",e);
			}
			if(txCommand == null){
				TXLogPrint.error(className+":is null!",null);
			}else{
				txCommand.execute(txContext);
			}
		}
	}
}
