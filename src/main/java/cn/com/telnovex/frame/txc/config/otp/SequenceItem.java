package cn.com.telnovex.frame.txc.config.otp;

/**
 * One step of a class sequence: its &lt;wfi-class&gt;.
 */
public class SequenceItem {

	private final WfiClass wfiClass;

	SequenceItem(WfiClass wfiClass) {
		this.wfiClass = wfiClass;
	}

	public WfiClass getWfiClass() {
		return wfiClass;
	}
}
