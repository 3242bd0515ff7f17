/*
 * Builds the JavaScript object-literal entry that tells a tree how to turn the records of one
 * dataset into nodes, keyed by the dataset id. getConfig casts the parameters to TreeMappingParams
 * and appends the properties in a fixed order. It skips any optional property whose getter returns
 * null. Entries of this shape fit into the mapping object that TreePanel writes.
 */
package cn.com.telnovex.frame.ui.components.tree;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;

import java.io.IOException;
import java.io.Writer;

/**
 * 生成树节点与数据集之间的映射配置
 */
public class TreeMapping implements  Component{

    /**
     * Example: dataset orgDs, node id orgId, text orgName, leaf false, with every optional getter
     * null or zero, gives 'orgDs':{ storeId:'orgDs',id:'orgId',text:'orgName',leaf:false}. Each
     * value is copied between the quotes unchanged.
     */
    public String getConfig(Parameters parameters) {
		//StringBuffer配置;
	    StringBuffer configSb= new StringBuffer();
	         //参数;
	     TreeMappingParams treeMappingParams=(TreeMappingParams)parameters;
	     // The dataset id is used twice, as the entry key and again as storeId.
	     configSb.append("'").append(treeMappingParams.getDataset()).append("':{");
	     configSb.append(" storeId:'").append(treeMappingParams.getDataset()).append("',id:'").append(treeMappingParams.getNodeId()).append("',text:'").append(treeMappingParams.getNodeText()).append("'");
	     configSb.append(",leaf:").append(treeMappingParams.isLeaf()).append("");
	     if(treeMappingParams.getChecked() != null){
	    	 configSb.append(",checked:'").append(treeMappingParams.getChecked()).append("'");
	     }
	     if(treeMappingParams.getIcon()!=null){
	    	 configSb.append(",icon:'").append(treeMappingParams.getIcon()).append("'"); 
	     }
	     if(treeMappingParams.getIconClass()!=null){
	    	 configSb.append(",iconCls:'").append(treeMappingParams.getIconClass()).append("'");
	     }
	     if(treeMappingParams.getHref()!=null){
	    	 configSb.append(",href:'").append(treeMappingParams.getHref()).append("'"); 
	     }
	     if(treeMappingParams.getHrefTarget()!=null){
	    	 configSb.append(",hrefTarget:'").append(treeMappingParams.getHrefTarget()).append("'");
	     }
	     if(treeMappingParams.getPanelId()!=null){
	    	 configSb.append(",panelId:'").append(treeMappingParams.getPanelId()).append("'"); 
	     }
	     if(treeMappingParams.getOnclick()!=null){
	    	 // Unlike the other values, onclick is wrapped in double quotes, so handler code can
	    	 // hold single-quoted strings.
	    	 configSb.append(",onclick: \"").append(treeMappingParams.getOnclick()).append("\"");
	     }
	     if(treeMappingParams.getStyleClass() != null){
	    	 configSb.append(",cls: '").append(treeMappingParams.getStyleClass()).append("'"); 
	     }
	     if(treeMappingParams.getParentId() != null){
	    	 configSb.append(",parentId: '").append(treeMappingParams.getParentId()).append("'");
	     }
	     if(treeMappingParams.getIconMapping() != null){
	    	 configSb.append(",iconMapping: '").append(treeMappingParams.getIconMapping()).append("'");
	     }
	     // Zero counts as unset, so a priority of 0 is never written.
	     if(treeMappingParams.getShowPriority() != 0){
	    	 configSb.append(",showPriority: ").append(treeMappingParams.getShowPriority()).append("");
	     }
	     // parentMapping and cycle are written only when a service id is present. cycle then
	     // appears only when true, as cycle:true.
	     if(treeMappingParams.getServiceId() != null){
	    	 configSb.append(",serviceId: '").append(treeMappingParams.getServiceId()).append("'"); 
	    	 if(treeMappingParams.getParentMapping() != null){
	    		 configSb.append(",parentMapping: '").append(treeMappingParams.getParentMapping()).append("'"); 
	    	 }
	    	 if(treeMappingParams.isCycle()){
	    		 configSb.append(",cycle:").append(treeMappingParams.isCycle());
	    	 }
	     }
	     configSb.append("}");
		return configSb.toString();
	}
    public void write(Writer out, Parameters parameters) throws IOException {
    }
    /**
     * 返回映射对应的数据集Id
     */
    public String getDataset(Parameters parameters){
    	TreeMappingParams treeMappingParams=(TreeMappingParams)parameters;
    	return treeMappingParams.getDataset();
    }
}
