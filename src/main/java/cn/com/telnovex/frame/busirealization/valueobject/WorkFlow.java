/*
 * Serializable description of one transaction as loaded from the workflow mappings: its function
 * id, name, description, type, lock, run, connection and limit flags, and its step map. String
 * fields start as "" and busiSeq starts as null, so a mapping without the matching child element
 * keeps those defaults.
 */
package cn.com.telnovex.frame.busirealization.valueobject;

import java.io.Serializable;
import java.util.HashMap;

public class WorkFlow implements Serializable {
	// 业务交易编号
	private String functionId = "";

	public  String getFunctionId() {
		return functionId;
	}

	public  void setFunctionId(String id) {
		functionId = id;
	}

	// 交易名称
	private String txsName = "";

	public  String getTxsName() {
		return txsName;
	}

	public  void setTxsName(String name) {
		txsName = name;
	}

	// 交易简单描述
	private String txsDesc = "";

	public  String getTxsDesc() {
		return txsDesc;
	}

	public  void setTxsDesc(String desc) {
		txsDesc = desc;
	}

	// 交易类型
	private String txsType = "";

	public  String getTxsType() {
		return txsType;
	}

	public  void setTxsType(String type) {
		txsType = type;
	}

	// 交易加锁标识
	private String lock = "";

	public  String getLock() {
		return lock;
	}

	public  void setLock(String flag) {
		lock = flag;
	}

	// 执行类型：1 同步 0异步
	private String runType = "";

	public  String getRunType() {
		return runType;
	}

	public  void setRunType(String type) {
		runType = type;
	}

	// 连接标识
	private String frameConnFlag = "";

	/**
	 * @return Returns the connFlag.
	 */
	public  String getFrameConnFlag() {
		return frameConnFlag;
	}

	/**
	 * @param connFlag
	 *            The connFlag to set.
	 */
	public  void setFrameConnFlag(String connFlag) {
		this.frameConnFlag = connFlag;
	}

	// 权限控制标识
	private String limitFlag = "";

	public  String getLimitFlag() {
		return limitFlag;
	}

	public void setLimitFlag(String limitFlag) {
		this.limitFlag = limitFlag;
	}

	/**
	 * When filled by ZzdsXmlParser, this maps position keys ("0", "1", ...) to SequenceView; it
	 * stays null when the mapping had no wf-sequence child. The setter stores the caller's map
	 * itself, so later changes to that map show through here.
	 */
	private HashMap busiSeq = null;

	public  HashMap getBusiSeq() {
		return busiSeq;
	}

	public  void setBusiSeq(HashMap seq) {
		busiSeq = seq;
	}

	public WorkFlow() {

	}

	/**
	 * Sets every field except txsType and limitFlag, which keep "".
	 */
	public WorkFlow(String functionId, String txsName, String txsDesc, String lock, String runType, HashMap busiSeq,String frameConnFlag) {
		this.functionId = functionId;
		this.txsName = txsName;
		this.txsDesc = txsDesc;
		this.lock = lock;
		this.runType = runType;
		this.busiSeq = busiSeq;
		this.frameConnFlag = frameConnFlag;
	}
			

}
