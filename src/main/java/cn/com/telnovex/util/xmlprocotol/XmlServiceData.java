/*
 * Carries the result of a service: the XML text for the client and the id of the requesting user.
 */
package cn.com.telnovex.util.xmlprocotol;

/**
 * 服务处理的结果：返回给客户端的XML数据和请求的用户。
 */
public class XmlServiceData {
	private String data;
	private String userId;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
