/*
 * Base class for query input controls, each of which renders the HTML for one query parameter.
 * toHtml is the entry point: it records the index, copies bufferValue into the parameter, and
 * initialises the parameter's default from the session user. It then asks the subclass for the
 * input markup through getInputHtml, appends an error icon or a non-breaking space, and finally
 * clears codeData. The control name and id are built from controlerNamePrefix and the index on
 * first read and then cached, so setIndex and setControlerNamePrefix must be called before the
 * first getCtrlName or getCtrlId call. Code lists come from CodeManager or ParseCodeTag and are
 * converted, and optionally filtered, on each getQueryCodeTable call.
 */
package cn.com.telnovex.e5s.query.param.control;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.e5s.query.param.util.QueryCodeObject;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.e5s.utility.ParseCodeTag;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.grantmanager.QueryGrantComon;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 输入参数显示类
 * 子类重写 getInputHtml 方法生成除参数描述以外的输入控件代码。
 */
public abstract class InputControl implements IInputControl {
	private static Log log = LogFactory.getLog(InputControl.class);
	
	/**
	 * 本输入控件包含的输入参数。
	 */
	protected ParameterOfInDef inParam;	
	
	/**
	 * 输入控件当前的值。
	 */
	private String bufferValue;	
	private String defaultValue;
	private PageContext pageContext;
	
	private UserView userView; 
	private Collection codeData; 		
	private String trueCodeType;
	/**
	 * Stays -1 until setIndex runs, so a name read before toHtml would come out as
	 * "paramOfInDefs[-1].value" and would then stay cached.
	 */
	private int index = -1;  
	
	/**
	 * 如果属性名是动态的传入这个属性
	 */
	private String ctrlName = null;
	
	/**
	 * Cached control id; getCtrlId derives it only while it is empty, so a later index change does
	 * not alter it.
	 */
	private String ctrlId = null;
	private String filter = null;
	private String arithmetic = null;
	/**
	 * Shared prefix for generated names and ids; with index 3 the name is "paramOfInDefs[3].value"
	 * and the id is "paramOfInDefs_3".
	 */
	private String controlerNamePrefix = "paramOfInDefs";
	/**
	 * 构造函数
	 */
	public InputControl(){
		
	}
	
	/**
	 * 构造函数
	 * @param inParam
	 * @param bufferValue
	 */
	public InputControl(ParameterOfInDef inParam, String bufferValue) {
		this.inParam = inParam;
		this.bufferValue = bufferValue;		
	}
	
	public String getBufferValue(){
		return bufferValue;
	}
	
	public ParameterOfInDef getInParam() {
		return inParam;
	}
	
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setBufferValue(String bufferValue) {
		this.bufferValue = bufferValue;
	}
	
	public void setInParam(ParameterOfInDef inParam) {
		this.inParam = inParam;
	}
	
	public PageContext getPageContext() {
		return pageContext;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}
	
	/**
	 * Returns the cached user if one is set, otherwise reads WebConstant.userView from the
	 * session; throws when no pageContext is set. A null lookup result is stored, so the next call
	 * looks it up again.
	 */
	public UserView getUserView() {		
		if (this.userView != null ) return this.userView;
		
		UserView userView = null;
		if (pageContext  == null) {
			throw new RuntimeException("未指定pageContext。");
		}else{
			Object obj = this.pageContext.getSession().getAttribute(WebConstant.userView);
			if (obj != null) {
				userView = (UserView)obj;
			}
		}
		setUserView(userView);
		return userView;
	}

	public void setUserView(UserView userView) {
		this.userView = userView;
	}
	
	public Collection getCodeData() {
		return codeData;
	}

	public void setCodeData(Collection codeData) {
		this.codeData = codeData;
	}
	public String getTrueCodeType() {
		return trueCodeType;
	}
	
	public int getIndex() {
		return index;
	}

	public String getCtrlName() {
		// Built once from the current index and cached, so rendering the same instance again at
		// another index keeps the first name.
		if(StringUtils.isEmpty(this.ctrlName))
		{
			String index = String.valueOf(this.index);
			this.ctrlName = getControlName(index);
		}	
		return this.ctrlName;
	}
	/**
	 * 获取对于spring的控件名字属
	 * @param index
	 * @return
	 */
	protected String getControlName(String index)
	{
		// For index "2" this yields "paramOfInDefs[2].value", a nested property path for form
		// binding.
		return new StringBuffer(controlerNamePrefix).append("[").append(index).append("]").append(".value").toString();
	}

