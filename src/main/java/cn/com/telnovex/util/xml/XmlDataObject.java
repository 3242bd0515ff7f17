/*
 * A mutable in-memory XML node: a name, a text value, a list of XmlAttribute objects and a list of
 * child XmlDataObject nodes. Child lookup by name scans only direct children, in insertion order.
 * getNodes walks a slash-separated path one level at a time and takes the first match at each
 * intermediate step.
 */
package cn.com.telnovex.util.xml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class XmlDataObject {
	public XmlDataObject() {
	}

	public boolean hasChildren() {
		if (nodelist == null || nodelist.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	public boolean hasAttribute() {
		if (attributes == null || attributes.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	public XmlDataObject(String name) {
		this.name = name;
	}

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

	/**
	 * Children keep insertion order, which getNode and the XML output follow.
	 */
	public void addNode(XmlDataObject data) {
		nodelist.add(data);
	}

	public Collection getNodes() {
		return nodelist;
	}

	public void addNodeValue(String name, String value) {
		XmlDataObject do1 = new XmlDataObject();
		do1.setName(name);
		do1.setValue(value);
		addNode(do1);
	}

	public void addAttribute(XmlAttribute attribute) {
		if (attribute != null) {
			attributes.add(attribute);
		}
	}

	public void addAttribute(String name, String value) {
		XmlAttribute attribute = new XmlAttribute();
		attribute.setName(name);
		attribute.setValue(value);
		addAttribute(attribute);
	}

	public Collection getAttributes() {
		return attributes;
	}

	/**
	 * Returns the first attribute with that name. If none matches, including when name is null, it
	 * throws instead of returning null.
	 */
	public String getAttributeValue(String name) {
		if (attributes != null) {
			Iterator iter = attributes.iterator();
			while (iter.hasNext()) {
				XmlAttribute element = (XmlAttribute) iter.next();
				if (element != null) {
					if (name != null && name.equals(element.getName())) {
						return element.getValue();
					}
				}
			}
		}
		throw new IllegalArgumentException("unknow attribute name '" + name
				+ "'");
	}

	/**
	 * For example, a leaf "a" with value "1" and no attributes prints "a=1" followed by a newline.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(name);
		buffer.append("=");
		if (hasAttribute()) {
			buffer.append(attributes);
		}
		if (hasChildren()) {
			buffer.append("\n");
			buffer.append(nodelist);
		} else {
			buffer.append(value);
		}
		buffer.append("\n");
		return buffer.toString();
	}

	/**
	 * Accepts the same slash-separated paths as getNodes.
	 */
	public XmlDataObject getNode(String name) {
		Collection list = getNodes(name);
		if (list != null && !list.isEmpty()) {
			// the first matching node is returned
			return (XmlDataObject) list.iterator().next();
		} else {
			return null;
		}
	}

	/**
	 * Only direct children with exactly this name match; a null name gives an empty list.
	 */
	protected Collection getNodesSig(String name) {
		ArrayList result = new ArrayList();
		if (nodelist != null) {
			Iterator iter = nodelist.iterator();
			while (iter.hasNext()) {
				XmlDataObject element = (XmlDataObject) iter.next();
				if (name != null) {
					if (name.equals(element.getName())) {
						result.add(element);
					}
				}
			}
			return result;
		} else {
			return result;
		}
	}

	public Collection getNodes(String path) {
		if (path != null) {
			if (path.indexOf("/") < 0) {
				return getNodesSig(path);
			}

			// split drops trailing empty segments, so "sub/" acts like "sub", and "/" gives no
			// segments and reaches the final return null. A leading or doubled slash produces an
			// empty segment, which throws.
			String[] sub = path.split("/");
			XmlDataObject children = this;
			if (sub != null) {
				for (int i = 0; i < sub.length; i++) {
					String subpath = sub[i];
					if (subpath == null || "".equals(subpath)) {
						throw new IllegalArgumentException("path '" + path
								+ "' invalid.subpath is null");
					}
					if ((i + 1) == sub.length) {
						// For example, "sub/socre/chiness" resolves sub, then socre, and returns
						// the chiness children of that socre.
						return children.getNodesSig(subpath);
					}
					children = children.getNode(subpath);
					// A missing intermediate node returns null rather than an empty list.
					if (children == null) {
						return null;
					}
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
		return null;
	}

	String name;
	String value;
	/**
	 * Both lists start empty, so the add methods need no null check.
	 */
	ArrayList attributes = new ArrayList();
	ArrayList nodelist = new ArrayList();
}
