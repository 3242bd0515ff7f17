/*
 * Declares no members of its own beyond those of Parameters.
 */
package cn.com.telnovex.frame.ui.components.grid;

import cn.com.telnovex.frame.ui.components.Parameters;

public interface PageParams extends Parameters{

}
