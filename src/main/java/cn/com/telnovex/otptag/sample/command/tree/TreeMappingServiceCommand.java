/*
 * Serves three tree-loading service ids by filling the "org", "user" or "session" dataset with two
 * generated rows. execute compares the request's service id, ignoring case, and calls the matching
 * loader; any other id leaves the request untouched. All loaders take id suffixes from the shared
 * index counter, and each row advances it by one, so suffixes keep rising across calls for as long
 * as the same instance handles them. Rows come from DataSetHelper.createRecord, and the filled
 * dataset is stored back in the request data under its name.
 */
package cn.com.telnovex.otptag.sample.command.tree;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.OrgBean;
import cn.com.telnovex.otptag.sample.data.SessionBean;
import cn.com.telnovex.otptag.sample.data.UserBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <strong>Title</strong> : TreeMappingServiceCommand.java<br>
 * <strong>Description</strong> : 根据不同的ServiceId执行不同逻辑方法<br>
 */
public class TreeMappingServiceCommand implements AjaxServiceCommand {
	/**
	 * 用来生成不同的机构/用户/会话ID
	 */
	private int index = 0;
	
	/** 
	 * @see cn.com.telnovex.otptag.sample.service.AjaxServiceCommand#execute(cn.com.telnovex.frame.service.server.AjaxServiceData)
	 */
	@Override
	public void execute(AjaxServiceData context) throws Exception
	{
		if ("otp.ajax.sample.tree.mapping.service.org".equalsIgnoreCase(context.getServiceId()))
		{	//加载机构
			fetchOrgs(context);
		}
		else if ("otp.ajax.sample.tree.mapping.service.user".equalsIgnoreCase(context.getServiceId()))
		{	//加载用户 
			fetchUsers(context);
		}
		else if ("otp.ajax.sample.tree.mapping.service.session".equalsIgnoreCase(context.getServiceId()))
		{	//加载会话
			fetchSessions(context);
		}
	}	//end of method
	
	/**
	 * 加载机构
	 * @param context AJAX服务上下文对象，服务ID、请求参数均在此对象中
	 */
	private void fetchOrgs(AjaxServiceData context)
	{
		Map datasets = context.getData();
		String nodeid = (String)datasets.get("nodeid");
		System.out.println("TreeMappingServiceCommand fetchOrgs : nodeid = " + nodeid);
		DataSet ds = DataSetHelper.getDataSet("org");
		if (null != ds)
		{
			try
			{
				// The one-second pause runs only when the "org" dataset exists; an interruption is
				// printed and the rows are still built.
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// Both orgs record the raw nodeid, slashes included and possibly null, as their parent
			// org id.
			List datatmp = new ArrayList();
			// The record is cast to OrgBean, so createRecord must yield that type for "org" or a
			// ClassCastException ends the call.
			OrgBean bean = (OrgBean)DataSetHelper.createRecord("org", null);
			//机构ID
			bean.setOrgId("orgId1" + index);
			//机构名称
			bean.setOrgName("orgName1" + index);
			//机构描述
			bean.setOrgDesc("orgDesc1" + "fffffffffddddddddddddddddfffffffffffffffffffffffffff" + index);
			//创建时间
			bean.setCreateDate(new Date());
			//类型
			bean.setType("id1");
			//上级机构
			bean.getUpOrgInfo().setOrgId(nodeid);
			//是否为叶子
			bean.setLeaf(true);
			// Starting from index 0, the two orgs get "orgId10" and "orgId21", and index ends at
			// 2.
			index ++;
			datatmp.add(bean);
			
			bean = (OrgBean)DataSetHelper.createRecord("org", null);
			//机构ID
			bean.setOrgId("orgId2" + index);
			//机构名称
			bean.setOrgName("orgName2" + index);
			//机构描述
			bean.setOrgDesc("orgDesc2" + index);
			//创建时间
			bean.setCreateDate(new Date());
			//类型
			bean.setType("id2");
			//上级机构
			bean.getUpOrgInfo().setOrgId(nodeid);
			//是否为叶子
			bean.setLeaf(true);
			index ++;
			datatmp.add(bean);
			
			ds.setData(datatmp);
			datasets.put("org", ds);
		}		
	}
	
	/**
	 * Standalone entry point not used by execute: splitting "/01/02" on "/" gives three elements,
	 * and the printed first one is empty because the string starts with the separator.
	 */
	public static void main(String[] args)
	{
		String nodeid = "/01/02";
		String[] nodeids = nodeid.split("/");
		System.out.println(nodeids[0]);
	}
	
	/**
	 * 加载用户
	 * @param context AJAX服务上下文对象，服务ID、请求参数均在此对象中
	 */
	@SuppressWarnings("unchecked")
	private void fetchUsers(AjaxServiceData context)
	{
		Map datasets = context.getData();
		String nodeid = (String)datasets.get("nodeid");
		System.out.println("TreeMappingServiceCommand fetchUsers : nodeid = " + nodeid);
		DataSet ds = DataSetHelper.getDataSet("user");
		if (null != ds)
		{
			List datatmp = new ArrayList();
			// After one org load (index 2), the users get "user12" and "user23".
			UserBean bean = (UserBean)DataSetHelper.createRecord("user", null);
			//用户ID
			bean.setUserId("user1" + index);
			//用户名
			bean.setUserName("userName1" + index);
			//用户描述
			bean.setUserDesc("userDesc1" + "fffff" + index);
			index ++;
			datatmp.add(bean);
			
			bean = (UserBean)DataSetHelper.createRecord("user", null);
			//用户ID
			bean.setUserId("user2" + index);
			//用户名
			bean.setUserName("userName2" + index);
			//用户描述
			bean.setUserDesc("userDesc2" + "fffff" + index);
			index ++;
			datatmp.add(bean);
			
			ds.setData(datatmp);
			datasets.put("user", ds);
		}		
	}
	
	/**
	 * 加载会话
	 * @param context AJAX服务上下文对象，服务ID、请求参数均在此对象中
	 */
	@SuppressWarnings("unchecked")
	private void fetchSessions(AjaxServiceData context)
	{
		Map datasets = context.getData();
		String nodeid = (String)datasets.get("nodeid");
		System.out.println("TreeMappingServiceCommand fetchSessions : nodeid = " + nodeid);
		DataSet ds = DataSetHelper.getDataSet("session");
		if (null != ds)
		{
			List datatmp = new ArrayList();
			// Both sessions use the "session1" prefix and differ only in the index suffix, e.g.
			// "session14" and "session15" when index is 4.
			SessionBean bean = (SessionBean)DataSetHelper.createRecord("session", null);
			//会话ID
			bean.setUuid("session1" + index);
			//会话登陆时间
			bean.setLoginTime(new Date());
			index ++;
			datatmp.add(bean);
			
			bean = (SessionBean)DataSetHelper.createRecord("session", null);
			//会话ID
			bean.setUuid("session1" + index);
			//会话登陆时间
			bean.setLoginTime(new Date());
			index ++;
			datatmp.add(bean);
			
			ds.setData(datatmp);
			datasets.put("session", ds);
		}		
	}
}
