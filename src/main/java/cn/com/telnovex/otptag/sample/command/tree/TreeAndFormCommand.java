/*
 * Serves two service ids from one command. The query returns two org records under a selected tree
 * node. The save logs each kind of changed record and replies with an info message. The service id
 * is compared case-insensitively, and any other id does nothing.
 */
package cn.com.telnovex.otptag.sample.command.tree;

import cn.com.telnovex.core.util.UUIDGenerator;
import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.MessageBean;
import cn.com.telnovex.otptag.sample.data.OrgBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TreeAndFormCommand implements AjaxServiceCommand {

	/**
	 * Per-instance counter, raised by two on each query so record ids differ between calls.
	 */
	private int index = 0;
	
	@Override
	public void execute(AjaxServiceData context) throws Exception {
		
		if("otp.ajax.sample.treeandform.query".equalsIgnoreCase(context.getServiceId())){
			queryData(context);
		}
		else if("otp.ajax.sample.treeandform.save".equalsIgnoreCase(context.getServiceId())){
			saveData(context);
		}
	}

	/**
	 * Reads the node id, keeps only its last path segment, and fills the "org" dataset with two
	 * records created by DataSetHelper. Each record's parent org id is set to that segment.
	 */
	private void queryData(AjaxServiceData context) {
		Map datasets=context.getData();
		
		String nodeid = (String)datasets.get("nodeid");
		System.out.println("TreeAndFormCommand queryData : nodeid = "+nodeid);
		// A path such as "/orgId2/orgId8" becomes "orgId8". Ids without a slash, and null, are
		// used as given.
		if(nodeid != null && nodeid.indexOf("/") > -1){
			nodeid = nodeid.substring(nodeid.lastIndexOf("/")+1, nodeid.length());
		}
		DataSet ds=DataSetHelper.getDataSet("org");
		if(ds!=null){
			List datatmp=new ArrayList();
			OrgBean bean=(OrgBean)DataSetHelper.createRecord("org", null);			
			// The index is read before it is incremented: with index 0 this record's id is
			// "orgId10" and the next one is "orgId21".
			bean.setOrgId("orgId1"+index);
			bean.setOrgName("orgName1"+index);
			bean.setOrgDesc("orgDesc1fffffffffddddddddddddddddfffffffffffffffffffffffffff"+index);
			bean.setCreateDate(new Date());
			bean.setType("id1");	
			bean.getUpOrgInfo().setOrgId(nodeid);
			index++;
			datatmp.add(bean);
			
			bean=(OrgBean)DataSetHelper.createRecord("org", null);
			bean.setOrgId("orgId2"+index);
			bean.setOrgName("orgName2"+index);
			bean.setOrgDesc("orgDesc2"+index);
			bean.setCreateDate(new Date());
			bean.setType("id2");
			bean.getUpOrgInfo().setOrgId(nodeid);
			index++;
			datatmp.add(bean);
				
			ds.setData(datatmp);
			datasets.put("org", ds);
		}
	}
	
	/**
	 * Reads the posted "org" dataset and prints deleted, new, updated and selected records in that
	 * order, then the current record if there is one. Nothing is persisted here; the method only
	 * logs.
	 */
	private void saveData(AjaxServiceData context){
		DataSet dataset = (DataSet)context.getData().get("org");
		
		List removes = DataSetHelper.retrieveDeleteData(dataset);
		int size = removes.size();
		OrgBean test=null;
		for(int i=0;i<size;i++){
			test = (OrgBean)removes.get(i);
			System.out.println("TreeAndFormCommand delete record "+(i+1)+" : "+test.toString());
		}
		
		List newList = DataSetHelper.retrieveNewData(dataset);
		int size1 = newList.size();
		for(int i=0;i<size1;i++){
			test = (OrgBean)newList.get(i);
			System.out.println("TreeAndFormCommand new record "+(i+1)+" :"+test.toString());
		}
		
		List updateList = DataSetHelper.retrieveUpdateData(dataset);
		int size2 = updateList.size();
		for(int i=0;i<size2;i++){
			test = (OrgBean)updateList.get(i);
			System.out.println("TreeAndFormCommand update record "+(i+1)+" :"+test.toString());
		}
		
		List selectedList = DataSetHelper.retrieveSelectedData(dataset);
		int size3 = selectedList.size();
		for(int i=0;i<size3;i++){
			test = (OrgBean)selectedList.get(i);
			System.out.println("TreeAndFormCommand selecte record "+(i+1)+" :"+test.toString());
		}
		
		Object obj = DataSetHelper.retrieveCurrentData(dataset);
		if(obj!=null){
			System.out.println("TreeAndFormCommand current record :"+obj);
		}
		
		// Clearing removes the posted dataset, so the reply holds only the info message. The
		// message's service id echoes the request, and its id is a new UUID.
		context.getData().clear();
		MessageBean msg = new MessageBean();
		msg.setType("Info");
		msg.setMessage("\u93c1\u7248\u5d41\u93c7\u5b58\u67ca\u93b4\u612c\u59db");
		msg.setTitle("\u5a13\u2545\u0398\u93bb\u612e\u305a");
		msg.setDate(new Date());
		msg.setServiceId(context.getServiceId());
		msg.setServerName("localhost");
		msg.setId(UUIDGenerator.getUUID());
		context.getData().put("otp.ajax.message", msg);
		
		
	}

}
