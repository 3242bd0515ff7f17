package cn.com.telnovex.frame.ui.json;

/**
 * Collects the parse errors of one input in a buffer; subclasses decide where it goes at end().
 */
public class BufferErrorListener implements JSONErrorListener {

	protected StringBuffer buffer = new StringBuffer();

	private String input;

	public void start(String input) {
		this.input = input;
		buffer.setLength(0);
	}

	public void error(String message, int column) {
		buffer.append("expected ").append(message).append(" at column ").append(column)
				.append(" of ").append(input).append('\n');
	}

	public void end() {
	}
}
