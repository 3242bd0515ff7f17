/*
 * Serializable holder for one step of a workflow sequence, filled from the attributes of a
 * wfi-class element. Every field defaults to "", so the getters return null only if a setter was
 * given null.
 */
package cn.com.telnovex.frame.busirealization.valueobject;

import java.io.Serializable;

public class SequenceView implements Serializable{
	private String conClass = "";

	private String method = "";

	private String mainClass = "";

	private String result = "";

	private String sufClass = "";

	private String sufMethod = "";

	public String getConClass() {
		return conClass;
	}

	public void setConClass(String conClass) {
		this.conClass = conClass;
	}

	public void setMainClass(String mainClass) {
		this.mainClass = mainClass;
	}

	public String getMainClass() {
		return mainClass;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String mastName) {
		this.method = mastName;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Fields appear in the order conClass, method, result, mainClass, sufClass, sufMethod, which
	 * differs from their declaration order.
	 */
	public String toString() {
		return "conClass=" + conClass + ",method=" + method + ",result="
				+ result + ",mainClass=" + mainClass + ",sufClass=" + sufClass
				+ ",sufMethod=" + sufMethod;
	}

	public String getSufClass() {
		return sufClass;
	}

	public void setSufClass(String sufClass) {
		this.sufClass = sufClass;
	}

	public String getSufMethod() {
		return sufMethod;
	}

	public void setSufMethod(String sufMethod) {
		this.sufMethod = sufMethod;
	}

}
