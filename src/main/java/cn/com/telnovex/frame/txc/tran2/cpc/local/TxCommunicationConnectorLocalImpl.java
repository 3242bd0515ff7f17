/*
 * Connector for in-process calls. Each call opens a session log entry with the request's service
 * id, object type and object id, and logs the start. Work goes to the mode service (synchronous or
 * asynchronous) that the manager picks for the data. The end and the elapsed milliseconds are then
 * logged. Exceptions are logged and rethrown, and the session log entry is closed in every case.
 */
package cn.com.telnovex.frame.txc.tran2.cpc.local;

import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.log.system.tx.TXLogPrint;
import cn.com.telnovex.frame.service.log.LocalSessionLogData;
import cn.com.telnovex.frame.service.log.LocalSessionLogManager;
import cn.com.telnovex.frame.service.log.LogMessage;
import cn.com.telnovex.frame.service.log.impl.LogMessageBean;
import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationConnectorService;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationModeService;
import cn.com.telnovex.frame.service.tx.cp.TxManagerService;
import cn.com.telnovex.frame.txc.config.WorkFlowConfigObject;
import cn.com.telnovex.frame.txc.tran2.containerc.TxServerServiceImplOtp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @see :本地网络通讯配置实现类
 */
public class TxCommunicationConnectorLocalImpl implements
        TxCommunicationConnectorService {

    private transient Log _log = LogFactory.getLog(this.getClass());

    public BusinessData invoke(BusinessData data) throws Exception {
        try {

            // The entry is opened under the TxServerServiceImplOtp class name; the finally block
            // closes it under the same name, so begin and end always match.
            LocalSessionLogData logdata = LocalSessionLogManager
                    .getSessionLog().begin(
                            TxServerServiceImplOtp.class.getName());
            logdata.setRequestId(data.getServiceId());
            logdata.setObjectType(data.getObjectType());
            logdata.setObjectId(data.getObjectId());
            
            // With a start at 1000 ms and an end at 1250 ms, the logged cost is 250.
            long starttime = System.currentTimeMillis();
            TXLogPrint.info("tx start.serviceid=" + data.getServiceId() + ".",null);
            
            // 本地处理流程
            BusinessData returnData = process(data);
            
            long endtime = System.currentTimeMillis();
            long cost = endtime - starttime;
            LogMessage logMessage = new LogMessageBean();
            logMessage.setTakeTime(cost);
            logMessage.setMessage("tx end.serviceid=" + data.getServiceId() + ",cost=" + (endtime - starttime) );
            TXLogPrint.info(logMessage, null);
            
            return returnData;
        } catch(Exception ex){
            // The error is logged and then rethrown unchanged, so callers still see the original
            // exception.
            TXLogPrint.error("tx error.serviceid=" + data.getServiceId() + ".", ex);
            throw ex;
        } finally {
            // Runs on success and on failure, so no session log entry is left open on this thread.
            LocalSessionLogManager.getSessionLog()
                    .end(TxServerServiceImplOtp.class.getName());
        }
    }

    /**
     * Protected so subclasses can replace the local flow while keeping the logging and timing in
     * invoke.
     */
    protected BusinessData process(BusinessData businessData) throws Exception {

        if (_log.isDebugEnabled()) {
            _log.debug("Local Communication Process.");
        }

        // 获得服务管理器
        TxManagerService txManagerService = (TxManagerService) ComponentCreator
                .getComponentInstance(WorkFlowConfigObject.txManagerServiceBean);

        // 获得通讯模式服务
        TxCommunicationModeService txCommunicateModelService = txManagerService
                .getTxCommunicateModelService(businessData);

        // 执行调用
        businessData = txCommunicateModelService.invoke(businessData);

        // In asynchronous mode this is the input data, returned before the workflow has run.
        return businessData;
    }
}
