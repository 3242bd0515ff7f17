/*
 * Produces the JavaScript that constructs an Ext.tree.TreePanel from TreeParams. getConfig wraps
 * the property list built by getProperties. That list starts with the inherited Layout properties,
 * then adds a query command built through CommandFatory, the data stores, loading and checking
 * options, the per-dataset node mappings and a fixed async root node. Datasets come from
 * getDatasets when that list is non-empty, otherwise from the comma-separated getResponseDataSet
 * string.
 */
package cn.com.telnovex.frame.ui.components.tree;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.cmd.CommandFatory;
import cn.com.telnovex.frame.ui.components.cmd.CommandParamsImpl;
import cn.com.telnovex.frame.ui.components.layout.Layout;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

/**
 * 树面板，生成 Ext.tree.TreePanel 的配置
 */
public class TreePanel  extends Layout{

    @Override
    public String getConfig(Parameters parameters){
        return " new Ext.tree.TreePanel({" + getProperties(parameters) + "})";
    }
    
    @Override
    protected String getProperties(Parameters parameters){
        TreeParams tree=(TreeParams)parameters;
        StringBuffer sb=new StringBuffer();
        
        //command
        CommandParamsImpl cmdImp=new CommandParamsImpl();
        cmdImp.setServiceId(tree.getServiceId());
        cmdImp.setRequestDataSet(tree.getRequestDataSet());
        String responseDataSet="";
  	  // The list's toString form is flattened by stripping brackets, quotes and whitespace, so a
  	  // list printing as ['a', 'b'] becomes a,b. A string of length 2 or less, such as [], is kept
  	  // as it is.
  	  if(!tree.getDatasets().isEmpty()) {
  		  responseDataSet=tree.getDatasets().toString();
	          if(responseDataSet.length()>2){
	              responseDataSet= responseDataSet.replaceAll("[\\[\\]'\\s]", ""); 
	          }
	  }else if(!"".equals(tree.getResponseDataSet())){
		  responseDataSet=tree.getResponseDataSet();
	  }
	  cmdImp.setResponseDataSet(responseDataSet);
       cmdImp.setCommandType("query");
       cmdImp.setAppend(true);
       cmdImp.setMask(tree.isMark());
       
       Component cmd=CommandFatory.create(cmdImp);
       String command=cmd.getConfig(cmdImp);
        
        sb.append(super.getProperties(parameters));
        //datastores
         sb.append(",dataStores:");
         // dataStores repeats the dataset list as a JS array. The list is written in its toString
         // form when present; otherwise the response string a,b becomes ['a','b']; with neither,
         // an empty array is written.
         if(tree.getDatasets()!=null&&tree.getDatasets().size()>0){
            sb.append(tree.getDatasets());
        }else if(tree.getResponseDataSet()!=null&&!"".equals(tree.getResponseDataSet())){
            String[] dss=tree.getResponseDataSet().split(",");
            sb.append("[");
            for(int i=0;i < dss.length;i++){
                sb.append("'").append(dss[i]).append("'");
                if(i<dss.length-1){
                    sb.append(",");
                }
            }
            sb.append("]");
        }else {
            sb.append("[]");
        }
         sb.append(",");
         //command
        sb.append("command:");
        sb.append(command);
        sb.append(",");
        
         if(tree.getServiceId()!=null){
            sb.append("serviceId:'").append(tree.getServiceId()).append("',");
        }
        
        if(tree.isEnableDD()){
            sb.append("enableDD: true,");
        }
        
        //过滤
        sb.append(" filter: ").append(tree.isFilter()).append(" ,");
        //自动刷新
        sb.append(" autoRefresh: ").append(tree.isAutoRefresh()).append(" ,");
        // Numbers and booleans are written unquoted while sendMode and sendAtt are quoted, so a
        // null string getter yields the text 'null'.
        sb.append(" refreshTime: ").append(tree.getRefreshTime()).append(" ,");
        sb.append(" initLevel: ").append(tree.getInitLevel()).append(" ,");
        sb.append(" onceLoad: ").append(tree.isOnceLoad()).append(" ,");
        sb.append(" sendMode: '").append(tree.getSendMode()).append("' ,");
        sb.append(" sendAtt: '").append(tree.getSendAtt()).append("' ,");
        sb.append(" canCheck: ").append(tree.isCanCheck()).append(",");
        sb.append(" florderSelect: ").append(tree.isFlorderSelect()).append(",");
        sb.append(" checkAllChild: ").append(tree.isCheckAllChild()).append(",");
        sb.append(" checkAllParent: ").append(tree.isCheckAllParent()).append(",");
        //mapping
        sb.append(" mapping:{");
        // Mapping entries are written verbatim and joined with commas, so each must already be a
        // key:value pair like the one TreeMapping.getConfig returns. Without explicit mappings,
        // each response dataset gets a default mapping reading the fields id and text: a,b gives
        // 'a':{storeId:'a',id:'id',text:'text'},'b':{...}. With neither, mapping is an empty
        // object.
        if(tree.getDsMappings()!=null&&tree.getDsMappings().size()>0){
            for(int i=0;i < tree.getDsMappings().size();i++){
                sb.append(tree.getDsMappings().get(i));
                if(i<tree.getDsMappings().size()-1){
                    sb.append(",");
                }
            }
        }else if(tree.getResponseDataSet()!=null&&!"".equals(tree.getResponseDataSet())){
            String[] datasets=tree.getResponseDataSet().split(",");
            for(int i=0;i<datasets.length;i++){
                String ds=datasets[i];
                sb.append("'").append(ds).append("':{storeId:'").append(ds).append("',id:'id',text:'text'}");
                if(i!=datasets.length-1){
                    sb.append(",");
                }
            }
        }
        sb.append("},");
        
        sb.append("treeId: '").append(tree.getId()).append("',");
        // useArrows is written only when true and animate only when false; in the other case each
        // key is left out.
        if(tree.isUseArrows()){
            sb.append("useArrows : ").append(tree.isUseArrows()).append(",");
        }
        if(!tree.isAnimate()){
            sb.append("animate : ").append(tree.isAnimate()).append(",");
        }
        sb.append("autoScroll : true,");
        sb.append("pageX : 100,");
        if(tree.isRootVisible()){
            sb.append("rootVisible : true,");
        }else{
            sb.append("rootVisible : false,");
        }
        sb.append("containerScroll : true,");
        sb.append("applyLoader : false,");
        sb.append("root : {");
        
        sb.append("nodeType : 'async', ");       
        // The root text is treated as a key and resolved through the resource configuration
        // factory. Without one, the root is labelled root.
        if(tree.getRootText()!=null){
        	String str=FactoryImpl.getResourceConfigFactory().getValue(tree.getRootText());
            sb.append("text : '").append(str).append("',");
        }else{
            sb.append("text : 'root',");
        }
        sb.append("id : 'root'");
        sb.append("}");
        // If the inherited properties were empty, the list begins with the comma before
        // dataStores, which is removed here.
        if(sb.indexOf(",")==0){
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }
    
}
