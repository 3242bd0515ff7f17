/*
 * Reads the first row of the 'gridExampleBean' dataset from the request and prints it to standard
 * output.
 */
package cn.com.telnovex.otptag.sample.command;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.data.GridExampleBean;
import cn.com.telnovex.otptag.sample.data.MessageBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.Map;

public class FomrSubmitTestCmd implements AjaxServiceCommand
{

	@Override
	public void execute(AjaxServiceData context) throws Exception
	{
		Map datasets = context.getData();

		DataSet dataset = (DataSet) datasets.get("gridExampleBean");
		GridExampleBean bean = null;

		MessageBean msg = new MessageBean();
		msg.setType("FormValidate");

		// Assumes the dataset is present and holds at least one row of this type; an empty row
		// list makes get(0) throw.
		bean = (GridExampleBean) dataset.getData().get(0);

		System.out.println(bean);
	}
}
