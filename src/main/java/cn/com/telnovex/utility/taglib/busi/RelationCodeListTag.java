/*
 * Renders a select whose options come from a code table filtered by a parent code, for cascading
 * parent and child lists. Before the select markup it writes the code table's data array and the
 * linkage script, each once per page, using page-context attributes as markers. prepareOptions
 * works on the code table: cleanCodetable filters it, it is rendered, and an unfiltered clone is
 * stored back in the cache under codeName. The parent and child ids and related settings are
 * written as select attributes, and onchange notifies the script object relSelect.
 */
package cn.com.telnovex.utility.taglib.busi;

import cn.com.telnovex.system.cache.CachedTableMgr;
import cn.com.telnovex.system.cache.CodeTable;
import cn.com.telnovex.utility.StringUtil;
import cn.com.telnovex.utility.taglib.util.TagResUtil;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RelationCodeListTag extends SingleCodeListTag {
  private static Log log = LogFactory.getLog(RelationCodeListTag.class);
  /**
   * Used as the page attribute key that marks the linkage script as loaded.
   */
  protected static final String jsName = "/cn/com/pansky/utility/taglib/resources/RelationListCtrl.js";

  public RelationCodeListTag() {
    super();
  }

  protected String parentObjID = null;
  public String getParentObjID(){
  	return parentObjID;
  }
  public void setParentObjID(String s){
  	parentObjID = s;
  }
	
	protected String childObjID = null;
	public String getChildObjID(){
		return childObjID;
	}
	public void setChildObjID(String s){
		childObjID = s;
	}
	
	protected String parentDefaultValue = null;
  public String getParentDefaultValue(){
  	return parentDefaultValue;
  }
  public String getDataArray(){
  	return dataArray;
  }
  public void setParentDefaultValue(String s){
  	parentDefaultValue = s;
  }
  public void setDataArray(String s){
  	dataArray = s;
  }
  
  protected String dataArray = null;
  

  
  /**
   * <p>
   * Description:输出代码表的数据数组脚本，同一页面中每个代码表只输出一次
   */
  protected String renderDataArray() throws JspException{
  	// codeName doubles as the page attribute key, so only the first tag for a given code table
  	// writes its array and later ones write "".
  	String dataArrayName = codeName;
  	String result = "";
  	Boolean initData = (Boolean)pageContext.getAttribute(dataArrayName);
    if(initData == null){
      result = super.renderCodeArray(dataArrayName);
    	pageContext.setAttribute(dataArrayName,new Boolean(true));
    }
    else
      result = "";

    return result;
  }

  
  
  public String prepareJavaScript() throws JspException  {
  	
  	StringBuffer jsScript = new StringBuffer();
  	
    // 联动控制脚本在同一页面中只加载一次
    Boolean initData = (Boolean)pageContext.getAttribute(jsName);
    if(initData == null){
    	jsScript.append(TagResUtil.loadJSFromClasspath(pageContext,"/cn/com/pansky/utility/taglib/resources/","RelationListCtrl.js",false));
    	pageContext.setAttribute(jsName,new Boolean(true));
    }	
    

		return jsScript.toString();
	}

  /**
   * The array and script are written ahead of the select element so they precede it in the page.
   */
  protected String renderSelectStartElement() throws JspException {
  	StringBuffer result = new StringBuffer();
  	result.append(renderDataArray());
		result.append(prepareJavaScript());
		result.append(super.renderSelectStartElement());
		
  	return result.toString();
  }
  
  /**
   * <p> Description:
   * 从字典模块中初始化需要在下拉列表中显示的选项的下拉框内容，
   * 在生成内容后恢复原字典表数据
   * </p>
   */
  protected String prepareOptions() throws JspException {
  	String str;
  	CodeTable table = getCodeTable();
	// The clone is taken before cleanCodetable removes rows, and putCodeTable stores that
	// unfiltered copy under codeName once options are rendered.
	CodeTable table_tmp = (CodeTable) table.clone();
		cleanCodetable(table);
	    str = renderOptions(table);
	    CachedTableMgr.getCache().putCodeTable(codeName,table_tmp);

    return str;
  }

  /**
   * <p>
   * Description:清除新生成的字典表中不相关的条目，使字典表只保留需要的信息
   * 不进行父项联动只做过滤
   * </p>
   */
  protected void cleanCodetable(CodeTable table) throws JspException {
    //过滤非父子情况
  	if(parentObjID == null || parentObjID.trim().equals(""))
  		return;

		// Reaching here means parentObjID is set; the field's own value is read to locate its
		// parent code, with a failed lookup treated as empty.
		String thisData = getThisData();
    if(thisData == null)
    	thisData = "";
    // The parent code is the SJDM of the row whose DM equals this field's value. When it is found,
    // it is used in place of the parentDefaultValue attribute for filtering.
    String parentDM = table.getCodeValueText("DM",thisData,"SJDM");
    if(parentDM == null)
    	parentDM = "";
    String parentValue = parentDefaultValue;
    if(!parentDM.equals(""))
    	parentValue = parentDM;
    if(parentValue == null)
    	parentValue = "";
    // With no parent code from either source, every row is removed and no options remain.
    if(parentValue.equals(""))
		table.clear();
    
    //从字典表中去掉不对应的项目
    for(int ii=0; ii<table.size();ii++){
   		// remove(ii--) steps back so the row shifted into position ii is checked next; with
   		// parentValue "11" and rows whose SJDM is 11, 12 and null, the first and third remain.
   		String SJDM = table.getString(ii,"SJDM");
   		if(SJDM != null && !SJDM.equals(parentValue)){
    		table.remove(ii--);
      }
    }
    
		return;
  }
  public String getOnchange() {
  	String onChange = super.getOnchange();
  	if(onChange == null)
  		onChange = "";
  	// Calls relSelect.selectChanged with this select before any onchange given on the tag.
  	return "if(relSelect) {relSelect.selectChanged(this);}"+onChange;
  }
	/**
	 * TagSupport 的方法改写：<br>
	 * 增加输出自定义的属性到脚本中供上下级联控件使用
	 * 
	 * @param handlers，改变后的脚本HTML
	 */
  protected void prepareOtherAttributes(StringBuffer handlers) {
    // Each attribute is written only when non-empty, so the linkage script can read it from the
    // element.
    if (!StringUtil.isEmpty(id))
    	prepareAttribute(handlers, "id", id);
    if (!StringUtil.isEmpty(parentObjID))
    	prepareAttribute(handlers, "parentObjID", parentObjID);
    if (!StringUtil.isEmpty(childObjID))
    	prepareAttribute(handlers, "childObjID", childObjID);
    if (!StringUtil.isEmpty(parentDefaultValue))
    	prepareAttribute(handlers, "parentDefaultValue", parentDefaultValue);
    if (!StringUtil.isEmpty(blankOption))
    	prepareAttribute(handlers, "blankOption", blankOption); 
    if (!StringUtil.isEmpty(dataArray))
    	prepareAttribute(handlers, "dataArray", dataArray);    
    if (!StringUtil.isEmpty(defaultID))
    	prepareAttribute(handlers, "defaultID", defaultID);    
  }
  
}
