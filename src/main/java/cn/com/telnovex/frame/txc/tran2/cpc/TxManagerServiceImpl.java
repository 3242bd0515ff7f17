/*
 * Looks up services for a request by bean name through ComponentCreator. The connector and mode
 * lookups first load the workflow configuration by the data's service id and throw
 * ServiceNotFoundException when there is none or when the id is empty. The connector bean is
 * chosen by the workflow's protocol type. The mode bean is chosen by the mapping's run attribute,
 * or by the synchronous value when the attribute is missing. The router and session services come
 * from fixed bean names and ignore the data.
 */
package cn.com.telnovex.frame.txc.tran2.cpc;

import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.container.TxRouterService;
import cn.com.telnovex.frame.service.tx.container.TxSessionService;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationConnectorService;
import cn.com.telnovex.frame.service.tx.cp.TxCommunicationModeService;
import cn.com.telnovex.frame.service.tx.cp.TxManagerService;
import cn.com.telnovex.frame.txc.config.WorkFlowConfigObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @see :服务管理器配置实现类
 */
public class TxManagerServiceImpl implements TxManagerService {

    /**
     * Instance logger, transient so it is left out of serialization; none of the methods here
     * write to it.
     */
    private transient Log _log = LogFactory.getLog(this.getClass());

    public TxCommunicationConnectorService getTxCommunicateService(
            BusinessData data) throws Exception {

        // 获得工作流配置对象
        WorkFlowConfigObject workFlowConfigObject = WorkFlowConfigObject
                .getWorkFlowConfigObject(data.getServiceId());

        // The lookup runs before this test, so an empty id is still looked up first; a null id
        // passes the empty check and fails only if its lookup returns null.
        if (workFlowConfigObject == null || "".equals(data.getServiceId())) {
            throw new ServiceNotFoundException(data.getServiceId());
        }

        //获得用于网络连接处理的通信Bean名称
        String beanName = WorkFlowConfigObject.getTxCommunicateServiceBean(
                workFlowConfigObject.getWorkFlow().getProtocoltype()).toString();

        TxCommunicationConnectorService txCommunicateService = (TxCommunicationConnectorService) ComponentCreator
                .getComponentInstance(beanName);
        return txCommunicateService;
    }

    public TxCommunicationModeService getTxCommunicateModelService(
            BusinessData data) throws Exception {

        // 获得工作流配置对象
        WorkFlowConfigObject workFlowConfigObject = WorkFlowConfigObject
                .getWorkFlowConfigObject(data.getServiceId());

        // Same guard as for the connector, so an unknown service fails here before any mode is
        // chosen.
        if (workFlowConfigObject == null || "".equals(data.getServiceId())) {
            throw new ServiceNotFoundException(data.getServiceId());
        }

        String beanName = null;

        // 选择同步或者是异步（如果没有配置默认为同步
        if (workFlowConfigObject != null
                && workFlowConfigObject.getWfMappingsItem() != null
                && workFlowConfigObject.getWfMappingsItem().getWfiMapping() != null
                && workFlowConfigObject.getWfMappingsItem().getWfiMapping().getRunAttribute() != null) {
            // A mapping whose run attribute is the asynchronous value gets the asynchronous mode
            // bean, so the caller returns before the workflow has run.
            beanName = WorkFlowConfigObject
                    .getTxCommunicateModelServiceBean(
                            workFlowConfigObject.getWfMappingsItem()
                                    .getWfiMapping().getRunAttribute()).toString();
        } else {
            // The default synchronous mode makes the caller wait for the workflow result.
            beanName = WorkFlowConfigObject.getTxCommunicateModelServiceBean(
                    WorkFlowConfigObject.RunSYN).toString();
        }
        
        TxCommunicationModeService txCommunicateModelService = (TxCommunicationModeService) ComponentCreator
                .getComponentInstance(beanName);
        return txCommunicateModelService;
    }

    public TxRouterService getTxRouterService(BusinessData data)
            throws Exception {
        // The data argument is not used; every request gets the router from the same fixed bean
        // name.
        TxRouterService txRouterService = (TxRouterService) ComponentCreator
                .getComponentInstance(WorkFlowConfigObject.txRouterServiceBean);
        return txRouterService;
    }

    public TxSessionService getTxSessionService(BusinessData data)
            throws Exception {
        // Also independent of the data; service-specific settings are applied later, when this
        // service builds the context.
        TxSessionService txSessionService = (TxSessionService) ComponentCreator
                .getComponentInstance(WorkFlowConfigObject.txSessionServiceBean);
        return txSessionService;
    }

}
