/*
 * Stand-in for the freecom framework's Replacer (outside code that no registry serves), written
 * from its caller: a regular expression and the text that replaces each of its matches.
 */
package cn.com.freecom.frame.file;

public class Replacer {
	private String regex;
	private String replacement;

	public Replacer(String regex, String replacement) {
		this.regex = regex;
		this.replacement = replacement;
	}

	public String replace(String text) {
		return text.replaceAll(regex, replacement);
	}
}
