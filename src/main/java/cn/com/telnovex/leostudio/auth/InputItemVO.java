/*
 * Serializable bean for one request input item: function and service ids, function and input
 * names, property, state, remark and identiyid.
 */
package cn.com.telnovex.leostudio.auth;

import java.io.Serializable;

/**
 * <p><b>请求权限控制</b></p>
 * <p>请求权限状态实体类</p>
 */ 

public class InputItemVO implements Serializable{

	private String funid;		//功能内码
	private String serviceid;	//请求内码
	private String funname;		//功能名称
	private String property;	//属性
	private String inputname;	//输入项名称
	private String state;		//有效状态
	private String remark;		//备注
	private String identiyid;

	/**
	 * Sets nothing, so every field reads null until its setter runs, unlike FunItemVO, whose
	 * strings start as "".
	 */
	public InputItemVO() {
	}
	public String getFunname(){
		return this.funname;
	}
	public String getInputname(){
		return this.inputname;
	} 
	public String getProperty(){
		return this.property;
	}
	public String getRemark(){
		return this.remark;
	}
	public String getServiceid(){
		return this.serviceid;
	}
	public String getState(){
		return this.state;
	}
	public String getIdentiyid(){
		return this.identiyid;
	}
	public String getFunid(){
		return this.funid;
	}
	public void setFunname(String f){
		this.funname = f;
	}
	public void setInputname(String f){
		this.inputname = f;
	}
	public void setProperty(String f){
		this.property = f;
	}
	public void setRemark(String f){
		this.remark = f;
	}
	public void setServiceid(String f){
		this.serviceid = f;
	}
	public void setState(String f){
		this.state = f;
	}
	public void setIdentiyid(String f){
		this.identiyid = f;
	}
	public void setFunid(String f){
		this.funid = f;
	}
}
