/*
 * Runs one Ajax service call against a prepared service context.
 */
package cn.com.telnovex.frame.service.server;

public interface AjaxServiceProxy {
	
	public void execute(AjaxServiceContext context) throws Exception;

}
