package cn.com.telnovex.frame.webcomponent.engine;

/**
 * State of one component for ComponentBuilder.putState: visible and enabled unless set otherwise.
 */
public class ComponentState {

	private boolean enabled = true;
	private boolean visibility = true;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

}
