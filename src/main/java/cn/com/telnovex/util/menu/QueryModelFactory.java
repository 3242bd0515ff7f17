/*
 * Declares an empty class with no members or behaviour.
 */
package cn.com.telnovex.util.menu;

public class QueryModelFactory {

}
