package cn.com.telnovex.core.config.xml;

/**
 * A &lt;path virtual path/&gt; of the path map: a virtual path and the real folder it maps to.
 */
public class PathMapping {

	private String virtual;
	private String path;

	public String getVirtual() {
		return virtual;
	}

	public void setVirtual(String virtual) {
		this.virtual = virtual;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
