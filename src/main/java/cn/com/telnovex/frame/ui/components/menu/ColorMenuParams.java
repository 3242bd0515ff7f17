/*
 * Marker type for color menu parameters; it adds nothing to MenuParams.
 */
package cn.com.telnovex.frame.ui.components.menu;

public interface ColorMenuParams extends MenuParams {

	

}
