/*
 * Turns ComboxParams into Ext JS source text. getConfig picks one of two outputs: a tree combo
 * expression for the simpleTree and multiTree types, or an immediately invoked function that
 * builds an Ext.form.ComboBox for every other type. Both property builders start from the
 * TriggerField properties and embed a query command made through CommandFatory. They also add an
 * init command from getInitCommand when an init data set is given and no raw property is set.
 * getSelectData turns the code manager's static codes into an inline array store, and
 * renderInputHidden with escapeHtmlAttribute writes the hidden form input.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.code.Item;
import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.cmd.CommandFatory;
import cn.com.telnovex.frame.ui.components.cmd.CommandParamsImpl;
import cn.com.telnovex.frame.ui.util.GetCh2Spell;

import java.util.Collection;
import java.util.Iterator;

public class Combox extends TriggerField {
	@Override
	public String getConfig(Parameters p) {
		// The cast assumes the caller passes a ComboxParams; any other Parameters object fails
		// with ClassCastException.
		ComboxParams combox = (ComboxParams) p;
		StringBuffer sb = new StringBuffer();
		// Only these two type values take the tree path; any other value, null included, produces
		// a plain combo box.
		if ("simpleTree".equals(combox.getType())
				|| "multiTree".equals(combox.getType())) {
			writeTree(sb, combox);
		} else {
			writeCombox(sb, combox);
        } 

		return sb.toString();
	}

	public void writeCombox(StringBuffer sb, ComboxParams combox) {
		
		// The wrapper function gives the combo a local ds variable. The store entries that
		// getComboxProperties writes for the simple and remote cases refer to it by that name.
		sb.append("function (){");
		sb.append(" var ds =  null ;");
		// Without a response data set, ds stays null and is handed to the combo as it is.
		if (combox.getResponseDataSet() != null) {

			sb.append(" ds =  Ext.StoreMgr.get('").append(
					combox.getResponseDataSet()).append("'); ");
		}
		sb
				.append("var combox  =  new Ext.form.ComboBox({").append(getComboxProperties(combox)).append("}) ;");

		// The trailing () calls the function at once, so the caller's expression yields the combo
		// instance rather than a function.
		sb.append(" return combox; }()");
	}

	public void writeTree(StringBuffer sb, ComboxParams combox) {
		
		// No ds variable is declared on this path; tree properties use their own empty SimpleStore
		// and name their data sources in dataStores instead.
		sb.append(new StringBuilder(" new Ext.form.TreeCombox({").append(getComboxTreeProperties(combox)).append("}) "));
	}

	/**
	 * Builds a JavaScript array literal of three-element rows: value, display text, and the
	 * GetCh2Spell.convertChinese form of the name. For one item with value 01 and name A and no
	 * prompt, the result is [['01','A','X']], where X is that converted name. With
	 * isShowValueField the display text becomes 01--A.
	 */
	public StringBuffer getSelectData(String codetype, ComboxParams combox) {
		Code code = ComponentCreator.getCodeManager();
		Collection codeList = code.getStaticCodes(codetype);
		StringBuffer selectHtml = new StringBuffer();

		selectHtml.append("[");
		// The prompt row has an empty value and always comes first.
		if (combox.isShownullOption()) {
			selectHtml.append("['','").append("请选择...").append("','")
					.append(GetCh2Spell.convertChinese("请选择...")).append("'],");
		}

		// A null code list yields only the optional prompt row, or [] without it.
		if (codeList != null) {
			Iterator it = codeList.iterator();

			while (it.hasNext()) {
				Item item = (Item) it.next();
				String displayValue = item.getName();

				if (combox.isShowValueField()) {
					displayValue = item.getValue() + "--" + item.getName();
				}

				selectHtml.append("['").append(item.getValue()).append("','")
						.append(displayValue).append("','").append(
								GetCh2Spell.convertChinese(item.getName())).append("'],");
			}
		}

		// Removes the comma after the last row; with no rows the buffer holds just [ and nothing
		// is removed.
		if (selectHtml.length() > 2) {
			selectHtml.deleteCharAt(selectHtml.length() - 1);
		}

		selectHtml.append("]");

		return selectHtml;
	}

	/**
	 * Builds a query command that uses the init data set as both request and response, with append
	 * off. Its service falls back to the main service id when no init service id is set. The
	 * returned config text is embedded as initCommand.
	 */
	private String getInitCommand(ComboxParams combox) {
		CommandParamsImpl initCmdImp = new CommandParamsImpl();
		initCmdImp
				.setServiceId(combox.getInitServiceId() != null ? combox
						.getInitServiceId() : combox.getServiceId());
		initCmdImp.setRequestDataSet(combox.getInitDataSet());
		initCmdImp.setMask(combox.isMark());
		initCmdImp.setResponseDataSet(combox.getInitDataSet());
		initCmdImp.setCommandType("query");
		initCmdImp.setAppend(false);
		Component initCmd = CommandFatory.create(initCmdImp);

		return initCmd.getConfig(initCmdImp);
	}

    /**
     * Writes a hidden input named after the combo, with the given id and an attribute-escaped
     * value; a null value becomes the text null through String.valueOf.
     */
    protected String renderInputHidden(Parameters p,String hiddenInputId){
       ComboxParams params=(ComboxParams)p;
        StringBuffer results = new StringBuffer("<input type=\"hidden\" name=\"");
        results.append(params.getName());
        results.append("\"");
        results.append(" value=\"");
        results.append(escapeHtmlAttribute(String.valueOf(params.getValue())));
        results.append("\"");
        results.append(" id=\"");
        results.append(hiddenInputId);
        results.append("\">");
     
    	
		return results.toString();
	}

	/**
	 * Replaces the five HTML-special characters with entities and copies everything else
	 * unchanged; for example a"b<c becomes a&quot;b&lt;c.
	 */
	private static String escapeHtmlAttribute(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Produces the body of the Ext.form.ComboBox config as comma-prefixed key-value pairs appended
	 * after the TriggerField properties.
	 */
	public String getComboxProperties(Parameters p) {
		ComboxParams combox = (ComboxParams) p;
		StringBuffer sb = new StringBuffer();
		// This main query command takes the request and response data sets as given; its config
		// text is written near the end under the command key.
		CommandParamsImpl cmdImp = new CommandParamsImpl();
		cmdImp.setServiceId(combox.getServiceId());
		cmdImp.setRequestDataSet(combox.getRequestDataSet());
		cmdImp.setResponseDataSet(combox.getResponseDataSet());
		cmdImp.setCommandType("query");
		cmdImp.setMask(combox.isMark());

		Component cmd = CommandFatory.create(cmdImp);
		String command = cmd.getConfig(cmdImp);
		sb.append(super.getProperties(p));
		sb.append(",serviceID : '").append(combox.getServiceId()).append("'");
		sb.append(",hiddenName : '").append(combox.getName()).append("'");
		sb.append(",editable  : ").append(combox.isEditable());
		if(combox.isResizable()){
			sb.append(", resizable  :").append(combox.isResizable()).append(
			"");
		}
		if(combox.getListWidth()!=null){
			sb.append(", listWidth   :'").append(
			combox.getListWidth()).append("'");
		} //增加对非原始参数的处理
		// Init settings are written only when no raw property is set. In that case initServiceId
		// is always written, falling back to serviceId.
		if (combox.getRawProperty() == null) {
			String initCommand = null;
			if (combox.getInitDataSet() != null) {
				initCommand = getInitCommand(combox);
			}
			if (initCommand != null) {
				sb.append(", initCommand:").append(initCommand);
			}
			if (combox.getInitDataSet() != null) {
				sb.append(", initDataSet :'").append(combox.getInitDataSet())
						.append("'");
			}
			if (combox.getInitServiceId() != null) {
				sb.append(", initServiceId :'").append(combox.getInitServiceId())
				.append("'");
	        }else{
            	       sb.append(", initServiceId :'").append(combox.getServiceId())
				.append("'");
	        }	
		}
        if (combox.getRequestDataSetField() != null) {
            sb.append(",requestDataSetField: '").append(combox.getRequestDataSetField()).append("'");
        }
		sb.append(",triggerClickLoad: ").append(combox.isTriggerClickLoad());
		// autoComplete hides the trigger and shows the value field text; every other type forces
		// the entered text to match a list entry.
		if ("autoComplete".equals(combox.getType())) {
			sb.append(",hideTrigger:true");
			sb.append(",displayField : '").append(combox.getValueField()).append("'");
		} else {
			sb.append(",forceSelection : true");
		}
		sb.append(new StringBuilder(",type  : '").append(combox.getType())
				.append("'"));
		if (combox.getMatchType() != null) {
			sb.append(new StringBuilder(",matchType: '").append(
					combox.getMatchType()).append("'"));
		}

		// The store is chosen by precedence. A codetype gives an inline static-code store whatever
		// the type; type local uses the options list; simple filters the ds store locally;
		// anything else queries remotely through ds.
		if (combox.getCodetype() != null) {
			sb.append(",mode  : 'local'");
			sb.append(", minChars: 0 ");
			sb.append(", store: ").append(getSelectData(combox.getCodetype(),combox)).append(" ");
		} else if ("local".equals(combox.getType())) {
			sb.append(",mode  : 'local'");
			sb.append(", minChars: 0 ");
			
			// The prompt row is placed first in the options list before the list is written.
			if(combox.isShownullOption()){
			    
			    combox.getOptions().add(0,"['','请选择...','" +
			    GetCh2Spell.convertChinese("请选择...") + "']");
			}
			// The list's toString supplies the brackets and the separators, so each option must
			// already be a JavaScript array literal in the same form as the prompt row.
			sb.append(", store: ").append(combox.getOptions()).append(" ");

		} else if ("simple".equals(combox.getType())) {
			sb.append(", local : true ");
			sb.append(", minChars: 0 ");
			sb.append(", store: ").append(" ds");
			if (combox.getFilterFields() != null) {
				// Each comma-separated name is quoted, so a,b becomes filterFields: ['a','b'].
				// Names are not trimmed, so a, b keeps the space.
				String[] filterFields = combox.getFilterFields().split(",");
				sb.append(",filterFields: [");
				int l = filterFields.length;
				for (int i = 0; i < l; i++) {
					sb.append("'").append(filterFields[i]).append("'");
					if (i != filterFields.length - 1) {
						sb.append(",");
					}
				}
				sb.append("]");
			}

		} else {
			sb.append(",store:  ds");
			sb.append(",mode  : 'remote'");
			
			// Remote mode starts querying only after minChars typed characters, which is 4 unless
			// set.
			if(combox.getMinChars()!=null){
			    sb.append(", minChars: ").append(
						combox.getMinChars()).append("");
			}else{
			    sb.append(", minChars: 4 ");
			}
		}
		sb.append(",command : ").append(command).append(" ");
		sb.append(",triggerAction : 'all'");
		sb.append(",maxHeight : 200");
        if (combox.getValueField() != null) {
            sb.append(",valueField:'").append(combox.getValueField()).append("'");
        }
		if (combox.getDisplayField() != null) {
			sb.append(",displayField : '").append(combox.getDisplayField())
					.append("'");
		}
        // The key is written only when lazy loading is off; nothing is written when it is on.
        if(!combox.isLazyLoad()){
            sb.append(",lazyLoad : ").append(
                    combox.isLazyLoad());    
        }
		return sb.toString();
	}

	// 树形下拉框
	public String getComboxTreeProperties(Parameters p) {
		// Builds the Ext.form.TreeCombox config: the TriggerField properties, the query command,
		// then tree, store, zoom, send and mapping settings, each followed by a comma.
		ComboxParams combox = (ComboxParams) p;
		CommandParamsImpl cmdImp = new CommandParamsImpl();
		cmdImp.setServiceId(combox.getServiceId());
		cmdImp.setRequestDataSet(combox.getRequestDataSet());
		cmdImp.setMask(combox.isMark());
		// A datasets list takes priority over the response data set. Its toString is stripped of
		// brackets, quotes and whitespace: entries 'a' and 'b' print as ['a', 'b'] and become a,b,
		// the comma-separated form the command receives.
		if (combox.getDatasets() != null && combox.getDatasets().size() != 0) {
			String responseDataSet = combox.getDatasets().toString();
			if (responseDataSet.length()>2){
                
                responseDataSet=responseDataSet.replaceAll("[\\[\\]'\\s]", "");
            }
			
			cmdImp.setResponseDataSet(responseDataSet);
		
		} else if (combox.getResponseDataSet() != null) {
			cmdImp.setResponseDataSet(combox.getResponseDataSet());
		}
		cmdImp.setCommandType("query");
		// Append is on for this command, while getInitCommand turns it off.
		cmdImp.setAppend(true);
		Component cmd = CommandFatory.create(cmdImp);
		String command = cmd.getConfig(cmdImp);
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p)).append(",command:").append(command).append(",");
		sb.append(new StringBuilder("type  : '").append(combox.getType()).append("',"));
		sb.append("hiddenName : '").append(combox.getName()).append("',");

		if (combox.getCodetype() != null) {
			sb.append("codetype:").append(getSelectData(combox.getCodetype(),combox)).append(", ");
            sb.append("codeNodeIcon: '").append(combox.getCodeNodeIcon()).append("', ");
		}
		// Only a once-loaded tree keeps its editable setting, and it initializes eagerly with
		// lazyInit false; otherwise editing is disabled.
		if (combox.isOnceLoad()) {
			sb.append("editable  : ").append(combox.isEditable()).append(",");
			sb.append("lazyInit  :  false,");
		} else {
			sb.append("editable  : false,");
		}
		if(combox.getListWidth()!=null){
			sb.append(" listWidth   :'").append(
			combox.getListWidth()).append("' ,");
		}
		if (combox.getRawProperty() == null) {
			String initCommand = null;
			if (combox.getInitDataSet() != null) {
				initCommand = getInitCommand(combox);
			}
			if (initCommand != null) {
				sb.append("initCommand:").append(initCommand).append(",");
			}
			if (combox.getInitDataSet() != null) {
				sb.append(" initDataSet :'").append(combox.getInitDataSet())
						.append("',");
			}
			if (combox.getInitServiceId() != null) {
				sb.append(" initServiceId :'").append(combox.getInitServiceId())
				.append("',");
	        }else{
            sb.append(" initServiceId :'").append(combox.getServiceId())
					.append("',");
	        }
		}
		// simpleTree is single-select. Through getConfig, only multiTree reaches the else branch,
		// which is multi-select and carries the child and parent check flags.
		if ("simpleTree".equals(combox.getType())) {
			
			sb.append(" multi : false ,");
			sb.append(" florderSelect : ").append(combox.isFlorderSelect()).append(",");
		}else{
			sb.append(" multi : true ,");
            sb.append(" checkAllChild: ").append(combox.isCheckAllChild()).append(",");
            sb.append(" checkAllParent: ").append(combox.isCheckAllParent()).append(",");
            sb.append(" florderSelect : ").append(combox.isFlorderSelect()).append(",");
		}

		// A placeholder store with no fields and one empty row; the real data sources are named in
		// dataStores.
		sb.append("\tstore : new Ext.data.SimpleStore({fields : [],data : [[]]}),");

		sb.append("\tresizable : true,     ");
		sb.append("dataStores:");
		// dataStores is the datasets list's toString if there is one. Otherwise it is the response
		// data set split on commas and quoted (a,b gives ['a','b']), or else an empty array.
		if (combox.getDatasets() != null && combox.getDatasets().size() > 0) {
			sb.append(combox.getDatasets());
		} else if (combox.getResponseDataSet() != null
				&& !"".equals(combox.getResponseDataSet())) {
			String[] dss = combox.getResponseDataSet().split(",");
			sb.append("[");
			for(int i = 0 ;i<dss.length;i++){
				sb.append("'").append(dss[i]).append("'");
				if(i<dss.length-1){
					sb.append(",");
				}
            }
			sb.append("]");
		} else {
			sb.append("[]");
		}
		sb.append(",");

		if (combox.getServiceId() != null)
			sb.append(" serviceId: '").append(combox.getServiceId()).append("',");

		// startZoom defaults to 4 and zoomWight to 30; given values are written unquoted as well.
		if (combox.getStartZoom() == null) {
			sb.append("startZoom: 4,");
		} else {
			sb.append("startZoom:").append(combox.getStartZoom()).append(",");
		}
		if(combox.getZoomWight()!=null){
		    sb.append("zoomWight :").append(combox.getZoomWight()).append(",");
		}else{
		    sb.append("zoomWight:30,");
		}

		sb.append(" onceLoad: ").append(combox.isOnceLoad()).append(" ,");
		if (combox.getSendMode() != null)// 从后台通过服务查询时的数据传递模式，默认为 attribute
			sb.append(" sendMode: '").append(combox.getSendMode()).append("' ,");
		else
			sb.append(" sendMode: 'attribute',");
		// sendAtt defaults to id when not set.
		if (combox.getSendAtt() != null) {
			sb.append(" sendAtt: '").append(combox.getSendAtt()).append("' ,");
		} else {
			sb.append(" sendAtt: 'id' ,");
		}

		if (combox.getPreNode() != null)
			sb.append(" preNode: '").append(combox.getPreNode()).append("' ,");

		sb.append("mode : 'local',");
		sb.append("triggerAction : 'all',");
		sb.append("maxHeight : 200,");
		sb.append("triggerClickLoad: ").append(combox.isTriggerClickLoad()).append(",");
		sb.append("onSelect : Ext.emptyFn, ");
		sb.append("allowBlank  : ").append(combox.isAllowBlank()).append(",");

		sb.append(
				"mapping :  {");

		// Explicit mappings are joined with commas as given. Otherwise each response data set id
		// maps to a store of the same id with id and text fields; for example a gives
		// 'a':{storeId:'a',id:'id',text:'text'}.
		if (combox.getDsMappings() != null && combox.getDsMappings().size() > 0) {
			for(int i = 0;i<combox.getDsMappings().size();i++){				
				sb.append(combox.getDsMappings().get(i));
				if(i<combox.getDsMappings().size() -1 )
					sb.append(",");
			}
		} else if (combox.getResponseDataSet() != null
				&& !"".equals(combox.getResponseDataSet())) {
			String[] datasets=combox.getResponseDataSet().split(",");
			for(int i=0;i<datasets.length;i++){
             String ds=datasets[i];
           
            sb.append("'").append(ds).append("':{storeId:'");
            sb.append(ds).append("',id:'id',text:'text'}");
            if(i!=datasets.length-1){
                sb.append(",");    
            }
            }
		}
		sb.append("}");
		// When the TriggerField properties are empty, the text begins with ,command:, and this
		// removes that leading comma.
		if (sb.indexOf(",") == 0)
			sb.deleteCharAt(0);
		return sb.toString();
	}
}
