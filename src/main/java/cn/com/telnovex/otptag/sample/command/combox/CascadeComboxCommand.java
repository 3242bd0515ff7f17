/*
 * Fills the "user" dataset with three generated user records built from the request's nodeid, for
 * a combo box whose list depends on a parent node. The command reads its input from the context's
 * data map and writes the dataset back into that same map.
 */
package cn.com.telnovex.otptag.sample.command.combox;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.UserBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CascadeComboxCommand implements AjaxServiceCommand {

	public void execute(AjaxServiceData context) throws Exception {
		Random r = new Random();
		Map datasets = context.getData();
		String nodeid = (String)datasets.get("nodeid");
        DataSet ds = DataSetHelper.getDataSet("user");
		if(ds != null){
			List datatmp = new ArrayList();
			// The suffix starts at a random value from 0 to 9, and the post-increment in each
			// description line moves it on for the next record. For example, nodeid n1 with i=4
			// gives ids n1Id4, n1Id5 and n1Id6.
			int i=r.nextInt(10);
			UserBean bean = new UserBean();
			bean.setUserId(nodeid + "Id"+i);
			bean.setUserName(nodeid + "\u935a\u5d87\u041e"+i);
			bean.setUserDesc(nodeid + "Desc"+(i++));
			datatmp.add(bean);
			bean = new UserBean();
			bean.setUserId(nodeid + "Id"+i);
			bean.setUserName(nodeid + "\u935a\u5d87\u041e"+i);
			bean.setUserDesc(nodeid + "Desc"+(i++));
			datatmp.add(bean);
			bean = new UserBean();
			bean.setUserId(nodeid + "Id"+i);
			bean.setUserName(nodeid + "\u935a\u5d87\u041e"+i);
			bean.setUserDesc(nodeid + "Desc"+(i++));
			datatmp.add(bean);
			ds.setData(datatmp);
		}
        // This line sits outside the null check, so the "user" key is written even when no dataset
        // was found.
        datasets.put("user", ds);
    }
}