	public String getCtrlId() {
		if(StringUtils.isEmpty(this.ctrlId))
		{
			String index = String.valueOf(this.index);
			String ctrlId = getControlId(index);
			this.ctrlId = ctrlId;
		}
		return this.ctrlId;
	}
	
	/**
	 * 获取控件ID
	 * 
	 * @param index
	 * @return
	 */
	protected String getControlId(String index)
	{
		// For index "2" this yields "paramOfInDefs_2", with no brackets or dots.
		String ctrlId  =  new StringBuffer(controlerNamePrefix).append("_").append(index).toString();
		return ctrlId;
	
	}

	public String getControlerNamePrefix() {
		return controlerNamePrefix;
	}
	
	/**
	 * Always uses the literal "paramOfInDefs" prefix, ignoring controlerNamePrefix.
	 */
	protected String getPropertyNamePrefix(int index)
	{
		String properyNamePrefix = "paramOfInDefs[" +
										index + "]" + ".value";
		return properyNamePrefix;
	}
	
	/**
	 * 设置代码数据真实的类型，取值标示符譬如为DMLX_DM_SWJG
	 * @param trueCodeType
	 */
	public void setTrueCodeType(String trueCodeType) {
		this.trueCodeType = trueCodeType;
	}

	/**
	 * 生成输入控件的html
	 * @return
	 */
	public abstract String getInputHtml(int index) throws JspException ;
	
	
	/**
	 * 获取html
	 * @param index
	 */
	public String toHtml(int index) throws javax.servlet.jsp.JspException{
		// Must run first, because getInputHtml derives the control name and id from the index.
		setIndex(index);
		
		// A null bufferValue leaves the parameter's existing value in place.
		if(bufferValue!=null)
			inParam.setValue(bufferValue);
		
		// Runs after the buffer value is copied in and needs a user view, so pageContext or
		// userView must already be set or getUserView throws.
		inParam.initDefaultValue(getUserView());
		
		StringBuffer results = new StringBuffer();
		String flag = "&nbsp;";
		if(inParam.isError()){
			flag = "<img border='0' src='/images/qry-errInput.gif'>";
		}
		String input = null;
		// A RuntimeException from subclass rendering is logged and its message is shown in place
		// of the control; a JspException still propagates.
		try {
			input = getInputHtml(index);
		} catch (RuntimeException e){
			input="控件展示出错！" + e.getMessage();
			log.error(input,e);
		}			 
		results.append(input);
		results.append(flag);
		
		// Clearing codeData forces the next getQueryCodeTable call to load the code list again.
		this.setCodeData(null);
		return results.toString();
	}
	
	/**
	 * Prepares text for a quoted JavaScript string by escaping newline, carriage return, single
	 * and double quotes; for example a'b becomes a\'b, and null gives "".
	 */
	protected String escapenl(String value) {
		if (value == null) return "";
		String result = InputPerform.replaceall(value, "\n", "\\n");
		result = InputPerform.replaceall(result, "\r", "\\r");
		result = InputPerform.replaceall(result, "'", "\\'");
		result = InputPerform.replaceall(result, "\"", "\\\"");
		return result.toString();
	}

	/**
	 * 设置默认值
	 * @param defaultValue
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	public void setIndex(int index)
	{	
		this.index = index;
	}	

	public void setControlerNamePrefix(String controlerNamePrefix) {
		this.controlerNamePrefix = controlerNamePrefix;
	}
	
	public Map getInputAttribute(){
		return inParam.getInputAttribute();
	}

	/**
	 * 获取代码Collection
	 * @return
	 */
	public Collection getQueryCodeTable(String codeType){
		// Loads the codes only when codeData is null or empty. A non-empty filter goes through
		// convertFromCodeListAndFilter together with arithmetic; otherwise the list is converted
		// unfiltered.
		if(codeData==null || codeData.size()<1){
			makeCodeCollection( codeType );
		}
		
		List newCodeList = null;
		
		if(!EbisStringUtils.isEmpty(getFilter())){
			newCodeList = QueryCodeObject.convertFromCodeListAndFilter(codeData, getFilter(), getArithmetic());
		}else{
			newCodeList = QueryCodeObject.convertFromCodeList(codeData);
		}
		
		return newCodeList;
	}
	
