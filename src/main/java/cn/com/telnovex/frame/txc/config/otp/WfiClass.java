/*
 * Holds the class name that WfMappings copies from one wfi-class element's mainClass attribute.
 */
package cn.com.telnovex.frame.txc.config.otp;

/**
 * A &lt;wfi-class mainClass="..."/&gt; step.
 */
public class WfiClass {

	private String mainClass;

	public String getMainClass() {
		return mainClass;
	}

	public void setMainClass(String mainClass) {
		this.mainClass = mainClass;
	}
}
