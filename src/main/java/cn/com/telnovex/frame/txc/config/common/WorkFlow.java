package cn.com.telnovex.frame.txc.config.common;

/**
 * A &lt;work-flow&gt; element: the request id, the function (workflow) id it maps to, the protocol
 * type (LOCAL, EJB, ...) and the server version ("1.0" or "2.0").
 */
public class WorkFlow {

	private String requestId;
	private String functionId;
	private String protocoltype;
	private String version;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public String getProtocoltype() {
		return protocoltype;
	}

	public void setProtocoltype(String protocoltype) {
		this.protocoltype = protocoltype;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
