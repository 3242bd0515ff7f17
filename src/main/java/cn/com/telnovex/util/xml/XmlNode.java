/*
 * Holds a node name for subclasses; it declares no methods.
 */
package cn.com.telnovex.util.xml;

public class XmlNode {
	/**
	 *
	 * 节点的名称。
	 */
	protected String name;
}
