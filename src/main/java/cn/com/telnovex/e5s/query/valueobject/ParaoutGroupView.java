/*
 * Describes one node in a tree of result-column groups: a parameter with its query id, parent id
 * and name, the child nodes listed under it, and counts set by callers.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.util.ArrayList;
import java.util.List;

/* 
 * ParaoutGroupView 参数分组
 * 对结果参数进行分组显示
 */
public class ParaoutGroupView {

     //查询流水ID 
     private String qryid= "";             
     //参数ID
     private String paraid= "";      
     //父参数ID
     private String parafatid= "";       
     //参数名称
     private String paraname= "";
     
     //同个组中参数数目
     private int paramNum = 0;
     public int getParamNum() {
		return paramNum;
	}

	public void setParamNum(int paramNum) {
		this.paramNum = paramNum;
	}

	//列标题下子项数目
     private int paracs=0;
     //列的结束位置  
     private int paraNm=0;
     //列标题下子项 
     private List childpgvList = new ArrayList();
   
     public String getQryid() {
		return qryid;
 	}
 	public void setQryid(String qryid) {
 		this.qryid = qryid;
 	}
 	public String getParaid() {
 		return paraid;
 	}
 	public void setParaid(String paraid) {
 		this.paraid = paraid;
 	}
 	public String getParafatid() {
 		return parafatid;
 	}
 	public void setParafatid(String parafatid) {
 		this.parafatid = parafatid;
 	}
 	public String getParaname() {
 		return paraname;
 	}
 	public void setParaname(String paraname) {
 		this.paraname = paraname;
 	}
 	/**
 	 * Returns the live list. addChildpgvList appends to whichever list is current, so after
 	 * setChildpgvList(null) it throws NullPointerException.
 	 */
 	public List getChildpgvList() {
		return childpgvList;
	}
	public void setChildpgvList(List childpgvList) {
		this.childpgvList = childpgvList;
	}
	public void addChildpgvList(ParaoutGroupView pgv) {
		this.childpgvList.add(pgv);
	}
	public int getParaNm() {
		return paraNm;
	}
	public void setParaNm(int paraNm) {
		this.paraNm = paraNm;
	}

	/**
	 * paramNum, paracs and paraNm are plain counters that change only when set; none is computed
	 * from childpgvList.
	 */
	public int getParacs() {
		return paracs;
	}
 	public void setParacs(int paracs) {
 		this.paracs = paracs;
 	}
}
