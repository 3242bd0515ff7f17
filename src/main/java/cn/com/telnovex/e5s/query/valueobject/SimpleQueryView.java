/*
 * Serializable bean carrying a query id and name, a class id and name, and a comment string
 * through getters and setters.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;

public class SimpleQueryView implements Serializable {
	
	/**
	 * Unlike the sibling beans, these fields start as null and are package-visible, so code in
	 * this package can read or set them without the accessors.
	 */
	String qryId = null;
	String qryName = null;
	String classId = null;
	String className = null;
	String strComment = null;
	public String getQryId() {
		return qryId;
	}
	public void setQryId(String qryId) {
		this.qryId = qryId;
	}
	public String getQryName() {
		return qryName;
	}
	public void setQryName(String qryName) {
		this.qryName = qryName;
	}
	public String getStrComment() {
		return strComment;
	}
	public void setStrComment(String strComment) {
		this.strComment = strComment;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}

}
