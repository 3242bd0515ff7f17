/*
 * JUnit 3 TestCase with one test method, testExecute, whose body is empty.
 */
package cn.com.telnovex.frame.utility;

import junit.framework.TestCase;

public class ActionBaseTest extends TestCase {

	public void testExecute() {
	}
}
