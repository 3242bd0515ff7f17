package cn.com.telnovex.frame.log2.filelog.bean;

/**
 * The class and method that StackUtils reads from the call stack for a log record.
 */
public class StackMsgBean {

	private String className;

	private String methodName;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
}
