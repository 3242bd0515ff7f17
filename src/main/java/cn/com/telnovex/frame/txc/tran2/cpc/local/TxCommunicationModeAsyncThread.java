/*
 * Runnable that performs one asynchronous service invocation: run passes the data set beforehand
 * to ServiceServerInvoke and stores the result back in the same field. setData must be called
 * before the thread starts, or the invocation receives null.
 */
package cn.com.telnovex.frame.txc.tran2.cpc.local;

import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.txc.tran2.cpc.ServiceServerInvoke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 异步任务实际处理类
 * 
 * @see :执行异步流程的线程，用于真正执行异步流程
 */
public class TxCommunicationModeAsyncThread implements Runnable {
    private static transient Log _log = LogFactory
            .getLog(TxCommunicationModeAsyncThread.class);

    /**
     * Each task builds its own invoker, so no invoker object is shared between threads.
     */
    ServiceServerInvoke invoke = new ServiceServerInvoke();
    
    BusinessData data;
    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        try {
            if(_log.isDebugEnabled()){
                _log.debug("Begin Local AsyncThread.");
            }
            // The result replaces the data field only on success; after an exception the field
            // still holds the input.
            data = invoke.invoke(data);
        } catch (Exception e) {
            // Errors are only logged, because nothing waits on this thread to receive them.
            _log.error("Local AsyncThread Error.",e);
        }
    }
    /**
     * @return Returns the data.
     */
    public BusinessData getData() {
        // Until run has finished, this may still return the input instead of the result.
        return data;
    }
    /**
     * @param data The data to set.
     */
    public void setData(BusinessData data) {
        this.data = data;
    }
}
