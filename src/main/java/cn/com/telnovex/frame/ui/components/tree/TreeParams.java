/*
 * Settings that TreePanel reads to build a tree: data source, loading, checking and display
 * options. Datasets and mappings are collected through the add methods and read back as lists.
 * When no datasets were added, TreePanel falls back to the comma-separated getResponseDataSet.
 */
package cn.com.telnovex.frame.ui.components.tree;

import cn.com.telnovex.frame.ui.components.event.Observable;
import cn.com.telnovex.frame.ui.components.layout.LayoutParams;

import java.util.List;

public interface TreeParams extends Observable,LayoutParams{
    int getInitLevel();
    boolean isAutoRefresh();
    int getRefreshTime();
    /**
     * 树映射
     */
    List getDsMappings();
    void addDsMappings(String mapping);
    
     /**
     * 添加数据集
     */
    public void addDatasets(String dataset);
    
    /**
     * 数据集
     */
    public List getDatasets();
    /**
     * 服务Id
     */
    String getServiceId();
    String getRequestDataSet();
    /**
     * Comma-separated dataset ids such as a,b, used for the stores, the command and the default
     * mappings when getDatasets is empty.
     */
    String getResponseDataSet();
    /**
     * 是否只读取一次
     */
    boolean isOnceLoad();
    String getSendAtt();
    String getSendMode();
    /**
     * 是否允许拖放
     */
    boolean isEnableDD();
    /**
     * 是否选中所有子节点
     */
    boolean isCheckAllChild();
    /**
     * 是否选中所有父节点
     */
    boolean isCheckAllParent();
    boolean isCanCheck();
    boolean isFlorderSelect();
    /**
     * 是否过滤
     */
    boolean isFilter();
    boolean isRootVisible();
    String getRootText();
    /**
     * Passed to the command as its mask flag.
     */
    boolean isMark();
    boolean isAnimate();
    boolean isUseArrows();
}
