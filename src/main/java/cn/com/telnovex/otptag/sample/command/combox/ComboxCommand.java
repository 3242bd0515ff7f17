/*
 * Builds three org records for the "org" dataset. It uses a fixed list or a list derived from the
 * request's stringtest and nodeid values, depending on stringtest. Both inputs come from the
 * context's data map, and the filled dataset goes back into that same map under "org".
 */
package cn.com.telnovex.otptag.sample.command.combox;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.OrgBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ComboxCommand implements AjaxServiceCommand {

	public void execute(AjaxServiceData context) throws Exception {
		Random r = new Random();
		Map datasets = context.getData();
		String stringtest = (String)datasets.get("stringtest");
		String nodeid = (String)datasets.get("nodeid");
        DataSet ds = DataSetHelper.getDataSet("org");
		// Without a dataset nothing is put back, so the map keeps whatever "org" already held.
		if(ds == null)
			return;
		// A null or empty stringtest selects the fixed list, where only the second record carries
		// the random suffix. The first record's description uses the starting value before the
		// increment. For example, i=3 gives orgDesc13, then orgId24 and orgDesc24.
		if(stringtest == null || "".equals(stringtest)){
			List datatmp = new ArrayList();
			int i=r.nextInt(10);
			OrgBean bean = new OrgBean();
			bean.setOrgId("orgId11");
			bean.setOrgName("\u935a\u5d87\u041e11");
			bean.setOrgDesc("orgDesc1"+(i++));
			datatmp.add(bean);

			bean = new OrgBean();
			bean.setOrgId("orgId2"+i);
			bean.setOrgName("\u935a\u5d87\u041e2"+i);
			bean.setOrgDesc("orgDesc2"+(i++));
			datatmp.add(bean);

			bean = new OrgBean();
			bean.setOrgId("orgId100");
			bean.setOrgName("\u935a\u5d87\u041e100");
			bean.setOrgDesc("orgDesc100");
			datatmp.add(bean);
			ds.setData(datatmp);
		}else{
			List datatmp = new ArrayList();
			int i=r.nextInt(10);
			OrgBean bean = new OrgBean();
			// Every field is prefixed with nodeid followed by stringtest. A null nodeid becomes
			// the text "null" under Java string concatenation. The suffix then rises by one per
			// record, as in the user cascade.
			bean.setOrgId(nodeid + stringtest + "Id"+i);
			bean.setOrgName(nodeid + stringtest + "\u935a\u5d87\u041e"+i);
			bean.setOrgDesc(nodeid + stringtest + "Desc"+(i++));
			datatmp.add(bean);

			bean = new OrgBean();
			bean.setOrgId(nodeid + stringtest + "Id"+i);
			bean.setOrgName(nodeid + stringtest + "\u935a\u5d87\u041e"+i);
			bean.setOrgDesc(nodeid + stringtest + "Desc"+(i++));
			datatmp.add(bean);

			bean = new OrgBean();
			bean.setOrgId(nodeid + stringtest + "Id"+i);
			bean.setOrgName(nodeid + stringtest + "\u935a\u5d87\u041e"+i);
			bean.setOrgDesc(nodeid + stringtest + "Desc"+(i++));
			datatmp.add(bean);
			
			ds.setData(datatmp);
		}
        datasets.put("org", ds);
    }
}
