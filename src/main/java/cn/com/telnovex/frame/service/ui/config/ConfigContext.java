/*
 * Says which UI configuration and render to use, and carries the servlet request and response.
 */
package cn.com.telnovex.frame.service.ui.config;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * UI模块配置上下文
 *
 */
public interface ConfigContext {
	
	String getConfigId();
	
	String getRenderId();
	
	ServletRequest getRequest();
	
	ServletResponse getResponse();
}
