/*
 * Looks up a Spring bean by the request's service id and runs it as an AjaxServiceCommand, passing
 * it the whole context.
 */
package cn.com.telnovex.otptag.sample.service;

import cn.com.telnovex.frame.service.server.AjaxServiceContext;
import cn.com.telnovex.frame.service.server.AjaxServiceProxy;
import cn.com.telnovex.frame.ui.data.impl.SpringFactory;

/**
 * <p>Title:Bean工厂类 </p>   
 * <p>Description:应用Spring实现对Ajax服务的Command实现进行配置管理 </p>  
 */
public class BeanCommandFactoryImpl extends SpringFactory implements AjaxServiceProxy  {

	/**
	 * 统一命令执行方法
	 */
	public void execute(AjaxServiceContext context) throws Exception {
		String serviceid = context.getServiceId();
		// The cast throws ClassCastException if the bean found is not an AjaxServiceCommand.
		AjaxServiceCommand command = (AjaxServiceCommand) getBean(serviceid);
		
		// When no bean is found, the request finishes without running any command.
		if(command != null)
		{
			System.out.println("-------------- begin command("+serviceid+")("+command.getClass().getName()+")----------------------------------");
			command.execute(context);
		}
		
	}
}
