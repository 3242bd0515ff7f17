/*
 * Checked exception for dynamic report output that keeps an integer error code.
 */
package cn.com.telnovex.report.dynamic.pdf;

/**
 * 动态报表生成异常，带错误编号
 */
public class DynamicPDFException extends Exception {
	private int errorCode;

	public DynamicPDFException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
}
