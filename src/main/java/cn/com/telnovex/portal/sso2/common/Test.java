/*
 * Standalone entry point that prints the resolved path of the sos.properties classpath resource.
 */
package cn.com.telnovex.portal.sso2.common;

import java.util.ArrayList;
import java.util.List;

public class Test {

	public static void main(String[] args) {
		System.out.print(Test.class.getResource("/sos.properties").getPath());
		List list = new ArrayList();
		list.get(0);
	}
}
