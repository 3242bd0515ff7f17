/*
 * A placeholder child with empty ids and empty script; Menu and Toolbar detect it with instanceof
 * and write their own separator marker in its place.
 */
package cn.com.telnovex.frame.webcomponent;

import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.engine.ComponentState;

/**
 * 分隔符<br>
 */
public class Separator implements Component {

    public String getId() {
        return "";
    }

    public String getJsId() {
        return "";
    }

    public void setId(String id) {
    }

    public String create(ComponentState state) {
        return "";
    }

}
