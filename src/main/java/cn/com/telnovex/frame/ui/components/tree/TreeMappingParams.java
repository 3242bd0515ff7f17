/*
 * Read-only view of one tree mapping's settings, consumed by TreeMapping.getConfig. The optional
 * string getters return null to leave their property out, and getShowPriority returns 0 for the
 * same purpose. getParentMapping and isCycle only take effect when getServiceId is non-null.
 */
package cn.com.telnovex.frame.ui.components.tree;

import cn.com.telnovex.frame.ui.components.Parameters;

public interface TreeMappingParams extends Parameters{
	 //是否选中
		   public abstract String getChecked();
		   //连接地址
		   public abstract String getHref();
		   //连接属性
		   public abstract String getHrefTarget();
		   //面板属性
		   public abstract String getPanelId();
		   //样式
		   public abstract String getStyleClass();
	       //图标
		   public abstract String getIcon();
		   //根据级次映射图标css
		   public abstract String getIconMapping();
		   //图标class
		   public abstract String getIconClass();
		   //是否是最后一级
		   public abstract boolean isLeaf();
		   //对应的数据集Id
		   public abstract String getDataset();
		   //节点ID对应的数据集属性
		   public abstract String getNodeId();
		   //节点的显示文本对应的数据集字段属性
		   public abstract String getNodeText();
		   //点击事件
		   public abstract String getOnclick();
		   //数据集parent属性
		   public abstract String getParentId();
		   //服务ID 
		   public String getServiceId();
		   //父节点mapping id
		   public String getParentMapping();
		   //是否循环
		   public boolean isCycle();
		   //优先显示级次
		   public abstract int getShowPriority();

}
