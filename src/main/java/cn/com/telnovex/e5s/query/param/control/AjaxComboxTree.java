/*
 * Renders a parameter as a tree-style Ajax combo box, configured from the parameter's input
 * attribute map. getInputHtml loads the fields through initInputAttr, writes one dataset component
 * per '#'-separated name in datasets, and configures a simpleTree ComboxTag. It then adds one tree
 * mapping per '#'-separated name in treemappings and writes the tag with Combox. Finally it
 * appends a hidden input that carries the parameter's escaped value under the control name.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.core.util.UUIDGenerator;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.frame.ui.components.data.DataSetComponent;
import cn.com.telnovex.frame.ui.components.data.DataSetParamImpl;
import cn.com.telnovex.frame.ui.components.event.EventListenerImpl;
import cn.com.telnovex.frame.ui.components.form.Combox;
import cn.com.telnovex.frame.ui.components.tree.TreeMapping;
import cn.com.telnovex.otptag.form.ComboxTag;
import cn.com.telnovex.otptag.tree.TreeMappingTag;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.jsp.JspException;

import org.apache.commons.lang.StringEscapeUtils;

/***************************************************************************
 * 类功能简述 目录树型combox标签
 **************************************************************************/

public class AjaxComboxTree extends InputControl {
	public AjaxComboxTree(ParameterOfInDef inParam, String bufferValue){
		super(inParam,bufferValue);
	}
 
	 /**
	  * Raw attribute values, refilled by initInputAttr on each render. They are null when the key
	  * is absent.
	  */
	 String serviceId     ;
	 String requestDataset;
	 String responseDataset;
	 String valueField    ;
	 String displayField  ;
	 String initDataset   ;
	 String initServiceid ;
	 String hasselect     ;
	 String datasets      ;
	 String width         ;
	 String treeMappings ;
	 String listenerScript ;
	 String listenerEvent ;
	 String listenerArg ;
	 /**
	  * Defaults to "true" and keeps that value when the map has no florderselect key. It is parsed
	  * with Boolean, so any text other than "true" in any letter case gives false.
	  */
	 String florderselect="true";

