/*
 * Entry point for a request: wraps the request fields into a BusinessDataImpl and hands it to the
 * communication connector that TxDriver picks. The caller receives whatever BusinessData the
 * connector's invoke returns.
 */
package cn.com.telnovex.frame.txc.tran2;

import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationConnectorService;
import cn.com.telnovex.frame.service.tx.proxy.ServiceProxy;
import cn.com.telnovex.frame.txc.tran2.businessc.BusinessDataImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * =========================================================
 * Title:
 * strongOTPtx
 * Description:
 * 事务代理类
 * =========================================================
 */
public class TxAgent implements ServiceProxy  {

	private transient Log _log = LogFactory.getLog(getClass());

	/**
	 * Builds the request with obj as its payload, then delegates to execute(BusinessData), so both
	 * entry points share one path.
	 */
	public BusinessData execute(String serviceId, String clientId, String objectId, String objectType,
			String sessionId, Object obj) throws Exception {
		BusinessData businessData = new BusinessDataImpl(serviceId, clientId, objectId, objectType, sessionId);
		businessData.setObject(obj);
		return execute(businessData);
	}

	public BusinessData execute(BusinessData businessData) throws Exception {
		if(_log.isDebugEnabled()){
			_log.debug("RequestId="+businessData.getServiceId()+"......begin");
		}
		TxCommunicationConnectorService txCommunicateService = TxDriver.getConnector(businessData);//通过cp获取通信器或服务器
		
		//调用服务
		businessData = txCommunicateService.invoke(businessData);
		if(_log.isDebugEnabled()){
			_log.debug("RequestId="+businessData.getServiceId()+"......end");
		}
		return businessData;
	}

}
