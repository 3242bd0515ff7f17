/*
 * Runs one business request through the container. The manager component provides a session
 * service, which builds the context from the data. The router then picks the server service from
 * that context, the server executes it, and the data held in the context afterwards is returned.
 * The returned object can differ from the one passed in if execution replaced the context's data.
 */
package cn.com.telnovex.frame.txc.tran2.cpc;

import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.container.TxContext;
import cn.com.telnovex.frame.service.tx.container.TxRouterService;
import cn.com.telnovex.frame.service.tx.container.TxServerService;
import cn.com.telnovex.frame.service.tx.container.TxSessionService;
import cn.com.telnovex.frame.service.tx.cp.TxManagerService;
import cn.com.telnovex.frame.txc.config.WorkFlowConfigObject;

/**
 * @see :服务配置装配调用处理类
 */
public class ServiceServerInvoke {

    public ServiceServerInvoke() {
    }

    /**
     * Every step's exceptions propagate to the caller unchanged, so a failing lookup or execution
     * leaves no partial result.
     */
    public BusinessData invoke(BusinessData businessData) throws Exception {

        // 获得服务管理器
        TxManagerService txManagerService = (TxManagerService) ComponentCreator
                .getComponentInstance(WorkFlowConfigObject.txManagerServiceBean);

        //获得上下文
        TxSessionService txSessionService = txManagerService
                .getTxSessionService(businessData);

        // The context must exist before routing, because the router chooses the server from the
        // context and not from the raw data.
        TxContext txContext = txSessionService.getContext(businessData);

        //获得路由
        TxRouterService txRouterService = txManagerService
                .getTxRouterService(businessData);

        //获得服务处理服务
        TxServerService txServerService = txRouterService.getServer(txContext);

        //执行业务
        txServerService.execute(txContext);

        //获得最终的返回数据对象
        businessData = txContext.getData();

        // The caller should use this return value, since the context may have replaced the input
        // object.
        return businessData;
    }

}