    @Override
	public  String getInputHtml(int index) throws JspException {
		 initInputAttr( inParam);
		StringWriter writer=new StringWriter();
		 StringBuffer results =new StringBuffer() ;
		results.append(getDataset(datasets));
		ComboxTag comboxTag=new ComboxTag();
		comboxTag.setType("simpleTree"); 	// 简单树

		// The id is always generated here, with an "A" prefix on a UUID, so each rendered box gets
		// its own id.
		comboxTag.setId("A" + UUIDGenerator.getUUID());
		comboxTag.setName(this.getCtrlName());
		//宽度
		if(width!=null&&!width.equals("")){
			comboxTag.setWidth(width);
		}else{
			comboxTag.setAutoWidth(true);
		}
		
		new TreeMappingTag();
		
	
		//是否显示请选择
		if(hasselect!=null&&hasselect.equals("true")){
			comboxTag.setEmptyText("请选择...");
		}
		
		// Only an isNeed of "1" makes the box required. Anything else, including null, allows a
		// blank entry.
		if(inParam.getIsNeed()!=null&&inParam.getIsNeed().equals("1")){
			comboxTag.setAllowBlank(false);
		}else{
			comboxTag.setAllowBlank(true);
		}
		comboxTag.setServiceId(serviceId); 
		comboxTag.setRequestDataSet(requestDataset);
		comboxTag.setResponseDataSet(responseDataset);
		comboxTag.setFlorderSelect(new Boolean(florderselect));
		if(inParam.getValue()!=null&&!"".equals(inParam.getValue())){
			comboxTag.setValue(inParam.getValue());
		} 
		comboxTag.setInitServiceId(initServiceid); 
		comboxTag.setInitDataSet(initDataset);
	 
		// Tree mappings are added after the basic settings, once per name in treemappings, and the
		// same tag instance is returned.
		comboxTag = getTreeMapping(treeMappings,comboxTag);
		
		//设置自定义的事件监听 
		if(listenerScript!=null&&listenerEvent!=null ){
			EventListenerImpl listener=new EventListenerImpl();
			listener.setScript(listenerScript);
			listener.setEvent(listenerEvent);
			if(listenerArg!=null)
				listener.setArguments(listenerArg);
			comboxTag.addEventListener(listener);
		}
 
		try {
			new Combox().write(writer, comboxTag);
		} catch (IOException e) {
			e.printStackTrace();
		}
		results.append(writer.toString());
		// The value is HTML-escaped, so a<b is written as a&lt;b. A null value gives an empty
		// value attribute.
		results.append("<input type=\"hidden\" name=\""+this.getCtrlName()+"\" value=\""+(inParam.getValue()==null?"":StringEscapeUtils.escapeHtml(inParam.getValue()))+"\" >");
	 
		return results.toString();
	 
	}
	private ComboxTag getTreeMapping(String treeMappings,ComboxTag comboxTag) {
		// For "dsA#dsB", two mappings are built, each taking node ids from "id" and node text from
		// "text".
		String treemappings[]=treeMappings.split("#");
		for(int i=0;i<treemappings.length;i++){
			TreeMappingTag treemappingTag = new TreeMappingTag();
			TreeMapping treeMappingObj=new TreeMapping();
			treemappingTag.setComponent(treeMappingObj);
			treemappingTag.setDataset(treemappings[i]);
			treemappingTag.setNodeId("id");
			treemappingTag.setNodeText("text");
			// The config and the dataset come from the same mapping tag, so they are added as a
			// pair for each name.
			comboxTag.addDsMappings(treemappingTag.getComponent().getConfig(treemappingTag));
			comboxTag.addDatasets(treeMappingObj.getDataset(treemappingTag));
		}
		return comboxTag;
	}
	private String getDataset(String datasets) {
		StringWriter writer=new StringWriter();
		// Each '#'-separated name writes one dataset component, in the given order.
		String dataset[]=datasets.split("#");
		for(int i=0;i<dataset.length;i++){
			DataSetParamImpl     dataSetParamImpl=new DataSetParamImpl(); 
			dataSetParamImpl.setName(dataset[i]);
			try {
				new DataSetComponent().write(writer,dataSetParamImpl);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return writer.toString();
	}
	private void initInputAttr(ParameterOfInDef inParam) {
		
 		 serviceId     =(String)inParam.getInputAttribute().get("serviceid") ;
		 requestDataset=(String)inParam.getInputAttribute().get("requestdataset") ;
		 responseDataset=(String)inParam.getInputAttribute().get("responsedataset") ;
		 valueField    =(String)inParam.getInputAttribute().get("valuefield") ;
		 displayField  =(String)inParam.getInputAttribute().get("displayfield") ;
		 initDataset   =(String)inParam.getInputAttribute().get("initdataset") ;
		 initServiceid =(String)inParam.getInputAttribute().get("initserviceid") ;
		 hasselect     =(String)inParam.getInputAttribute().get("hasselect") ;
		 datasets      =(String)inParam.getInputAttribute().get("datasets") ;
		 width         =(String)inParam.getInputAttribute().get("width") ;
		 treeMappings	=(String)inParam.getInputAttribute().get("treemappings") ;
		 listenerScript=(String)inParam.getInputAttribute().get("listenerscript") ;
		 if(listenerScript!=null)
			 listenerScript=listenerScript.replace("#", ";");
		 listenerEvent =(String)inParam.getInputAttribute().get("listenerevent") ;
		 listenerArg =(String)inParam.getInputAttribute().get("listenerarg") ;
		 // The default is replaced only when the key is present in the map.
		 if(inParam.getInputAttribute().get("florderselect")!=null)
		 florderselect=(String)inParam.getInputAttribute().get("florderselect") ;
	}

	/**
	 * It can be set before rendering, but initInputAttr overwrites it whenever the map has a
	 * florderselect key.
	 */
	public String getFlorderselect() {
		return florderselect;
	}
	public void setFlorderselect(String florderselect) {
		this.florderselect = florderselect;
	}
}
