/*
 * Checks the first record of the posted "gridExampleBean" dataset and, if any field fails, returns
 * a "FormValidate" message under "otp.ajax.message". Only the first record is examined; other rows
 * are ignored.
 */
package cn.com.telnovex.otptag.sample.command.message;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.data.GridExampleBean;
import cn.com.telnovex.otptag.sample.data.MessageBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.HashMap;
import java.util.Map;

public class ValidateMessageCmd implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		Map datasets=context.getData();
		DataSet dataset=(DataSet)datasets.get("gridExampleBean");
		
		GridExampleBean bean=null;
		MessageBean msg=new MessageBean();
		msg.setType("FormValidate");
		
		// Keys are field names ("common", "botanical"), and each value is the error text for that
		// field.
		Map validateErrors=new HashMap();
		
		// An empty dataset leaves bean null, so both field checks below are skipped and only the
		// "common" entry is reported.
		if(!dataset.getData().isEmpty()){
			bean=(GridExampleBean)dataset.getData().get(0);}
		else{
			validateErrors.put("common", "common\u951f\u89d2\u618b\u62f7\u5f55\u951f\u65a4\u62f7(\u951f\u65a4\u62f7\u53f0\u6821\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u606f)");
		}
		
		// A field passes only when its value equals its own name; for example, common must be
		// exactly "common". A null value fails.
		if(bean!=null && !"common".equals(bean.getCommon())){
			msg.setType("FormValidate");
			validateErrors.put("common", "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u7d5aommon(\u951f\u65a4\u62f7\u53f0\u6821\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u606f)");	
		}
		if(bean!=null && !"botanical".equals(bean.getBotanical())){
			validateErrors.put("botanical", "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u89d2\u618b\u62f7\u951f\u65a4\u62f7\u951f\u7b4b\uff01");	
		}
		// With no errors nothing is added, so the reply carries no message. The detail is the
		// map's toString, such as "{common=..., botanical=...}", in HashMap iteration order.
		if(!validateErrors.isEmpty()){
			msg.setDetailMessage(validateErrors.toString());
			datasets.put("otp.ajax.message", msg);		
		}
	}

}
