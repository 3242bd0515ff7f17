package cn.com.telnovex.frame.txc.config.otp;

import java.util.List;

/**
 * &lt;validate-sequence&gt;: the TxInitializer classes run before the workflow steps.
 */
public class ValidateSequence {

	List items;

	public int getValidateSequenceItemCount() {
		return items.size();
	}

	public SequenceItem getValidateSequenceItem(int index) {
		return (SequenceItem) items.get(index);
	}
}
