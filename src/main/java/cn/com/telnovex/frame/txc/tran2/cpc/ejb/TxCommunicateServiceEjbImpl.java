/*
 * Connector that makes no call: invoke returns the same data object unchanged and only writes a
 * debug line.
 */
package cn.com.telnovex.frame.txc.tran2.cpc.ejb;

import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationConnectorService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TxCommunicateServiceEjbImpl implements TxCommunicationConnectorService{

    public TxCommunicateServiceEjbImpl() {
    }

    private transient Log _log = LogFactory.getLog(this.getClass());
    
    // 直接返回传入的数据
    public BusinessData invoke(BusinessData data) throws Exception {
        BusinessData returnData = data;
        
        // The message is a constant, so logging without an isDebugEnabled check costs little.
        _log.debug("run : TxCommunicateServiceEjbImpl2 EJB容器");
        return returnData;
    }

}
