/*
 * Button parameters plus the download path, online-open flag and target window name.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.button.ButtonParams;

public interface DownLoadParams extends ButtonParams{
    boolean isOnLineOpen();
    
    String getPath();
    
    String getTarget();
}
