package cn.com.telnovex.frame.txc.config.otp;

import java.util.List;

/**
 * &lt;workflow-sequence&gt;: the TxCommand classes of the workflow, run in order.
 */
public class WorkflowSequence {

	List items;

	public int getWorkflowSequenceItemCount() {
		return items.size();
	}

	public SequenceItem getWorkflowSequenceItem(int index) {
		return (SequenceItem) items.get(index);
	}
}
