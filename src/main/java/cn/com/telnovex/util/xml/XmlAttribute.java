/*
 * A name and value pair; name is the field inherited from XmlNode, and toString gives name=value.
 */
package cn.com.telnovex.util.xml;

/**
 * 节点的属性：名称和值。
 */
public class XmlAttribute extends XmlNode {
	protected String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
