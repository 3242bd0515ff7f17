/*
 * Looks up the transaction manager component under the bean name held in WorkFlowConfigObject,
 * then asks it for the communication connector that fits a given request.
 */
package cn.com.telnovex.frame.txc.tran2;

import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationConnectorService;
import cn.com.telnovex.frame.service.tx.cp.TxManagerService;
import cn.com.telnovex.frame.txc.config.WorkFlowConfigObject;

/**
 * =========================================================
 * Title:
 * strongOTPtx
 * Description:
 * 事务驱动类
 * =========================================================
 */
public class TxDriver {

	/**
	 * 获取tx Manager
	 * @return
	 */
	public static TxManagerService getTxManager() {
		// A fresh lookup through ComponentCreator on each call; the result is not cached in this
		// class.
		TxManagerService txManagerService = (TxManagerService) 
			ComponentCreator.getComponentInstance(WorkFlowConfigObject.txManagerServiceBean);
		return txManagerService;
	}
	/**
	 * 获取tx通信连接器
	 * 
	 * @param businessData
	 * @return
	 * @throws Exception 
	 */
	public static TxCommunicationConnectorService getConnector(BusinessData businessData) throws Exception {
		TxManagerService txManagerService = TxDriver.getTxManager();
		// The manager chooses from the request data, so different requests may get different
		// connectors.
		TxCommunicationConnectorService txCommunicateService = txManagerService.getTxCommunicateService(businessData);
		return txCommunicateService;
	}
}
