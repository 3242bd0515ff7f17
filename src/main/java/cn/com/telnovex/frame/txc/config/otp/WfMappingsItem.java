package cn.com.telnovex.frame.txc.config.otp;

/**
 * One entry of &lt;wf-mappings&gt;: its &lt;wfi-mapping&gt;.
 */
public class WfMappingsItem {

	private WfiMapping wfiMapping;

	public WfiMapping getWfiMapping() {
		return wfiMapping;
	}

	public void setWfiMapping(WfiMapping wfiMapping) {
		this.wfiMapping = wfiMapping;
	}
}
