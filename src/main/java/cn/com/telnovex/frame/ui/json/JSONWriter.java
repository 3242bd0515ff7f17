/*
 * Turns a Java object graph into JSON by recursive dispatch on each value's runtime type,
 * appending to one StringBuffer per write call. Maps, collections, arrays and beans are pushed
 * onto calls while their contents are written and popped afterwards. calls therefore holds the
 * chain of containers above the value being written, which is what the null-for-repeat rule
 * checks. Beans are read through java.beans introspection. calls is instance state, so a writer
 * serves one write at a time.
 */
package cn.com.telnovex.frame.ui.json;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes a Java value as JSON text: maps and beans (through their getters) become objects,
 * collections and arrays become arrays, dates are written as "yyyy-MM-dd HH:mm:ss". A bean
 * already being written is written as null, so cycles end. With emitClassName the class name of
 * each bean is written as its "class" property.
 */
public class JSONWriter {

	private boolean emitClassName;

	/**
	 * Compared by identity (==), not equals. Equal but distinct maps are both written, and an
	 * object that appears twice side by side, not nested, is written twice.
	 */
	private List calls = new ArrayList();

	public JSONWriter(boolean emitClassName) {
		this.emitClassName = emitClassName;
	}

	public JSONWriter() {
		// The no-argument writer includes the "class" property.
		this(true);
	}

	public String write(Object object) {
		StringBuffer sb = new StringBuffer();
		value(sb, object);
		return sb.toString();
	}

	private void value(StringBuffer sb, Object object) {
		if (object == null || writing(object)) {
			sb.append("null");
		} else if (object instanceof Class) {
			// A Class value is written as its name in quotes, not introspected as a bean.
			string(sb, ((Class) object).getName());
		} else if (object instanceof Boolean || object instanceof Number) {
			// Written with toString, so Integer 5 gives 5 and Double 2.5 gives 2.5.
			sb.append(object);
		} else if (object instanceof String || object instanceof Character) {
			string(sb, object.toString());
		} else if (object instanceof Date) {
			// A new formatter per date, using the JVM default time zone.
			string(sb, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) object));
		} else if (object instanceof Map) {
			calls.add(object);
			map(sb, (Map) object);
			// Removes the entry just added; nested calls have already removed their own.
			calls.remove(calls.size() - 1);
		} else if (object instanceof Collection || object.getClass().isArray()) {
			calls.add(object);
			array(sb, object);
			calls.remove(calls.size() - 1);
		} else {
			calls.add(object);
			bean(sb, object);
			calls.remove(calls.size() - 1);
		}
	}

	private boolean writing(Object object) {
		for (int i = 0; i < calls.size(); i++) {
			if (calls.get(i) == object)
				return true;
		}
		return false;
	}

	private void map(StringBuffer sb, Map map) {
		sb.append('{');
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			// Keys go through String.valueOf, so Integer 1 becomes "1" and a null key becomes
			// "null".
			string(sb, String.valueOf(e.getKey()));
			sb.append(':');
			value(sb, e.getValue());
			if (it.hasNext())
				sb.append(',');
		}
		sb.append('}');
	}

	private void array(StringBuffer sb, Object object) {
		sb.append('[');
		if (object instanceof Collection) {
			for (Iterator it = ((Collection) object).iterator(); it.hasNext();) {
				value(sb, it.next());
				if (it.hasNext())
					sb.append(',');
			}
		} else {
			int length = Array.getLength(object);
			for (int i = 0; i < length; i++) {
				if (i > 0)
					sb.append(',');
				value(sb, Array.get(object, i));
			}
		}
		sb.append(']');
	}

	private void bean(StringBuffer sb, Object object) {
		sb.append('{');
		boolean first = true;
		if (emitClassName) {
			sb.append("\"class\":");
			string(sb, object.getClass().getName());
			first = false;
		}
		try {
			// Stopping at Object.class leaves out getClass, so "class" appears only through
			// emitClassName.
			BeanInfo info = Introspector.getBeanInfo(object.getClass(), Object.class);
			PropertyDescriptor[] props = info.getPropertyDescriptors();
			for (int i = 0; i < props.length; i++) {
				Method getter = props[i].getReadMethod();
				// A property with no getter is left out.
				if (getter == null || getter.getParameterTypes().length > 0)
					continue;
				Object value = getter.invoke(object, new Object[0]);
				if (!first)
					sb.append(',');
				first = false;
				string(sb, props[i].getName());
				sb.append(':');
				value(sb, value);
			}
		} catch (Exception e) {
			// The try also covers the nested value calls, so a failure deep in the graph is
			// wrapped again at each bean level. The exception replaces the result of write.
			throw new IllegalStateException("JSON: cannot write " + object.getClass().getName(), e);
		}
		sb.append('}');
	}

	private void string(StringBuffer sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '<': sb.append("\\u003c"); break;
			case '>': sb.append("\\u003e"); break;
			case '&': sb.append("\\u0026"); break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029')
					sb.append(String.format("\\u%04x", Integer.valueOf(c)));
				else
					sb.append(c);
			}
		}
		sb.append('"');
	}
}
