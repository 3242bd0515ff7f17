/*
 * Turns a tree node id into a slash-separated path from the root, choosing the ancestors by the
 * node's number divided by six. The result replaces the "stringtest" value in the request data.
 */
package cn.com.telnovex.otptag.sample.command.tree;

import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.Map;

public class SearchTree implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		Map datasets=context.getData();
		String stringtest=(String)datasets.get("stringtest");
		// numeric suffix following "Id" or "Name" in the node id
		String nodecout="";
		// If the id contains neither "Id" nor "Name", the suffix stays empty and parseInt throws
		// NumberFormatException.
		if(stringtest.indexOf("Id")>-1){
			nodecout=stringtest.substring(stringtest.indexOf("Id")+2, stringtest.length());
		}else if(stringtest.indexOf("Name")>-1){
			nodecout=stringtest.substring(stringtest.indexOf("Name")+4, stringtest.length());
		}
		System.out.println(nodecout);
		int count=Integer.parseInt(nodecout);
		System.out.println(count/6);
		// "orgId7" gives 7/6=1 and becomes "/orgId2/orgId7". Numbers of 18 or more match no branch
		// and leave the value unchanged.
		if(count/6<1){
			datasets.put("stringtest", "/"+stringtest);
		}else if(count/6<2){
			datasets.put("stringtest", "/orgId2/"+stringtest);
		}
		else if(count/6<3){
			datasets.put("stringtest", "/orgId2/orgId8/"+stringtest);
		}
		System.out.println(datasets);
		
	}

}
