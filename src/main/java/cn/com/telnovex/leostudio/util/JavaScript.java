package cn.com.telnovex.leostudio.util;

public interface JavaScript {
	/**
	 * 得到JAVASCRIPT
	 * @return java.lang.String
	 */
	public String toJavaScript();
}
