/*
 * Fills up to four datasets, "org", "user", "org2" and "user2", each with two generated records.
 * Each dataset found is stored back into the context's data map under the key it was looked up by.
 * The incoming map is printed to standard output before any dataset is touched. The four blocks
 * are independent: each checks its own dataset for null and draws its own random suffix, so a
 * missing dataset only drops its own key.
 */
package cn.com.telnovex.otptag.sample.command.combox;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.OrgBean;
import cn.com.telnovex.otptag.sample.data.UserBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GoogleCommand implements AjaxServiceCommand {

	public void execute(AjaxServiceData context) throws Exception {
		Random r = new Random();
		Map datasets = context.getData();
		System.out.println("----------------------------------------");
		System.out.println("datasets="+datasets);
        DataSet ds = DataSetHelper.getDataSet("org");
		if(ds != null){
			List datatmp = new ArrayList();
			// No post-increment is used here, so both records share the suffix: i=7 gives orgId17
			// and orgId27.
			int i=r.nextInt(10);
			OrgBean bean = new OrgBean();
			bean.setOrgId("orgId1"+i);
			bean.setOrgName("orgName1"+i);
			bean.setOrgDesc("orgDesc1"+i);
			datatmp.add(bean);

			bean = new OrgBean();
			bean.setOrgId("orgId2"+i);
			bean.setOrgName("orgName2"+i);
			bean.setOrgDesc("orgDesc2"+i);
			datatmp.add(bean);
			ds.setData(datatmp);
	        datasets.put("org", ds);
		}

        DataSet user = DataSetHelper.getDataSet("user");
		if(user != null){
			List datatmp = new ArrayList();
			int i = r.nextInt(10);
			UserBean bean = new UserBean();
			bean.setUserId("userId1"+i);
			bean.setUserName("userName1"+i);
			bean.setUserDesc("userDesc1"+i);
			datatmp.add(bean);

			bean = new UserBean();
			bean.setUserId("userId2"+i);
			bean.setUserName("userName2"+i);
			bean.setUserDesc("userDesc2"+i);
			datatmp.add(bean);
			user.setData(datatmp);
	        datasets.put("user", user);
		}

		// Builds the same two-record shape as "org" with a fresh suffix, so the two datasets can
		// hold different numbers.
		DataSet org2ds = DataSetHelper.getDataSet("org2");
		if(org2ds != null){
			List datatmp = new ArrayList();
			int i = r.nextInt(10);
			OrgBean bean = new OrgBean();
			bean.setOrgId("orgId1"+i);
			bean.setOrgName("orgName1"+i);
			bean.setOrgDesc("orgDesc1"+i);
			datatmp.add(bean);

			bean = new OrgBean();
			bean.setOrgId("orgId2"+i);
			bean.setOrgName("orgName2"+i);
			bean.setOrgDesc("orgDesc2"+i);
			datatmp.add(bean);
			org2ds.setData(datatmp);
			datasets.put("org2", org2ds);
		}
		
		// Mirrors the "user" block for "user2", with its own random suffix.
		DataSet user2ds = DataSetHelper.getDataSet("user2");
		if(user2ds != null){
			List datatmp = new ArrayList();
			int i = r.nextInt(10);
			UserBean bean = new UserBean();
			bean.setUserId("userId1"+i);
			bean.setUserName("userName1"+i);
			bean.setUserDesc("userDesc1"+i);
			datatmp.add(bean);

			bean = new UserBean();
			bean.setUserId("userId2"+i);
			bean.setUserName("userName2"+i);
			bean.setUserDesc("userDesc2"+i);
			datatmp.add(bean);
			user2ds.setData(datatmp);
			datasets.put("user2", user2ds);
		}
	}
}
