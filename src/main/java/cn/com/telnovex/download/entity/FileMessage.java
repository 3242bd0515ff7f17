/*
 * Serializable record of one downloadable attachment: a sequence id, title, remark, creation date,
 * creator and unit ids, state, file name, owning business system code, download count, and either
 * the file bytes or the file's path on the server. It has only a no-argument constructor and plain
 * getters and setters with no checks, so every field stays null or 0 until set. FileUpload fills
 * one from request parameters, and FileMessageDomain passes it to and from the DAO.
 */
package cn.com.telnovex.download.entity;

import java.io.Serializable;
import java.sql.Date;

public class FileMessage implements Serializable{
	public FileMessage() {
	}

	/**
	 * 文件在服务器上的路径
	 * @return
	 */
	public String getFileURL() {
		return fileURL;
	}

	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}

	/**
	 * Returns the held array itself, not a copy, so a caller that writes into it changes this
	 * record's content.
	 */
	public byte[] getFiledata() {
		return filedata;
	}

	public int getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	public String getRemark() {
		return remark;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getState() {
		return state;
	}

	public String getAnnexname() {
		return annexname;
	}

	public String getIssueuserid() {
		return issueuserid;
	}

	public String getTitle() {

		return title;
	}

	public String getIssueorganid() {
		return issueorganid;
	}

	public void setBusinesssystemcode(String businesssystemcode) {
		this.businesssystemcode = businesssystemcode;
	}

	/**
	 * Keeps the caller's array as given; later changes to that array show through getFiledata.
	 */
	public void setFiledata(byte[] filedata) {
		this.filedata = filedata;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setAnnexname(String annexname) {
		this.annexname = annexname;
	}

	public void setIssueuserid(String issueuserid) {
		this.issueuserid = issueuserid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIssueorganid(String issueorganid) {
		this.issueorganid = issueorganid;
	}

	public String getBusinesssystemcode() {
		return businesssystemcode;
	}

	/**
	 * Stays 0 on records built by the create path of FileUpload; the update path sets it from
	 * UpdateId.
	 */
	private int id;/*流水号*/
	private String title;/*标题说明*/
	private String remark;/*备注*/
	private Date createDate;/*建立日期*/
	private String issueuserid;/*建立人用户ID*/
	private byte[] filedata;/*附件内容*/
	private String state;/*状态*/
	private String annexname;/*附件的文件名*/
	private String issueorganid;/*单位ID*/
	private String businesssystemcode;/*业务归属系统code*/
	/**
	 * Stays 0 unless set; FileUpload never sets it.
	 */
	private int count;/*下载次数*/
	private String fileURL;/*附件在服务器上的路径*/

}
