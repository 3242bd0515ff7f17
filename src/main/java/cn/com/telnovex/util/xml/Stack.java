/*
 * Last-in, first-out store over an ArrayList: push appends at the end and pop removes from that
 * same end.
 */
package cn.com.telnovex.util.xml;

import java.util.ArrayList;

/**
 * 解析XML时保存上级节点的栈；栈空时pop返回null。
 */
public class Stack {
	private ArrayList items = new ArrayList();

	public void push(Object item) {
		items.add(item);
	}

	public Object pop() {
		if (items.isEmpty()) {
			return null;
		}
		return items.remove(items.size() - 1);
	}
}
