/*
 * Exposes the query data service as a ServiceProxy. It reads the request XML text from the map
 * under "XML" and runs it through QueryDataService.process with the request and result service ids
 * set first. It returns the data text of the resulting XmlServiceData.
 */
package cn.com.telnovex.e5s.query.data.service;

import cn.com.telnovex.linker.exec.ServiceProxy;
import cn.com.telnovex.util.xmlprocotol.XmlServiceData;

import java.util.Map;

public class QueryDataExport implements ServiceProxy {

	/**
	 * 查询对外发布接口 
	 * mapvalues中XML:执行查询所需参数
	 * 输出结果:XML--telnovex.QUERY.GETDATA.RESULT
	 */
	public String executeService(Map mapvalues) {

		String serviceid = "telnovex.QUERY.GETDATA";
		String returnserviceid = "telnovex.QUERY.GETDATA.RESULT";

		String data = (String)mapvalues.get("XML");
		QueryDataService querydata = new QueryDataService();
		querydata.setServiceId(serviceid);
		querydata.setReturnServiceId(returnserviceid);
		XmlServiceData sdata = querydata.process(data);
		data = sdata.getData();
		return data;
	}

}
