/*
 * Renders a parameter as an Ajax combo box, with its settings read from the parameter's input
 * attribute map. getInputHtml first reloads every field from that map through initInputAttr. It
 * then emits an optional script block and one dataset component per '#'-separated name in
 * datasets. Last comes the combo box markup, which Combox writes from a configured ComboxTag. The
 * fields are state shared between initInputAttr and getInputHtml, so they hold the values from the
 * most recent render.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.core.util.UUIDGenerator;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.frame.ui.components.data.DataSetComponent;
import cn.com.telnovex.frame.ui.components.data.DataSetParamImpl;
import cn.com.telnovex.frame.ui.components.event.EventListenerImpl;
import cn.com.telnovex.frame.ui.components.form.Combox;
import cn.com.telnovex.otptag.form.ComboxTag;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.jsp.JspException;

/***************************************************************************
 * 类功能简述 otpajax的combox标签
 **************************************************************************/

public class AjaxCombox  extends InputControl {
	 
	public AjaxCombox(ParameterOfInDef inParam, String bufferValue){
		super(inParam,bufferValue);
	}
	

	/**
	 * Raw attribute values, refilled by initInputAttr on each render. Any of them is null when its
	 * key is absent from the map.
	 */
	String Id            ;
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
	 String matchType     ;
	 String listenerScript;
	 String listenerEvent ;
	 String listenerArg ;
	 String preScript;
	 
	 
	 /* 　
	  * <初始化请求的dataset>
	  * <初始时请求的服务id>
	  * <最终请求的dataset>
	  * <最终请求结果返回的dataset>
	  * <值>
	  * <显示的值>
	  * <匹配方式>
	  * <是否显示请选择>
	  * <需要加载的dataset>
	  * <是否必填>
	  * <是否允许全选>
	  * 
	  * <事件>
	  * <事件执行的脚本>
	  * <事件的参数>
	  */
	 
	
	 @Override
	public  String getInputHtml(int index) throws JspException {
		 // This must run first, because every later step reads the fields it sets.
		 initInputAttr( inParam);
		StringWriter writer=new StringWriter();
		 StringBuffer results =new StringBuffer() ;
		// The pre-script is appended before the datasets and the combo box, so its code comes
		// ahead of them in the output.
		if(preScript!=null && !"".equals(preScript)){
			results.append(preScript);
		}
		results.append(getDataset(datasets));
		ComboxTag comboxStrutsTag=new ComboxTag();
		
		//simple弹框方式 
		comboxStrutsTag.setType("simple");
		// A non-empty id attribute is used as given. Otherwise "A" plus a generated UUID gives
		// each rendered box its own id.
		if(Id!=null&&!"".equals(Id)){
			comboxStrutsTag.setId(Id);
		}else{
			comboxStrutsTag.setId("A" + UUIDGenerator.getUUID() );
		}
		comboxStrutsTag.setName(this.getCtrlName());
		comboxStrutsTag.setFlorderSelect(false);
		
		//宽度
		if(width!=null&&!width.equals("")){
			comboxStrutsTag.setWidth(width);
		}
		//是否显示请选择
		if(hasselect!=null&&hasselect.equals("true")){
			comboxStrutsTag.setEmptyText("请选择...");
		}
	
		// Only an isNeed of "1" makes the box required. Null or any other value allows a blank
		// entry.
		if(inParam.getIsNeed()!=null&&inParam.getIsNeed().equals("1")){
			comboxStrutsTag.setAllowBlank(false);
		}else{
			comboxStrutsTag.setAllowBlank(true);
		}

		//设置是否允许全选
		if(inParam.getAllowSelectAll()!=null&&inParam.getAllowSelectAll().equals("1")){
			
			// With allowSelectAll set to "1", a render listener hooks the response dataset's load
			// event and inserts a record at position 0. For example, valuefield code and
			// displayfield name give {code:'%',name:'(%)全部'}.
			EventListenerImpl listener=new EventListenerImpl();
			listener.setEvent("render");
			listener.setScript(" "+responseDataset+".on('load',function(){ "
					+" var r = "+responseDataset+".insertRecord({"+valueField+":'%',"+displayField+":'(%)全部' },0);"
			+"  }); ");
			comboxStrutsTag.addEventListener(listener);
		}
		
		//设置匹配方式 
		if(matchType!=null){
			if(matchType.equals("")){
				
			}else if(matchType.equals("")){
				
			}else{
				
			}
		}
		//初始值
		if(inParam.getValue()!=null&&!"".equals(inParam.getValue())){
			comboxStrutsTag.setValue(inParam.getValue());
		} 
		 
		// These values are passed to the tag unchanged, including null for absent keys.
		comboxStrutsTag.setServiceId(serviceId); 
			 
		 
			comboxStrutsTag.setRequestDataSet(requestDataset);
		 
			comboxStrutsTag.setResponseDataSet(responseDataset);
		 
			comboxStrutsTag.setValueField(valueField);
		 
			comboxStrutsTag.setDisplayField(displayField);
		 
			comboxStrutsTag.setInitDataSet(initDataset);
		 
			comboxStrutsTag.setInitServiceId(initServiceid);
		 
			//设置自定义的事件监听 
			if(listenerScript!=null&&listenerEvent!=null ){
				EventListenerImpl listener=new EventListenerImpl();
				listener.setScript(listenerScript);
				listener.setEvent(listenerEvent);
				if(listenerArg!=null)
					listener.setArguments(listenerArg);
				comboxStrutsTag.addEventListener(listener);
			}
		
		// A failed write is only printed, so the method still returns the script and dataset
		// markup built so far.
		try {
			new Combox().write(writer, comboxStrutsTag);
		} catch (IOException e) {
			e.printStackTrace();
		}
		results.append(writer.toString());
		return  results.toString();
	}
		
	private   String getDataset(String datasets){
		StringWriter writer=new StringWriter();
		// Each '#'-separated name writes one dataset component. For example, "dsA#dsB" writes two,
		// in that order.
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
		
		 // Keys are lower-case names in the input attribute map, and each value is cast to String.
		 Id            =(String)inParam.getInputAttribute().get("id") ;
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
		 matchType     =(String)inParam.getInputAttribute().get("matchtype") ;
		 listenerScript=(String)inParam.getInputAttribute().get("listenerscript") ;
		 // '#' in the listener script becomes ';', so "a()#b()" turns into "a();b()".
		 if(listenerScript!=null)
			 listenerScript=listenerScript.replace("#", ";");
		 listenerEvent =(String)inParam.getInputAttribute().get("listenerevent") ;
		 listenerArg   =(String)inParam.getInputAttribute().get("listenerarg") ;
		 preScript     =(String)inParam.getInputAttribute().get("prescript") ;
		 // After the same '#' replacement, the pre-script is wrapped in script tags unless it
		 // already has them. For example, "init()" becomes "<script>init()</script>".
		 if(preScript!=null){
			 preScript=preScript.replace("#", ";");
			 if(!preScript.startsWith("<script>"))
				 preScript="<script>"+preScript;
			 if(!preScript.endsWith("</script>"))
				 preScript=preScript+"</script>";
		 }
	}
}
