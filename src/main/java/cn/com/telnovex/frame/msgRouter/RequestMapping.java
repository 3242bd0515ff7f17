/*
 * Holds one routing entry: a request id, the workflow id it maps to, a worktype and a two-phase
 * flag. There are no setters, so values are fixed by the constructor. ResourceMapping stores these
 * entries keyed by request id.
 */
package cn.com.telnovex.frame.msgRouter;

import org.apache.log4j.Category;

public class RequestMapping {
	
	private String strRequestId;			//请求Id
	private String strFunctionId;		//映射的工作流Id
	private String strWorktype;		//工作流类型
	private String twoTran;			//工作流是否采用两段式
	private transient Category cat = Category.getInstance(ResourceMapping.class.getName());
	public String getStrRequestId() {
		return strRequestId;
	}

	public String getStrFunctionId() {
		return strFunctionId;
	}

	public String getStrWorktype() {
		return strWorktype;
	}
	
	
	public String getTwoTran() {
		return twoTran;
	}

	public RequestMapping(String  strRequestId,String strFunctionId,String strWorktype , String twoTran){
		this.strRequestId = strRequestId;
		this.strFunctionId = strFunctionId;
		this.strWorktype = strWorktype;
		this.twoTran = twoTran;
	
	}

}
