/*
 * Builds an isc.ToolStrip whose members array refers to each child by jsId, with Separator
 * children written as the string "separator". Children stay in insertion order in members, the
 * list that addItem, remove and iterator share.
 */
package cn.com.telnovex.frame.webcomponent;

import cn.com.telnovex.frame.webcomponent.base.BaseComponent;
import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.Container;
import cn.com.telnovex.frame.webcomponent.engine.ComponentState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 工具栏<br>
 * 工具栏是一个容器，必须用addItem方法添加组件到工具栏<br>
 * 本工具栏目前的实现是使用ToolStrip<br>
 */
public class Toolbar extends BaseComponent implements Container {

    private List members = new ArrayList();

    public String create(ComponentState state) {
        StringBuffer sb = new StringBuffer();
        sb.append("isc.ToolStrip.create({");
        sb.append(this.constructAtrribute(state));
        sb.append("});");
        return sb.toString();
    }

    /**
     * 提供子类添加属性的方法
     */
    protected String constructAtrribute(){
        StringBuffer sb = new StringBuffer();
        sb.append(super.constructAtrribute());
        if (members.size() >= 1) {
            // Example: buttons whose jsIds are b1 and b2 around a Separator give
            // members:[b1,"separator",b2],.
            sb.append("members:[");
            Iterator iter = members.iterator();
            while (iter.hasNext()) {
                Component c = (Component) iter.next();
                if (c instanceof Separator) {
                    // 分隔符
                    sb.append("\"separator\"").append(",");
                } else {
                    sb.append(c.getJsId()).append(",");
                }
            }
            // Removes the comma after the final member; the size check guarantees at least one
            // entry.
            sb.deleteCharAt(sb.length()-1);
            sb.append("],");
        }
        return sb.toString();
    }

    public void addItem(Component component) {
        // Null and repeated children are skipped by equals; a Separator compares by identity, so
        // each instance can be added only once.
        if (component != null && !members.contains(component)) {
            members.add(component);
        }
    }

    public int remove(Component component) {
        // Returns the former position, or -1 when the component is absent.
        int index = members.indexOf(component);
        if (index != -1) members.remove(index);
        return index;
    }

    public Iterator iterator() {
        return members.iterator();
    }
}
