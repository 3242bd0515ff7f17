/*
 * Fills the "org" and "user" datasets with three beans each, numbered from a class-wide counter so
 * successive calls return different nodes. The counter is reset to zero when it has reached 18 at
 * the start of a call.
 */
package cn.com.telnovex.otptag.sample.command.tree;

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

public class ConstantTree implements AjaxServiceCommand {
	
	/**
	 * Public and static, so it is shared across instances and calls. It is changed here only while
	 * the class lock is held.
	 */
	public static int i = 0;
	
	@Override
	public void execute(AjaxServiceData context) throws Exception {
		Random random=new Random();
		Map datasets=context.getData();
		System.out.println("----------------------------------------");
		System.out.println("datasets="+datasets);
	
		DataSet ds=DataSetHelper.getDataSet("org");
		// The lock keeps the reset check and all increments of one call together, so each call
		// gets consecutive numbers.
		synchronized (ConstantTree.class) {
		// With both datasets present, each call advances by six: calls give 1–6, 7–12 and 13–18.
		// Then i is 18, and the next call restarts at 1.
		if(i>=18){
			i=0;
		}
		// A missing dataset skips its three beans and their increments; the other dataset is still
		// filled.
		if(ds!=null){
			List datatmp=new ArrayList();
			OrgBean bean=new OrgBean();
			i++;
			bean.setOrgId("orgId"+i);
			bean.setOrgName("orgName"+i);
			bean.setOrgDesc("orgDesc"+i);
			datatmp.add(bean);
			
			bean=new OrgBean();
			i++;
			bean.setOrgId("orgId"+i);
			bean.setOrgName("orgName"+i);
			bean.setOrgDesc("orgDesc"+i);
			datatmp.add(bean);	
			
			bean=new OrgBean();
			i++;
			bean.setOrgId("orgId"+i);
			bean.setOrgName("orgName"+i);
			bean.setOrgDesc("orgDesc"+i);
			datatmp.add(bean);
			
			ds.setData(datatmp);
			datasets.put("org", ds);
		}
		
		DataSet user=DataSetHelper.getDataSet("user");
		if(user!=null){
			List datatmp=new ArrayList();
			i++;
			UserBean bean=new UserBean();
			bean.setUserId("userId"+i);
			bean.setUserName("userName"+i);
			bean.setUserDesc("userDesc"+i);
			datatmp.add(bean);
			
			bean=new UserBean();
			i++;
			bean.setUserId("userId"+i);
			bean.setUserName("userName"+i);
			bean.setUserDesc("userDesc"+i);
			datatmp.add(bean);	
			
			bean=new UserBean();
			i++;
			bean.setUserId("userId"+i);
			bean.setUserName("userName"+i);
			bean.setUserDesc("userDesc"+i);
			datatmp.add(bean);
			
			user.setData(datatmp);
			datasets.put("user", user);
		}	
		}
	}

}
