/*
 * Synchronous mode: invoke runs the full service invocation on the caller's thread and returns its
 * result, passing exceptions straight to the caller.
 */
package cn.com.telnovex.frame.txc.tran2.cpc.local;

import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationModeService;
import cn.com.telnovex.frame.txc.tran2.cpc.ServiceServerInvoke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @see :同步执行工作流管理
 */
public class TxCommunicationModeSyncImpl implements TxCommunicationModeService {

    private static transient Log _log = LogFactory.getLog(TxCommunicationModeSyncImpl.class);
    
    public TxCommunicationModeSyncImpl() {
    }

    /**
     * One invoker per instance; it has no fields of its own, so repeated calls do not share state
     * through it.
     */
    ServiceServerInvoke invoke = new ServiceServerInvoke();

    public BusinessData invoke(BusinessData data) throws Exception {
        if(_log.isDebugEnabled()){
            _log.debug("Sync Invoke.");
        }
        // The returned object may differ from the argument when execution replaced the context's
        // data.
        return invoke.invoke(data);
    }

}
