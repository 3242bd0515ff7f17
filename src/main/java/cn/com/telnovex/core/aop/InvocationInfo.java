package cn.com.telnovex.core.aop;

/**
 * One intercepted call, handed to each Interceptor: the target object and the exception the call
 * threw (null while it has not thrown).
 */
public class InvocationInfo {

	private final Object originalObject;
	private Throwable exception;

	public InvocationInfo(Object originalObject) {
		this.originalObject = originalObject;
	}

	public Object getOriginalObject() {
		return originalObject;
	}

	public Throwable getException() {
		return exception;
	}

	void setException(Throwable exception) {
		this.exception = exception;
	}
}
