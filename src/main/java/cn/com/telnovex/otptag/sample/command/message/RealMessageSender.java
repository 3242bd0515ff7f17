/*
 * Takes the RealTimeMsg sent under "sendMsg", stamps it with the current time and stores it in the
 * shared MsgStore, where RealMessageRecevier reads it back. When "sendMsg" is absent, nothing is
 * stored and the response is unchanged.
 */
package cn.com.telnovex.otptag.sample.command.message;

import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.data.MsgStore;
import cn.com.telnovex.otptag.sample.data.RealTimeMsg;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.Date;
import java.util.Map;

public class RealMessageSender implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		
		Map datasets=context.getData();
		RealTimeMsg msg=(RealTimeMsg)datasets.get("sendMsg");
		if(msg!=null){
			msg.setSendTime(new Date());
			MsgStore msgStore = MsgStore.getMsgStore();
			msgStore.putMsg(msg);
		}
	}

}
