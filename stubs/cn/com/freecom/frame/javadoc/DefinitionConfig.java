/*
 * Stand-in for the freecom framework's DefinitionConfig (outside code that no registry serves),
 * written from its caller: one named definition of a DomainConfig and its regular expression.
 */
package cn.com.freecom.frame.javadoc;

public class DefinitionConfig {
	private String pattern;

	public DefinitionConfig(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}
}
