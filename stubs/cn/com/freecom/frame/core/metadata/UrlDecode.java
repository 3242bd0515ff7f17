/*
 * Stand-in for the freecom framework's UrlDecode (outside code that no registry serves), written
 * from its caller: finds the names of the parameters that stand between a start and an end mark in
 * a URL, e.g. "a.do?id={ID}" with "{" and "}" gives ID.
 */
package cn.com.freecom.frame.core.metadata;

import java.util.ArrayList;
import java.util.Collection;

public class UrlDecode {
	private String url;
	private String start;
	private String end;
	private boolean replaceEnd;
	private ArrayList parameter = new ArrayList();

	public UrlDecode(String url, String start, String end) {
		this.url = url;
		this.start = start;
		this.end = end;
	}

	/** true: the end mark is dropped from each name found; false: it stays on the name */
	public void setReplaceEnd(boolean replaceEnd) {
		this.replaceEnd = replaceEnd;
	}

	public void parser() {
		parameter.clear();
		int from = url.indexOf(start);
		while (from >= 0) {
			int to = url.indexOf(end, from + start.length());
			if (to < 0) {
				break;
			}
			parameter.add(url.substring(from + start.length(), replaceEnd ? to : to + end.length()));
			from = url.indexOf(start, to + end.length());
		}
	}

	/** the names found by parser(), in order */
	public Collection getParameter() {
		return parameter;
	}
}
