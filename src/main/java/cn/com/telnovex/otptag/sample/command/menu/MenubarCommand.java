/*
 * Builds a fixed three-item menu for the "menu" dataset and returns it as the only entry of the
 * response data. The "menuroot" request value is read and logged, but it does not change which
 * items are produced.
 */
package cn.com.telnovex.otptag.sample.command.menu;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.MenuBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenubarCommand implements AjaxServiceCommand {

	@Override
	public void execute(AjaxServiceData context) throws Exception {
		
		Map datasets=context.getData();
		String menuroot=(String)datasets.get("menuroot");
		System.out.println("\u95ab\u6c33\u7e43\u93cd\u7845\u59ad\u9410\u7b70d\u947e\u5cf0\u5f47menu,rootId:"+menuroot);
		DataSet dataset=DataSetHelper.getDataSet("menu");
		// Each item is a new MenuBean added in order. All three share parent "ID01", and only the
		// first has hasSubMenu set to false.
		List datatmp=new ArrayList();
		MenuBean mb=new MenuBean();
		mb.setId("ID0001");
		mb.setParentId("ID01");
		mb.setTitle("menu0001");
		mb.setUrl("http://www.google.cn");
		mb.setHasSubMenu(false);
		mb.setImg("/otpajax/extjs/resources/images/default/dd/drop-add.gif");
		mb.setWrapOff(true);
		datatmp.add(mb);
		
		mb=new MenuBean();
		mb.setId("ID0002");
		mb.setParentId("ID01");
		mb.setTitle("menu0002");
		mb.setUrl("http://www.google.cn");
		mb.setHasSubMenu(true);
		mb.setImg("/otpajax/extjs/resources/images/default/dd/drop-yes.gif"); 
		mb.setWrapOff(true);
		datatmp.add(mb);
		
		mb=new MenuBean();
		mb.setId("ID0003");
		mb.setParentId("ID01");
		mb.setTitle("menu0003");
		mb.setUrl("http://www.google.cn");
		mb.setHasSubMenu(true);
		mb.setImg("/otpajax/extjs/resources/images/default/dd/drop-add.gif");
		mb.setWrapOff(false);
		datatmp.add(mb);
		
		dataset.setName("menu");
		dataset.setData(datatmp);
		// Clearing first drops every request entry, including "menuroot", so the reply carries the
		// "menu" dataset alone.
		context.getData().clear();
		context.getData().put("menu", dataset);	
	}
}
