/*
 * Common marker type for component parameter objects, declared Cloneable.
 */
package cn.com.telnovex.frame.ui.components;

public interface Parameters extends Cloneable{

}
