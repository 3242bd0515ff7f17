/*
 * Carries one query box record as plain properties, from its id, order number and query service id
 * to its url, release state, creator and approver, with no logic beyond get and set.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

/**
 * <p>Title: QueryBoxView </p>
 */
public class QueryBoxView implements Serializable{
	/**
	 * No field has an initializer, so every property reads as null until set, unlike the
	 * empty-string defaults used by the parameter classes.
	 */
	private String boxId; //boxid
	private String xh;//序号
	private String qryserId;// 查询服务ID
	private String qryserFlag;
	private String name;// 名称
	private String locan;
	private String tranpara;// 传入参数
	private String type;// 类别
	private String url;//保存url
	private String relestat;
	private String creator;
	private String approver;
	
	/**
	 * The accessors store and return values unchanged, with no trimming or null handling, so null
	 * and padded text pass through as given.
	 */
	public String getBoxId() {
		return boxId;
	}
	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getQryserId() {
		return qryserId;
	}
	public void setQryserId(String qryserId) {
		this.qryserId = qryserId;
	}
	public String getQryserFlag() {
		return qryserFlag;
	}
	public void setQryserFlag(String qryserFlag) {
		this.qryserFlag = qryserFlag;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLocan() {
		return locan;
	}
	public void setLocan(String locan) {
		this.locan = locan;
	}
	public String getTranpara() {
		return tranpara;
	}
	public void setTranpara(String tranpara) {
		this.tranpara = tranpara;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getRelestat() {
		return relestat;
	}
	public void setRelestat(String relestat) {
		this.relestat = relestat;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getApprover() {
		return approver;
	}
	public void setApprover(String approver) {
		this.approver = approver;
	}
	
}
