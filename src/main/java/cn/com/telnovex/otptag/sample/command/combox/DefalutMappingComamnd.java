/*
 * Fills two datasets, "quju" and "keshou", with two generated records each. Each dataset that was
 * found is put back into the context's data map under its own key. The incoming map is printed to
 * standard output before anything changes. Each block draws its own random suffix, and a missing
 * dataset only skips its own block.
 */
package cn.com.telnovex.otptag.sample.command.combox;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.data.KeShouBean;
import cn.com.telnovex.otptag.sample.data.QujuBean;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DefalutMappingComamnd implements AjaxServiceCommand {

	public void execute(AjaxServiceData context) throws Exception {
		Random r = new Random();
		Map datasets = context.getData();
		System.out.println("----------------------------------------");
		System.out.println("datasets="+datasets);
		DataSet ds = DataSetHelper.getDataSet("quju");
		if(ds != null){
			List datatmp = new ArrayList();
			// Both quju records share this suffix, so i=2 gives qujuId12 and qujuId22. Only the
			// second record has its leaf flag set, and it is set to false.
			int i = r.nextInt(10);
			QujuBean bean = new QujuBean();
			bean.setId("qujuId1"+i);
			bean.setText("\u9356\u54c4\u772c1"+i);
			datatmp.add(bean);
			
			QujuBean bean2 = new QujuBean();
			bean2.setId("qujuId2"+i);
			bean2.setText("\u9356\u54c4\u772c2"+i);
			bean2.setLeaf(false);
			datatmp.add(bean2);
			
			ds.setData(datatmp);
	        datasets.put("quju", ds);
		}
		
		DataSet keshou = DataSetHelper.getDataSet("keshou");
		if(keshou != null){
			List datatmp = new ArrayList();
			// A fresh suffix is drawn here, independent of the quju one, and both keshou records
			// are marked as leaves.
			int i=r.nextInt(10);
			KeShouBean bean = new KeShouBean();
			bean.setId("keshouId1"+i);
			bean.setText("\u7ec9\u621e\u588d1"+i);
			bean.setLeaf(true);
			datatmp.add(bean);

			bean = new KeShouBean();
			bean.setId("keshouId2"+i);
			bean.setText("\u7ec9\u621e\u588d2"+i);
			bean.setLeaf(true);
			datatmp.add(bean);
			
			keshou.setData(datatmp);
	        datasets.put("keshou", keshou);
		}
	}
}
