/*
 * Fills up to four datasets, "org", "user", "org2" and "user2", with two generated rows each, so
 * two trees can load organisations and users from one request. A missing node id is treated as
 * empty, and only its last "/"-separated segment is used. For an empty node id each dataset gets
 * root rows with its own random suffix. Otherwise the rows extend the node id and are numbered by
 * one counter that runs through all four blocks in order. Datasets for which DataSetHelper returns
 * null are skipped, and each filled one is put back into the request data under its own name.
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

/**
 * <strong>Title</strong> : TwoTreeCommand.java<br>
 * <strong>Description</strong> : 为两组树控件生成机构/用户数据的处理类<br>
 */
public class TwoTreeCommand implements AjaxServiceCommand {
	/** 
	 * @see cn.com.telnovex.otptag.sample.service.AjaxServiceCommand#execute(cn.com.telnovex.frame.service.server.AjaxServiceData)
	 */
	@Override
	public void execute(AjaxServiceData context) throws Exception
	{
		Random r = new Random();
		Map datasets = context.getData();
		System.out.println("----------------------------------------");
		System.out.println("datasets=" + datasets);
		DataSet ds = DataSetHelper.getDataSet("org");
		DataSet user = DataSetHelper.getDataSet("user");
		
		DataSet ds2 = DataSetHelper.getDataSet("org2");
		DataSet user2 = DataSetHelper.getDataSet("user2");
		
		String nodeid = (String)datasets.get("nodeid");
		
		// Defaulting null to "" lets the path trimming and the empty test below run without null
		// checks.
		if (null == nodeid)
			nodeid = "";
		
		if (nodeid.indexOf("/") > -1)
		{
			// E.g. "orgId5/orgId57" becomes "orgId57".
			nodeid = nodeid.substring(nodeid.lastIndexOf("/") + 1, nodeid.length());
		}
		
		if ("".equals(nodeid))	// node ID 为空
		{
			if (ds != null)
			{
				List datatmp = new ArrayList();
				// Each root block draws its own number from 0 to 99, so "org" and "org2" usually
				// get different suffixes; no leaf flag is set on these rows.
				int i = r.nextInt(100);
				OrgBean bean = new OrgBean(); 
				bean.setOrgId("orgId1" + i);
				bean.setOrgName("orgName1" + i);
				bean.setOrgDesc("orgDesc1" + i);
				datatmp.add(bean);

				bean = new OrgBean();
				bean.setOrgId("orgId2" + i);
				bean.setOrgName("orgName2" + i);
				bean.setOrgDesc("orgDesc2" + i);
				datatmp.add(bean);
				
				ds.setData(datatmp);
				datasets.put("org", ds);
			}
			
			if (user != null)
			{
				List datatmp = new ArrayList();
				int i = r.nextInt(100);
				UserBean bean = new UserBean();
				bean.setUserId("userId1" + i);
				bean.setUserName("userName1" + i);
				bean.setUserDesc("userDesc1" + i);
				datatmp.add(bean);

				bean = new UserBean();
				bean.setUserId("userId2" + i);
				bean.setUserName("userName2" + i);
				bean.setUserDesc("userDesc2" + i);
				datatmp.add(bean);
				
				user.setData(datatmp);
				datasets.put("user", user);
			}
			
			if (ds2 != null)
			{
				List datatmp = new ArrayList();
				int i = r.nextInt(100);
				OrgBean bean = new OrgBean(); 
				bean.setOrgId("orgId1" + i);
				bean.setOrgName("orgName1" + i);
				bean.setOrgDesc("orgDesc1" + i);
				datatmp.add(bean);

				bean = new OrgBean();
				bean.setOrgId("orgId2" + i);
				bean.setOrgName("orgName2" + i);
				bean.setOrgDesc("orgDesc2" + i);
				datatmp.add(bean);
				
				ds2.setData(datatmp);
				datasets.put("org2", ds2);
			}
			
			if (user2 != null)
			{
				List datatmp = new ArrayList();
				int i = r.nextInt(100);
				UserBean bean = new UserBean();
				bean.setUserId("userId1" + i);
				bean.setUserName("userName1" + i);
				bean.setUserDesc("userDesc1" + i);
				datatmp.add(bean);

				bean = new UserBean();
				bean.setUserId("userId2" + i);
				bean.setUserName("userName2" + i);
				bean.setUserDesc("userDesc2" + i);
				datatmp.add(bean);
				
				user2.setData(datatmp);
				datasets.put("user2", user2);
			}
		}
		else	// node ID 不为空
		{
			// j is shared by all four blocks, so with every dataset present the suffixes are org
			// 1–2, user 3–4, org2 4–5 and user2 6–7. org2 starts at the user block's last value
			// because it does not advance j first, and a missing dataset shifts the later numbers.
			int j = 1;
			if (ds != null)
			{
				List datatmp = new ArrayList();
				
				OrgBean bean = new OrgBean(); 
				bean.setOrgId(nodeid + j);
				bean.setOrgName(nodeid.replaceAll("Id", "Name") + j);
				bean.setOrgDesc(nodeid.replaceAll("Id", "Desc") + j);
				datatmp.add(bean);

				bean = new OrgBean();
				bean.setOrgId(nodeid + (++j));
				bean.setOrgName(nodeid.replaceAll("Id", "Name") + j);
				bean.setOrgDesc(nodeid.replaceAll("Id", "Desc") + j);
				datatmp.add(bean);
				
				ds.setData(datatmp);
				datasets.put("org", ds);
			}
			
			if (user != null)
			{
				j ++;
				List datatmp = new ArrayList();

				UserBean bean = new UserBean();
				// The next call replaces this id, so the stored id is the "orgId"-to-"userId"
				// form, e.g. nodeid "orgId57" gives "userId573".
				bean.setUserId(nodeid + (j));
				bean.setUserId(nodeid.replaceAll("orgId", "userId") + j);
				bean.setUserName(nodeid.replaceAll("orgId", "userName") + j);
				bean.setUserDesc(nodeid.replaceAll("orgId", "userDesc") + j);
				datatmp.add(bean);

				bean = new UserBean();
				bean.setUserId(nodeid + (++j));
				bean.setUserId(nodeid.replaceAll("orgId", "userId") + j);
				bean.setUserName(nodeid.replaceAll("orgId", "userName") + j);
				bean.setUserDesc(nodeid.replaceAll("orgId", "userDesc") + j);
				datatmp.add(bean);
				
				user.setData(datatmp);
				datasets.put("user", user);
			}
			
			if (ds2 != null)
			{
				List datatmp = new ArrayList();
				
				OrgBean bean = new OrgBean(); 
				// For nodeid "orgId57" with all datasets present, org2 gets "orgId574" and
				// "orgId575".
				bean.setOrgId(nodeid + j);
				bean.setOrgName(nodeid.replaceAll("Id", "Name") + j);
				bean.setOrgDesc(nodeid.replaceAll("Id", "Desc") + j);
				datatmp.add(bean);

				bean = new OrgBean();
				bean.setOrgId(nodeid + (++j));
				bean.setOrgName(nodeid.replaceAll("Id", "Name") + j);
				bean.setOrgDesc(nodeid.replaceAll("Id", "Desc") + j);
				datatmp.add(bean);
				
				ds2.setData(datatmp);
				datasets.put("org2", ds2);
			}
			
			if (user2 != null)
			{
				j ++;
				List datatmp = new ArrayList();

				UserBean bean = new UserBean();
				// user2 continues at j plus one, e.g. "userId576" and "userId577" for nodeid
				// "orgId57".
				bean.setUserId(nodeid.replaceAll("orgId", "userId") + j);
				bean.setUserName(nodeid.replaceAll("orgId", "userName") + j);
				bean.setUserDesc(nodeid.replaceAll("orgId", "userDesc") + j);
				datatmp.add(bean);

				bean = new UserBean();
				bean.setUserId(nodeid + (++j));
				bean.setUserId(nodeid.replaceAll("orgId", "userId") + j);
				bean.setUserName(nodeid.replaceAll("orgId", "userName") + j);
				bean.setUserDesc(nodeid.replaceAll("orgId", "userDesc") + j);
				datatmp.add(bean);
				
				user2.setData(datatmp);
				datasets.put("user2", user2);
			}
		}
	}	//end of method

}	//end of class
