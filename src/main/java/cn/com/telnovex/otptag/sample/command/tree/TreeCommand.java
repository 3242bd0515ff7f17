/*
 * Fills the "org" and "user" datasets of an AJAX request with two generated rows each, so a tree
 * can show organisations and users. A request carrying "stringtest" is answered only by rewriting
 * that value. Without a node id the rows are top-level ones with a random digit suffix. With a
 * node id they are child rows whose ids extend it. Each filled dataset is put back into the
 * request's data map under its own name.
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
 * <strong>Title</strong> : TreeCommand.java<br>
 * <strong>Description</strong> : 为树控件生成机构/用户数据的处理类<br>
 */
public class TreeCommand implements AjaxServiceCommand {
	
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
		
		String nodeid = (String)datasets.get("nodeid");
		String stringtest = (String)datasets.get("stringtest");
		// A present "stringtest" ends the call early: every "Id" becomes "Name", e.g. "orgId3"
		// turns into "orgName3", and no dataset is filled.
		if (stringtest != null)
		{
			stringtest = stringtest.replaceAll("Id", "Name");
			datasets.put("stringtest", stringtest);
			return ;
		}
		// Only the last path segment is kept, so "orgId23/orgId231" becomes "orgId231".
		if (null != nodeid && nodeid.indexOf("/") > -1)
		{
			nodeid = nodeid.substring(nodeid.lastIndexOf("/") + 1, nodeid.length());
		}
		
		if (null != nodeid && !"".equals(nodeid))	// node ID 不为空
		{
			// j numbers the rows across both datasets: with "org" present the orgs get 1 and 2 and
			// the users 3 and 4; without it the users get 2 and 3.
			int j = 1;
			if (ds != null)
			{
				List datatmp = new ArrayList();
				
				OrgBean bean = new OrgBean(); 
				bean.setOrgId(nodeid + j);
				bean.setOrgName(nodeid.replaceAll("Id", "Name") + j);
				bean.setOrgDesc(nodeid.replaceAll("Id", "Desc") + j);
				bean.setLeaf(true);
				datatmp.add(bean);

				bean = new OrgBean();
				bean.setOrgId(nodeid + (++j));
				bean.setOrgName(nodeid.replaceAll("Id", "Name") + j);
				bean.setOrgDesc(nodeid.replaceAll("Id", "Desc") + j);
				bean.setLeaf(true);
				datatmp.add(bean);
				
				ds.setData(datatmp);
				datasets.put("org", ds);
			}
			
			if (user != null)
			{
				j ++;
				List datatmp = new ArrayList();

				UserBean bean = new UserBean();
				// For nodeid "orgId23" the users become "userId233" and "userId234"; a node id
				// without "orgId" is copied unchanged into all three fields before the number.
				bean.setUserId(nodeid.replaceAll("orgId", "userId") + j);
				bean.setUserName(nodeid.replaceAll("orgId", "userName") + j);
				bean.setUserDesc(nodeid.replaceAll("orgId", "userDesc") + j);
				datatmp.add(bean);

				bean = new UserBean();
				bean.setUserId(nodeid.replaceAll("orgId", "userId") + (++j));
				bean.setUserName(nodeid.replaceAll("orgId", "userName") + j);
				bean.setUserDesc(nodeid.replaceAll("orgId", "userDesc") + j);
				datatmp.add(bean);
				
				user.setData(datatmp);
				datasets.put("user", user);
			}
		}
		else	// node ID 为空
		{
			if (ds != null)
			{
				List datatmp = new ArrayList();
				// One random digit from 0 to 9 is shared by both rows, e.g. 3 gives "orgId13" and
				// "orgId23".
				int i = r.nextInt(10);
				OrgBean bean = new OrgBean(); 
				bean.setOrgId("orgId1" + i);
				bean.setOrgName("orgName1" + i);
				bean.setLeaf(true);
				bean.setOrgDesc("orgDesc1" + i);
				datatmp.add(bean);

				bean = new OrgBean();
				bean.setOrgId("orgId2" + i);
				bean.setOrgName("orgName2" + i);
				bean.setOrgDesc("orgDesc2" + i);
				// Only this second root row is marked non-leaf, so it is the one the tree can
				// expand.
				bean.setLeaf(false);
				datatmp.add(bean);
				
				ds.setData(datatmp);
				datasets.put("org", ds);
			}
			
			if (user != null)
			{
				List datatmp = new ArrayList();
				int j = r.nextInt(10);
				UserBean bean = new UserBean();
				bean.setUserId("userId1" + j);
				bean.setUserName("userName1" + j);
				bean.setUserDesc("userDesc1" + j);
				datatmp.add(bean);

				bean = new UserBean();
				bean.setUserId("userId2" + j);
				bean.setUserName("userName2" + j);
				bean.setUserDesc("userDesc2" + j);
				datatmp.add(bean);
				
				user.setData(datatmp);
				datasets.put("user", user);
			}
		}
	}	//end of method

}	//end of class
