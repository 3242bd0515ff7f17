/*
 * Extends Sequence with a getId overload returning a raw ArrayList.
 */
package cn.com.telnovex.core.util;

import java.util.ArrayList;

public interface IdFactory extends Sequence {
	ArrayList getId(String coreName,int count);
}
