/*
 * Declares the single entry point, execute, that business commands implement to handle a request's
 * data.
 */
package cn.com.telnovex.otptag.sample.service;

import cn.com.telnovex.frame.service.server.AjaxServiceData;

/**
 * <p>Title:Ajax服务执行命令接口定义 </p>  
 * <p>Description:用于定义Ajax服务的执行命令接口
 *业务类需实现本接口以处理来自前台的请求 </p> 
 */
public interface AjaxServiceCommand {
	
	public void execute(AjaxServiceData context)throws Exception;

}
