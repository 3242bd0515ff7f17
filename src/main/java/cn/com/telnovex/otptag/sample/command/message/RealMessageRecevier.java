/*
 * Looks up stored real-time messages for a user and returns them in the "realTimeMsg" dataset. The
 * user id travels under the "stringtest" key. The list comes from the shared MsgStore instance
 * that RealMessageSender writes to.
 */
package cn.com.telnovex.otptag.sample.command.message;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.MsgStore;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.List;
import java.util.Map;

public class RealMessageRecevier implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		Map datasets=context.getData();
		
		String userId=(String)datasets.get("stringtest");
		List msgList=MsgStore.getMsgStore().getMsg(userId);
		
		DataSet realTimeMsg=DataSetHelper.getDataSet("realTimeMsg");
		realTimeMsg.setData(msgList);
		datasets.put("realTimeMsg", realTimeMsg);

	}

}
