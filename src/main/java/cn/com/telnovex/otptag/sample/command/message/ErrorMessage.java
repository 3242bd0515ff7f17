/*
 * Answers any request with a fixed "Warning" message bean under "otp.ajax.message". The bean has a
 * detail text with HTML line breaks, the current date and a NullPointerException as its cause.
 * Request data is left in place, and no dataset is read.
 */
package cn.com.telnovex.otptag.sample.command.message;

import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.data.MessageBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.Date;
import java.util.Map;

public class ErrorMessage implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		
		Map datasets=context.getData();
		
		MessageBean msg=new MessageBean();
		msg.setType("Warning");
		msg.setMessage("测试摘要信息测试摘要信息sss测试摘要信息s测试摘要信息ddssssss" +
				"试摘要信息f试摘要信息ffsssss" +
				"11");
		msg.setDetailMessage("测试详细信息<br>测试详细信息<br>测试详细信息");
		msg.setTitle("title123......");
		msg.setDate(new Date());
		msg.setServiceId("891738sdffsdfd4");
		msg.setServerName("serverName");
		msg.setId("id流水号");
		// The cause is a fresh exception instance; it is never thrown here.
		msg.setCause(new NullPointerException());
		
		datasets.put("otp.ajax.message", msg);
		
	}

}
