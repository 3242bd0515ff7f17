/*
 * Mutable holder for an event name, its script body and its argument list; ObservableImpl stores
 * these under derived keys and EventWriter turns them into functions.
 */
package cn.com.telnovex.frame.ui.components.event;

public class EventListenerImpl implements EventListener {
	private String event;

	private String script;

	private String arguments;

	public String getEvent() {
		return event;
	}

	public String getScript() {
		return script;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getArguments() {
		return arguments;
	}

	public void setArguments(String arguments) {
		this.arguments = arguments;
	}
}
