/*
 * Asynchronous mode: each invoke starts a new thread that runs the full service invocation for the
 * data, and it returns the same, unprocessed data object at once. Errors inside that thread are
 * logged by the thread, never thrown to this caller.
 */
package cn.com.telnovex.frame.txc.tran2.cpc.local;

import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationModeService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @see :异步执行工作流管理
 */
public class TxCommunicationModeAsyncImpl implements TxCommunicationModeService {
    /**
     * Static logger shared by all instances of this mode.
     */
    private static transient Log _log = LogFactory.getLog(TxCommunicationModeAsyncImpl.class);

    public TxCommunicationModeAsyncImpl() {
    }

    public BusinessData invoke(BusinessData data) throws Exception {
        if(_log.isDebugEnabled()){
            _log.debug("Invoke Async Thread.");
        }
        //生成异步线程实例
        TxCommunicationModeAsyncThread run = new TxCommunicationModeAsyncThread();
        // The thread gets the same data object the caller receives, so both may change it at the
        // same time.
        run.setData(data);
        //生成线程
        Thread thread  = getThread(run);
        //启动线程
        thread.start();
        
        // Returning does not wait for the thread, and no handle to it is kept.
        return data;
    }

    /**
     * 取得线程实例
     */
    Thread getThread(Runnable run) {
        // Package-private hook that creates one new, unpooled thread per call; overriding it
        // changes how the task is run.
        return new Thread(run);
    }
}
