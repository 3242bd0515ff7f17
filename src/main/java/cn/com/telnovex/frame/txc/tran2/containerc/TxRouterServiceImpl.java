/*
 * Picks the transaction server component for a context from the version of its configured
 * workflow.
 */
package cn.com.telnovex.frame.txc.tran2.containerc;

import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.service.tx.container.TxContext;
import cn.com.telnovex.frame.service.tx.container.TxRouterService;
import cn.com.telnovex.frame.service.tx.container.TxServerService;
import cn.com.telnovex.frame.txc.config.WorkFlowConfigObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TxRouterServiceImpl implements TxRouterService{

	private transient Log _log = LogFactory.getLog(getClass());
	
    private TxServerService txServerService = null;
    
    public TxServerService getServer(TxContext context) throws Exception{
    	// Requires a TxContextImpl: any other TxContext fails here with ClassCastException, and a
    	// context with no workflow configuration fails on the next line with NullPointerException.
    	TxContextImpl txContextImpl = ((TxContextImpl)context);
		String version=txContextImpl.getWorkFlowConfigObject().getWorkFlow().getVersion();	
		// A null or empty version falls back to 1.0, so a workflow with no version uses the server
		// bean mapped to 1.0.
		if(version==null||"".equals(version)){
			version="1.0";
		}
        String beanName=WorkFlowConfigObject.getTxServerVersionBean(version).toString();
        TxServerService txServerService = (TxServerService) ComponentCreator.getComponentInstance(beanName);//同步提供服务者服务

        return txServerService;
    }
}
