/*
 * Builds an 'org' dataset from the request's 'stringtest' value and stores it under 'org'. The
 * list always starts with one fixed row, and ten derived rows follow when that value is present.
 */
package cn.com.telnovex.otptag.sample.command;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.OrgBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryOrgCommand implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {

		Map datasets = context.getData();
		String nodeid = (String) datasets.get("nodeid");
		// Cast to String, so a value of another type under this key throws ClassCastException.
		String stringtest = (String) datasets.get("stringtest");
		DataSet dataset = DataSetHelper.getDataSet("org");

		List list = new ArrayList();
		OrgBean orgbean1 = new OrgBean();
		// This row leads the list whether or not 'stringtest' was sent, and it sets no
		// description.
		orgbean1.setOrgId("i");
		orgbean1.setOrgName("iname");
		list.add(orgbean1);

		// With stringtest "ab" the extra rows run from ab0 named ab0name to ab9 named ab9name,
		// giving eleven rows in total.
		if(stringtest!=null){
			for (int i = 0; i < 10; i++) {
				OrgBean orgbean = new OrgBean();
				orgbean.setOrgId(stringtest+i);
				orgbean.setOrgName(stringtest+i+"name");
				list.add(orgbean);
			}
		}

		dataset.setData(list);
		datasets.put("org", dataset);
	}
}
