/*
 * Stand-in for the freecom framework's FileFinder (outside code that no registry serves), written
 * from its caller: finds every match of a regular expression in a text and hands each match through
 * the replacers in turn, e.g. pattern serviceID="[^"]*" with replacers that drop serviceID=" and
 * the quote turns serviceID="S1" into S1.
 */
package cn.com.freecom.frame.file;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileFinder {
	private Pattern pattern;
	private Replacer[] replace = new Replacer[0];

	public void setPattern(String pattern) {
		this.pattern = Pattern.compile(pattern);
	}

	public void setReplace(Replacer[] replace) {
		this.replace = replace;
	}

	public Collection getValue(CharSequence source) {
		ArrayList result = new ArrayList();
		Matcher matcher = pattern.matcher(source);
		while (matcher.find()) {
			String value = matcher.group();
			for (int i = 0; i < replace.length; i++) {
				value = replace[i].replace(value);
			}
			result.add(value);
		}
		return result;
	}
}
