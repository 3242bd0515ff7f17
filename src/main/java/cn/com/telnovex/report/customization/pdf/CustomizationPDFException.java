/*
 * Checked exception for template report output that carries an integer error code along with its
 * message.
 */
package cn.com.telnovex.report.customization.pdf;

/**
 * 定制报表生成异常，带错误编号
 */
public class CustomizationPDFException extends Exception {
	private int errorCode;

	public CustomizationPDFException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
}
