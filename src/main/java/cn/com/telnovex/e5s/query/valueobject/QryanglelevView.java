package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

/**
 * 角度分析时查询结果筛选字段对应的各个层级对象定义
 */
public class QryanglelevView  implements Serializable {
   /**
    * 查询ID
    */
   private String qryid = "";

   /**
    * 参数ID
    */
   private String paraid = "";

   /**
    * 指标层级
    */
   private String lev = "";

   /**
    * 指标层级名称
    */
   private String levname = "";

   /**
    * 指标层级关联字段
    */
   private String field = "";

   /**
    * 指标层级过滤字段
    */
   private String filtfield = "";
   
   
	/**
	 * @return the field
	 */
	public String getField() {
		// Every field starts as "", so the getters return "" rather than null unless a setter
		// stored null.
		return field;
	}
	/**
	 * @return the filtfield
	 */
	public String getFiltfield() {
		return filtfield;
	}
	/**
	 * @return the lev
	 */
	public String getLev() {
		return lev;
	}
	/**
	 * @return the levname
	 */
	public String getLevname() {
		return levname;
	}
	/**
	 * @return the paraid
	 */
	public String getParaid() {
		return paraid;
	}
	/**
	 * @return the qryid
	 */
	public String getQryid() {
		return qryid;
	}
	/**
	 * @param field the field to set
	 */
	public void setField(String field) {
		// The setters store values as given, with no trimming or null replacement, unlike
		// ParameterOfInDef.setValue.
		this.field = field;
	}
	/**
	 * @param filtfield the filtfield to set
	 */
	public void setFiltfield(String filtfield) {
		this.filtfield = filtfield;
	}
	/**
	 * @param lev the lev to set
	 */
	public void setLev(String lev) {
		this.lev = lev;
	}
	/**
	 * @param levname the levname to set
	 */
	public void setLevname(String levname) {
		this.levname = levname;
	}
	/**
	 * @param paraid the paraid to set
	 */
	public void setParaid(String paraid) {
		this.paraid = paraid;
	}
	/**
	 * @param qryid the qryid to set
	 */
	public void setQryid(String qryid) {
		this.qryid = qryid;
	}
}
