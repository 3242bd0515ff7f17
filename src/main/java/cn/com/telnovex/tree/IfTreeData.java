package cn.com.telnovex.tree;

import java.util.List;
import java.util.Map;

/**
 * <p>Title: TreeView</p>
 * <p>Description: 数据源接口</p>
 */
public interface IfTreeData {
    public List getTreeData(Map param);
}
