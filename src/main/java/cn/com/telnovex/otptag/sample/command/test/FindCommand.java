/*
 * Simulates a growing query result. Each call appends ten generated ValueObject rows to a
 * class-wide list and returns a copy of the whole list in the "output" dataset. The paging object
 * from the "input" query is passed back unchanged.
 */
package cn.com.telnovex.otptag.sample.command.test;

import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.commons.dao.taglib.Pagination;
import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetQuery;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.otptag.sample.service.AjaxServiceCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindCommand implements AjaxServiceCommand {

	/**
	 * Shared by all requests and never cleared, so it grows by ten rows per call for the life of
	 * the class.
	 */
	private static List resultList=new ArrayList();
	
	@Override
	public void execute(AjaxServiceData context) throws Exception {
		Map datamap=context.getData();
		
		DataSetQuery cqapInputDs=(DataSetQuery)datamap.get("input");
		
		ValueObject inputVo=(ValueObject)cqapInputDs.getData();
		
		DataSet cqapOutDs=DataSetHelper.getDataSet("output");
		
		Pagination pagination=(Pagination)cqapInputDs.getPage();
		
		ValueObject newVo=null;
		
		
		// The lock covers both the append and the copy, so concurrent calls get distinct row
		// numbers and a consistent snapshot.
		synchronized(resultList){
		int len=resultList.size();
		
		// Numbers continue from the current size: the first call makes rows 0–9, and the second
		// makes 10–19 and returns all twenty.
		for(int i=len;i<(len+10);i++){
			newVo=new ValueObject("OUTPUT");
			newVo.setString("GRSBH","GRSBH"+i);
			newVo.setString("DWSBH","DWSBH"+i);
			newVo.setString("SWJG_DM","id1");
			newVo.setString("SB_DWLX_DM","SB_DWLX_DM"+i);
			newVo.setString("SB_XZQH_DM","SB_XZQH_DM"+i);
			newVo.setString("SB_DWSSHY_DM","SB_DWSSHY_DM"+i);
			newVo.setString("SB_BSYXM","SB_BSYXM"+i);
			newVo.setString("SB_CBRQ","SB_CBRQ"+i);
			newVo.setString("SB_GSBXHYMC","SB_GSBXHYMC"+i);
			// This is string concatenation, so row 12 gives "0.012".
			newVo.setString("SB_GSJZBL","0.0"+i);
			newVo.setString("SB_GSBXBL","0.0"+i);
			newVo.setString("DABH","DABH"+i);
			resultList.add(newVo);
		}
		
		// Copying means later appends by other calls don't change this response's data.
		cqapOutDs.setData(new ArrayList(resultList));
		}
		
		cqapOutDs.setPage(pagination);

		datamap.put("output", cqapOutDs);
	}

}
