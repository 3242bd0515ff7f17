package cn.com.telnovex.e5s.query.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep copy of a serializable object graph, by writing it out and reading it back.
 */
public class deepClone {

	public static Object deepClone(Object obj) {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(obj);
			oo.close();
			ObjectInputStream oi = new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray()));
			return oi.readObject();
		} catch (Exception e) {
			throw new IllegalStateException("deep copy failed: " + e.getMessage(), e);
		}
	}
}
