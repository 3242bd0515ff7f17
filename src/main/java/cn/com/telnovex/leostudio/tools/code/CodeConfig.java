/*
 * A bean pairing a code id with its display name; both fields are protected, so subclasses can
 * reach them directly.
 */
package cn.com.telnovex.leostudio.tools.code;

/**
 * 代码表的一项：代码和名称（title-config.xml 中 code 元素）。
 */
public class CodeConfig {
	protected String id;
	protected String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
