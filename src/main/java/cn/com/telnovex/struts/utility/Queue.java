/*
 * Keeps distinct objects in insertion order up to a capacity, 50 by default, dropping the oldest
 * entry when full.
 */
package cn.com.telnovex.struts.utility;

import java.util.Vector;

import org.apache.log4j.Category;

public class Queue {
	protected static transient Category cat = Category
			.getInstance(Queue.class);

	private Vector queue = new Vector();

	private int size = 50;

	public Queue() {
	}

	public Queue(int size) {
		this.size = size;
	}

	/**
	 * 该插入操作保证按序插入队列
	 */
	public boolean add(Object o) {
		// Duplicates, judged by equals, are refused without evicting anything.
		if (queue.contains(o)) {
			return false;
		}
		if (queue.size() >= this.size) {
			// With capacity 10, adding 0 to 19 leaves 10 to 19, so re-adding 0 to 9 succeeds.
			queue.remove(0);
		}
		return queue.add(o);
	}

	public static void main(String[] arg) {
		Queue q = new Queue(10);

		for (int i = 0; i < 20; i++) {
			cat.debug("" + i + " = " + q.add(new Integer(i)));
		}

		for (int i = 0; i < 10; i++) {
			cat.debug("" + i + " = " + q.add(new Integer(i)));
		}
	}

}
