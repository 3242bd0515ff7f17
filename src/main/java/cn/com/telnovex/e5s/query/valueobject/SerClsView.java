/*
 * Serializable bean for a class entry with an id, a number, a name and a fatid value, each exposed
 * through one getter and one setter.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

public class SerClsView implements Serializable{


	/**
	 * Strings start empty and clsnum starts at 0, so a getter returns null only after a setter
	 * stores null.
	 */
	private String clsId = "";
	
	private int clsnum = 0;
	
	private String clsName = "";
	
	private String fatid = "";
	
	public String getClsId() {
		return clsId;
	}
	public String getClsName() {
		return clsName;
	}
	public int getClsnum() {
		return clsnum;
	}
	public String getFatid() {
		return fatid;
	}
	public void setClsId(String clsId) {
		this.clsId = clsId;
	}
	public void setClsName(String clsName) {
		this.clsName = clsName;
	}
	public void setClsnum(int clsnum) {
		this.clsnum = clsnum;
	}
	public void setFatid(String fatid) {
		this.fatid = fatid;
	}
	
	
}
