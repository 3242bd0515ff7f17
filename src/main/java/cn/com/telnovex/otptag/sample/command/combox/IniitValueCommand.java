/*
 * Rewrites the request's stringtest value in place, replacing every "Id" with "Name", so orgId11
 * becomes orgName11.
 */
package cn.com.telnovex.otptag.sample.command.combox;

import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.Map;

public class IniitValueCommand implements AjaxServiceCommand {
	public void execute(AjaxServiceData context) throws Exception {
		Map datatmp = context.getData();
		String stringtest = (String)datatmp.get("stringtest");
		// A missing stringtest makes this call throw NullPointerException.
		stringtest = stringtest.replaceAll("Id","Name");
		context.getData().put("stringtest",stringtest);
    }
}
