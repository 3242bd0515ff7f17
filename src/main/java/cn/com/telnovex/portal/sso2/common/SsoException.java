/*
 * Checked exception for sign-on failures, with an optional message.
 */
package cn.com.telnovex.portal.sso2.common;

public class SsoException extends Exception {
	private static final long serialVersionUID = 1L;

	public SsoException() {
	}

	public SsoException(String description) {
		super(description);
	}

}
