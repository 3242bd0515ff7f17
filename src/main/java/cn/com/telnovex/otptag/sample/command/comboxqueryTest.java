/*
 * Reads the 'user2' entry from the request map as a UserBean and prints it; nothing is written
 * back.
 */
package cn.com.telnovex.otptag.sample.command;

import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.data.UserBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

public class comboxqueryTest implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		// A missing entry prints null, while a value of another type fails the cast.
		UserBean user2 = (UserBean) context.getData().get("user2");
		System.out.println(user2);
	}

}
