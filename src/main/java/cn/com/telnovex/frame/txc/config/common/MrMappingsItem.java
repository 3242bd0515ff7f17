package cn.com.telnovex.frame.txc.config.common;

/**
 * One entry of &lt;mr-mappings&gt;: its &lt;work-flow&gt;.
 */
public class MrMappingsItem {

	private WorkFlow workFlow;

	public WorkFlow getWorkFlow() {
		return workFlow;
	}

	public void setWorkFlow(WorkFlow workFlow) {
		this.workFlow = workFlow;
	}
}
