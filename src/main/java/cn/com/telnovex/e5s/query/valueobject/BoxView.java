/*
 * Serializable bean of eight String properties, each defaulting to an empty string and exposed
 * through a plain getter and setter. None of the setters checks its input, so null can replace an
 * empty default. Because it does not extend BeanToString, toString gives Object's identity text,
 * and BeanDataUtils.toString is the way to show its values.
 */
package cn.com.telnovex.e5s.query.valueobject;

public class BoxView implements java.io.Serializable {
	
	   private String boxId="";

	   private String boxName="";

	   private String relestat="";

	   private String remark="";

	   private String qryserId="";

	   private String creator="";

	   private String approver="";
	   
	   /**
	    * Stored as free text. Nothing in this class checks that it matches a clsId held by
	    * BoxClsView or DsView.
	    */
	   private String clsId="";

	public String getApprover() {
		return approver;
	}

	public String getBoxId() {
		return boxId;
	}

	public String getBoxName() {
		return boxName;
	}

	public String getClsId() {
		return clsId;
	}

	public String getCreator() {
		return creator;
	}

	public String getQryserId() {
		return qryserId;
	}

	public String getRelestat() {
		return relestat;
	}

	public String getRemark() {
		return remark;
	}

	public void setApprover(String approver) {
		this.approver = approver;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	public void setBoxName(String boxName) {
		this.boxName = boxName;
	}

	public void setClsId(String clsId) {
		this.clsId = clsId;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setQryserId(String qryserId) {
		this.qryserId = qryserId;
	}

	public void setRelestat(String relestat) {
		this.relestat = relestat;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	
	   
	   
}
