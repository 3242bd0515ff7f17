/*
 * Escapes quotes in a sample message for use inside a JavaScript string literal, then prints the
 * working directory.
 */
package cn.com.telnovex.util.xmlprocotol.test;

import cn.com.telnovex.util.xml.debug.Debug;

import java.io.File;

public class TestJavaScript {
	public static void main(String[] args){
		String message="提示信息：处理用户登录失败！get connection error! \"name\" initiation datasource[ds-app] error!Unable to resolve 'ds-app' Resolved ";
		// In a replaceAll replacement a backslash must itself be escaped, so each ' becomes \'.
		message = message.replaceAll("'", "\\\\'");
		message = message.replaceAll("\"", "\\\\\"");
		Debug.println(message);
		File file = new File(".");
		Debug.println(file.getAbsolutePath());

	}
}
