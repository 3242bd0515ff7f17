/*
 * Returns an 'org' dataset holding a single org bean, built by a loop that runs once. The dataset
 * is put into the request map under 'org'.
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

public class QryQueryCommand implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		Map datasets = context.getData();
		DataSet org = DataSetHelper.getDataSet("org");
		List<OrgBean> list = new ArrayList<OrgBean>();
		// With a bound of 1 only index 0 runs, giving id0, name0, desc0; raising the bound adds
		// rows in the same pattern.
		for (int i = 0 ; i<1 ; i++) {
			OrgBean bean = new OrgBean();
			bean.setOrgId("id"+i);
			bean.setOrgName("name"+i);
			bean.setOrgDesc("desc"+i);
			list.add(bean);
		}
		org.setData(list);
		datasets.put("org", org);
	}

}