	/**
	 * 生成代码表 
	 * 从业务活着缓存中获取代码集
	 * 
	 * @param codeType
	 */
	private void makeCodeCollection( String codeType ){
		// An empty code type cannot be resolved, so the method fails instead of returning nothing.
		if(StringUtils.isEmpty(codeType) )	{
			throw new RuntimeException("未取到输入参数代码数据并且未指定代码类型。");
		}
		 
		// Tries CodeManager's list first; on a non-empty hit the requested type is recorded as the
		// true code type.
		CodeManager.getInstance();
		codeData = CodeManager.getCodesList(codeType);	
		if(codeData != null && !codeData.isEmpty() )
		{
			setTrueCodeType( codeType );
			return;
		}
		
		// Otherwise the type string is parsed against the page context, and the parser supplies
		// the true code type.
		ParseCodeTag  codeParser = new ParseCodeTag( );
		codeData = codeParser.parse(codeType, pageContext);
		setTrueCodeType( codeParser.getCodeType() );
		
		
		if(codeData==null){
			throw new RuntimeException("未取到代码数据。code type="+ codeType);
		}
		if( !(codeData instanceof Collection)){
			throw new RuntimeException("取到的代码组类型错误，必须是Collection类型。");
		}
	}
	
	
	/**
	 * 生成checkBox,RadioBox 的 code
	 * 从配置串中解析获取
	 * @param config
	 * @param nameName
	 * @param valueName
	 * @return
	 */
	public Collection getQueryCodeTable(String config, String nameName, String valueName) {

		// Splits config on ";", then parses each segment with ":" into a map. nameName and
		// valueName choose which keys give the display text and the code. A missing value becomes
		// "", dm and dm_mc both receive the value, and checked is set only for the exact string
		// "true".
		ArrayList list= new ArrayList();
		String[] attrs = InputPerform.splitt(config, ";");
		for (int i = 0; i < attrs.length; i++) {
			Map inputAttribute = ParameterOfInDef.parseInputAttribute(attrs[i], ":");
			String name = (String)inputAttribute.get(nameName);
			String value = (String)inputAttribute.get(valueName);
			String checked = (String)inputAttribute.get("checked");
			
			if(value == null) value = "";
			QueryCodeObject qc = new QueryCodeObject();
			qc.setDm(value);
			qc.setDm_mc(value); //附值上一样
			qc.setDmzw_mc(name);
			qc.setChecked("true".equals(checked));
			
			list.add(qc);
		}	
		
		return list;
	}
	
	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
	public String getArithmetic() {
		return arithmetic;
	}

	public void setArithmetic(String arithmetic) {
		this.arithmetic = arithmetic;
	}
	
	/**
	 * A "%" group id grants everything. When pGrant is 2, pStr must start with the group id's
	 * first two characters. Otherwise the group id must equal pStr cut to the group id's length
	 * minus one plus "%"; for example group "0301%" and pStr "030105" give "0301%", a match. Any
	 * exception, including a null permission list or an unparsable pGrant, is printed and yields
	 * false.
	 */
	public boolean hasGrantRights(String pStr,String pGrant){
		try {
			ArrayList dataGroupidsAL = getPermissionData();
			for (int i = 0; i < dataGroupidsAL.size(); i++){
				String dataGroupid = (String)dataGroupidsAL.get(i);
				if (dataGroupid.equals("%")){
					return true; 
				}
				int grantPosition = Integer.parseInt(pGrant);
				if (grantPosition == 2){
					if (pStr.startsWith(dataGroupid.substring(0,grantPosition))){
						return true; 
					}
				}else {
					if (dataGroupid.equals(pStr.substring(0,dataGroupid.length()-1)+"%")){
						return true; 
					}
				}
			}
		}catch(Exception e){
			System.err.println(e.getMessage());
		}
		return false;
	}
	
	public ArrayList getPermissionData(){
		try {
			// The service id is QUERYSER_GRANT_HEAD followed by the query id. The userView field
			// is read directly, so it must already be set; any failure returns null.
			String serviceId=QueryGrantComon.QUERYSER_GRANT_HEAD+getInParam().getQueryId();
			return userView.getPermissionData(serviceId);
		}catch(Exception e){
			System.err.println(e.getMessage());
			return null;
		}
		
	}
	
	/**
	 * 生成代码集
	 * @return
	 */
	public Collection getCodeList(){
		// Uses the parameter's own code type, with the same caching and filtering as
		// getQueryCodeTable.
		return getQueryCodeTable( inParam.getCodeType() );
	}
}
