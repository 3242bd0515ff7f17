/*
 * Reads and writes license files made of "[license]" sections of name=value lines. load parses
 * each line with getProperty, starts a new License at each section header, and stores the finished
 * one by component. format and store write the same layout back out.
 */
package cn.com.telnovex.security.license;

import cn.com.telnovex.security.KeyUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

public class Loader {

	/**
	 * Lines before the first header are ignored, and a section without a component is dropped. A
	 * later section with the same component replaces the earlier one.
	 */
	public static Hashtable load(String file) throws Exception {
		InputStream is = null;
		BufferedReader br = null;
		try {
			Hashtable h = new Hashtable();
			License cur = null;
			String buf;
			is = KeyUtils.getInputStream(file);
			br = new BufferedReader(new InputStreamReader(is));
			while ((buf = br.readLine()) != null) {

				Attr attr = new Attr();
				getProperty(buf, attr);

				if ("[license]".equals(attr.name)) {
					if (cur != null && cur.getComponent() != null)
						h.put(cur.getComponent(), cur);
					cur = new License();
					continue;
				}

				if (cur != null) {

					cur.setAttribute(attr.name, attr.value);
				}
			}
			if (cur != null && cur.getComponent() != null)
				h.put(cur.getComponent(), cur);

			return h;
		} finally {
			// Closing the reader also closes the underlying input stream.
			if (br != null)
				br.close();
		}
	}
	
	static void output(License lic,PrintWriter pw) throws Exception {
		pw.println(format(lic));
	}
	/**
	 * Null fields are written as "null", which load would read back as that text.
	 */
	public static String format(License lic) {
		StringBuffer sb = new StringBuffer(); 
		sb.append("######################################################\n");
		sb.append("[license]\n");
		sb.append("component=" + lic.component + "\n");
		sb.append("expiration=" + lic.expiration + "\n");
		sb.append("ip=" + lic.ip + "\n");
		sb.append("serial=" + lic.serial + "\n");
		sb.append("type=" + lic.type + "\n");
		sb.append("units=" + lic.units + "\n");
		sb.append("signature=" + lic.signature + "\n");
		return sb.toString();
	}
	/**
	 * Licenses come out in hashtable order, not file order. The writer is flushed but not closed,
	 * so the stream stays open for the caller.
	 */
	public static void store(Hashtable licenses,OutputStream os) throws Exception {
		PrintWriter pw = new PrintWriter(os);
		pw.println("#");
		pw.println("#telnovex License");
		pw.println("#");
		for (Enumeration e = licenses.keys();e.hasMoreElements();) {
			String comp = (String)e.nextElement();
			License lic = (License)licenses.get(comp);
			output(lic,pw);
		}
		pw.flush();
	}
	static final int token_name = 0;
	static final int token_value = 1;
	// parses one "name=value" line, whitespace is skipped and '#' starts a comment
	static int getProperty(String buf,Attr attr) {
		// Step 0 collects the name, the first '=' moves to the value, and a second '=' ends both
		// tokens. So "a=b=c" gives name a and value b, and returns 1 at c. Whitespace is dropped
		// everywhere, so "x = one two" gives value "onetwo", and a header line has no '=' and
		// becomes the whole name.
		int step = 0;
		int pos = 0;
		for (int i = 0,len = buf.length(); i< len; i++) {
			char c = buf.charAt(i);
			if (c == '#')
				return 0;
			switch (step) {
			case token_name:
				if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
					break;
				if (c == '=') {
					step ++;
					pos = 0;
					break;
				}
				// Each line gets a fresh Attr from load, so the name and value start empty.
				attr.name += c;
				break;
			case token_value:
				if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
					break;
				if (c == '=') {
					step ++;
					pos = 0;
					break;
				}
				attr.value += c;
				break;
			default:
				return 1;
			}
		}
		return 0;
	}
	static class Attr {
		String name ="";
		String value = "";
	}
}
