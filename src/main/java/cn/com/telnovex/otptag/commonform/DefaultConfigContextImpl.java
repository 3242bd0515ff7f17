package cn.com.telnovex.otptag.commonform;

import cn.com.telnovex.frame.service.ui.config.ConfigContext;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * <p>
 * Title: 默认的、供标签用的配置上下文
 * </p>
 */
public class DefaultConfigContextImpl implements ConfigContext {

    /**
     * A plain holder of lookup keys. The tags build a new one on each start, so it carries a
     * single request. CommonFormTag never sets renderId, so it stays null there.
     */
    String configId;

    String renderId;

    ServletResponse response;

    /**
     * Holds the current page's request and response, set by the tags before the config factory is
     * called.
     */
    ServletRequest request;

    /**
     * @see cn.com.telnovex.frame.service.ui.config.ConfigContext#getConfigId()
     */
    public String getConfigId() {

        return this.configId;
    }

    /**
     * @param configId
     *            the configId to set
     */
    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * @see cn.com.telnovex.frame.service.ui.config.ConfigContext#getRenderId()
     */
    public String getRenderId() {

        return this.renderId;
    }

    /**
     * @param renderId
     *            the renderId to set
     */
    public void setRenderId(String renderId) {
        this.renderId = renderId;
    }

    /**
     * @see cn.com.telnovex.frame.service.ui.config.ConfigContext#getRequest()
     */
    public ServletRequest getRequest() {

        return this.request;
    }

    /**
     * @param request
     *            the request to set
     */
    public void setRequest(ServletRequest request) {
        this.request = request;
    }

    /**
     * @see cn.com.telnovex.frame.service.ui.config.ConfigContext#getResponse()
     */
    public ServletResponse getResponse() {

        return this.response;
    }

    /**
     * @param response
     *            the response to set
     */
    public void setResponse(ServletResponse response) {
        this.response = response;
    }

}
